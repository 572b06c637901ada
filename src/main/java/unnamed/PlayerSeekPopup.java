/*
 * Shows a full-width seek bar for a Playable with position and duration texts and a floating time
 * label that follows the thumb. Showing it starts progressRunnable, which refreshes the bar once a
 * second through updateProgress and reposts itself until dismiss removes it. It also schedules
 * hideRunnable to close the popup after 10000 ms. seekBy moves a pending seekPosition in steps and
 * sets seeking, which stops updateProgress from changing the bar; the bar and label use a 0–1000
 * scale.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayerSeekPopup extends PopupWindow {
    public Playable player;
    public boolean seeking = false;
    /**
     * Target position built up by seekBy, clamped to 0..duration.
     */
    public int seekPosition;
    /**
     * Last duration read by updateProgress; until then it is 0, and seekBy only shows the label
     * without moving anything.
     */
    public int duration;
    public TextView seekTimeText;
    public SeekBar seekBar;
    public TextView durationText;
    public TextView positionText;
    public Context context;
    public Handler handler;
    public boolean keepVisible = false;
    public View contentView;
    public boolean locked = false;
    public void setLocked(Boolean value) { this.locked = value; }
    public Listener listener;
    public interface Listener {
    }
    public PlayerSeekPopup(Context context, Playable player, Handler handler, boolean keepVisible, Listener listener) {
        super(context);
        this.context = context;
        this.player = player;
        this.handler = handler;
        this.keepVisible = keepVisible;
        this.listener = listener;
        DisplayMetrics m = new DisplayMetrics();

        m = (MainApp.getInstance()).getResources().getDisplayMetrics();

        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(2131493259, null);

        seekBar = (SeekBar) contentView.findViewById(2131298149);
        seekBar.setEnabled(true);
        seekBar.setClickable(true);
        seekBar.setOnKeyListener(new SeekKeyListener2(this));

        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));

        durationText = (TextView) contentView.findViewById(2131298148);
        positionText = (TextView) contentView.findViewById(2131298147);
        seekTimeText = (TextView) contentView.findViewById(2131297266);

        // Before layout the widths are zero, so the label starts at the bar's screen x.
        updateThumbPosition( 1);
        setContentView(contentView);
    }

    /**
     * Code 100 moves seekPosition forward by 10000 and code 101 moves it back by 10000; any other
     * code only shows the label and starts seeking.
     */
    public void seekBy(int code) {
        seekTimeText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTimeRunnable);
        // Each call restarts the 2000 ms timer that hides the time label, so the label stays up
        // while steps keep arriving.
        handler.postDelayed(hideTimeRunnable, 2000);

        // Only the first step of a seek on a playing player starts from the live position; later
        // steps, and steps on a paused player, continue from the previous seekPosition.
        if (!seeking && player.isPlaying())
            seekPosition = player.getCurrentPosition();
        seeking = true;
        int duration = this.duration;
        if (duration > 0) {
            switch (code) {
                case 100: seekPosition += 10000; break;
                case 101: seekPosition -= 10000; break;
            }
            if (seekPosition < 0)
                seekPosition = 0;
            else if (seekPosition > duration)
                seekPosition = duration;
            // The long multiply keeps position times 1000 from overflowing int; seekPosition 30000
            // of duration 120000 gives 250.
            long cursorPosition = (seekPosition * 1000L)  / duration;
            seekBar.setProgress((int)cursorPosition);
            updateThumbPosition(cursorPosition);
            seekTimeText.setText(AppHelper.formatDuration(seekPosition));
        }
    }

    /**
     * Returns 0 when there is no player, while seeking, with zero duration or when not playing; on
     * a playing player it refreshes the bar, the buffer bar and all three texts and returns the
     * position.
     */
    public int updateProgress() {
        if (player != null) {
            if (seeking || player.getDuration() == 0)
                return 0;


            if (player.isPlaying()) {
                int time = player.getCurrentPosition();

                duration = player.getDuration();
                long cursorPosition = (time * 1000L)  / duration;

                seekBar.setProgress((int)cursorPosition);
                updateThumbPosition(cursorPosition);

                int percentage = player.getBufferPercentage();
                // A percentage times 10 lands on the 0–1000 scale: 45 becomes 450.
                seekBar.setSecondaryProgress(percentage * 10);
                durationText.setText(AppHelper.formatDuration(duration));
                positionText.setText(AppHelper.formatDuration(time));
                seekTimeText.setText(AppHelper.formatDuration(time));

                return time;
            }
        }
        return 0;
    }

    /**
     * Centres seekTimeText over the thumb: the left margin is the bar's screen x plus pos/1000 of
     * the bar width, minus half the label width. With a 600-pixel bar at x 40, pos 250 and a
     * 100-pixel label, the margin is 150 + 40 - 50 = 140.
     */
    public final void updateThumbPosition(long pos) {
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        seekBar.getLocationOnScreen(location);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int cursorPos = (int)(pos * seekBar.getWidth() / 1000) + location[0] - seekTimeText.getWidth() / 2;
        layoutParams.setMargins(cursorPos, 0, 0, seekBar.getHeight());
        seekTimeText.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss() {
        // Without this removal, progressRunnable would keep reposting itself after the popup
        // closes.
        handler.removeCallbacks(progressRunnable);
        super.dismiss();
    }

    public Runnable hideRunnable = new Runnable() {
        public void run() {
            if (isShowing())
                dismiss();
        }
    };

    public Runnable hideTimeRunnable = new Runnable() {
        public void run() {
            if (seekTimeText.getVisibility() == View.VISIBLE)
                seekTimeText.setVisibility(View.INVISIBLE);
        }
    };

    public Runnable progressRunnable = new Runnable() {
        public void run() {
            // Ticks keep coming while hidden or paused, but views change only while showing and
            // playing; during a seek only the position text follows playback.
            if (isShowing() && player.isPlaying()) {
                int time = player.getCurrentPosition();
                if (!seeking)
                    updateProgress();
                else
                    positionText.setText(AppHelper.formatDuration(time));
            }
            // Reposts itself every 1000 ms; in this class only dismiss removes it.
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Fills the bar at once instead of waiting for the first tick.
        updateProgress();
        handler.post(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        // Each show restarts the 10000 ms auto-hide timer.
        handler.postDelayed(hideRunnable, 10000);
    }

}
