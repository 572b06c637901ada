package android.media.ViviTV.player;

import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppHelper;

/**
 * The live player's control panel, laid over the whole screen: channel number, name and a clock
 * at the top; the current and next programme, the source and the load state at the bottom. It
 * hides itself some seconds after scheduleHide, but only once the video plays, so it stays up
 * while a channel loads or fails. After the user has hidden it, it stays hidden for hideDelay ms
 * unless a show is forced.
 */
public class LiveControl {
    /**
     * Milliseconds the panel stays up after scheduleHide.
     */
    public static final int HIDE_DELAY = 5000;
    /**
     * The programme lines are read again this often while the panel is up.
     */
    public static final int REFRESH_INTERVAL = 60000;

    public final LivePlayer player;
    public final Handler handler;
    public final FrameLayout root;
    public final LinearLayout topBar;
    public final LinearLayout bottomBar;
    public final TextView channelNumView;
    public final TextView channelNameView;
    public final TextView clockView;
    public final TextView currentProgramView;
    public final TextView nextProgramView;
    public final ProgressBar programProgress;
    public final TextView sourceView;
    public final ProgressBar loadingProgress;
    public final TextView loadTimeView;
    public final Clock clock;

    public boolean shown = false;
    /**
     * When the panel was last hidden by the user, and for how long a show that is not forced is
     * ignored after that.
     */
    public long hideStartTime = 0L;
    public int hideDelay = 0;
    public int state = 0;
    public int channelId;
    public String epgId;
    public AsyncTask<Void, Void, Bundle> epgTask;

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (player.videoView != null && !player.videoView.isPlaying()) {
                // Still loading or failed: the panel stays until the video plays.
                handler.postDelayed(this, HIDE_DELAY);
                return;
            }
            hide();
        }
    };

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadEpg();
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public LiveControl(LivePlayer player, Handler handler) {
        this.player = player;
        this.handler = handler;

        root = new FrameLayout(player);
        root.setVisibility(View.GONE);

        topBar = new LinearLayout(player);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x99000000);
        int padding = dp(12);
        topBar.setPadding(padding * 2, padding, padding * 2, padding);
        channelNumView = newText(28);
        channelNameView = newText(22);
        channelNameView.setPadding(padding, 0, 0, 0);
        clockView = newText(20);
        topBar.addView(channelNumView);
        topBar.addView(channelNameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        topBar.addView(clockView);
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(player);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setBackgroundColor(0x99000000);
        bottomBar.setPadding(padding * 2, padding, padding * 2, padding);
        currentProgramView = newText(20);
        nextProgramView = newText(16);
        programProgress = new ProgressBar(player, null, android.R.attr.progressBarStyleHorizontal);
        programProgress.setMax(100);
        programProgress.setVisibility(View.GONE);
        LinearLayout statusRow = new LinearLayout(player);
        statusRow.setOrientation(LinearLayout.HORIZONTAL);
        statusRow.setGravity(Gravity.CENTER_VERTICAL);
        sourceView = newText(16);
        loadingProgress = new ProgressBar(player, null, android.R.attr.progressBarStyleSmall);
        loadTimeView = newText(16);
        loadTimeView.setPadding(padding, 0, 0, 0);
        statusRow.addView(sourceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        statusRow.addView(loadingProgress);
        statusRow.addView(loadTimeView);
        bottomBar.addView(currentProgramView);
        bottomBar.addView(nextProgramView);
        bottomBar.addView(programProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(4)));
        bottomBar.addView(statusRow);
        root.addView(bottomBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        clock = new Clock(clockView);
        setState(0);
        player.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final TextView newText(int sizeSp) {
        TextView view = new TextView(player);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public final int dp(int value) {
        return Math.round(value * player.getResources().getDisplayMetrics().density);
    }

    /**
     * force shows the panel even within hideDelay of the user hiding it.
     */
    public void show(boolean force) {
        if (!force && hideDelay > 0 && System.currentTimeMillis() - hideStartTime < hideDelay) {
            return;
        }
        if (shown) {
            return;
        }
        shown = true;
        root.setVisibility(View.VISIBLE);
        root.bringToFront();
        clock.start();
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void hide() {
        shown = false;
        root.setVisibility(View.GONE);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(refreshRunnable);
        clock.stop();
    }

    public boolean isShown() {
        return shown;
    }

    public void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    /**
     * 0 while a channel loads (a spinner), 1 once it plays (the load time).
     */
    public void setState(int state) {
        this.state = state;
        loadingProgress.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        loadTimeView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The time the channel took to start, shown once it plays.
     */
    public void setCWTime(String text) {
        loadTimeView.setText(text);
    }

    public void setChannelName(String name) {
        channelNameView.setText(name);
    }

    public void setChannelNum(String num) {
        channelNumView.setText(num);
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSource(String source) {
        sourceView.setText(source);
    }

    /**
     * Shows the programme lines of this EPG id, read in the background.
     */
    public void setEPG(String epgId) {
        if (TextUtils.equals(this.epgId, epgId)) {
            return;
        }
        this.epgId = epgId;
        currentProgramView.setText("");
        nextProgramView.setText("");
        programProgress.setVisibility(View.GONE);
        loadEpg();
    }

    public final void loadEpg() {
        if (epgTask != null) {
            epgTask.cancel(true);
            epgTask = null;
        }
        final String id = epgId;
        if (TextUtils.isEmpty(id) || "null".equals(id)) {
            return;
        }
        epgTask = new AsyncTask<Void, Void, Bundle>() {
            @Override
            public Bundle doInBackground(Void... voids) {
                try {
                    return AppHelper.getEpgBundle(player, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(Bundle data) {
                // A result for a channel that is no longer shown is dropped.
                if (data == null || !TextUtils.equals(id, epgId)) {
                    return;
                }
                currentProgramView.setText(data.getString("dqjm"));
                nextProgramView.setText(data.getString("xgjm"));
                if (data.containsKey("progress")) {
                    programProgress.setProgress(data.getInt("progress"));
                    programProgress.setVisibility(View.VISIBLE);
                }
            }
        };
        epgTask.executeOnExecutor(MainApp.executor);
    }

    /**
     * windowed is the small player of the portrait screen: only the channel and the current
     * programme are shown there.
     */
    public void setWindowLayout(boolean windowed) {
        int visibility = windowed ? View.GONE : View.VISIBLE;
        nextProgramView.setVisibility(visibility);
        clockView.setVisibility(visibility);
        if (windowed) {
            programProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time of day, updated every second while running.
     */
    public class Clock implements Runnable {
        public final TextView view;
        public final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        public Clock(TextView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setText(format.format(new Date()));
            handler.postDelayed(this, 1000L);
        }

        public void start() {
            handler.removeCallbacks(this);
            run();
        }

        public void stop() {
            handler.removeCallbacks(this);
        }
    }
}
