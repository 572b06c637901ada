package android.media.ViviTV.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import unnamed.AdManager;
import unnamed.CustomDialog;
import unnamed.GlobalAdLoadTask;

/**
 * Base of the app's screens: keeps the screen language, tells whether the screen is alive, keeps
 * the screen in front, and the listener for key presses in its dialogs. The app-wide subtitle ads
 * (AdManager) run along the bottom of the screen in front; its handler loads them again every
 * 30 minutes (adRefreshWhat).
 */
public class BaseActivity extends FragmentActivity {

    public static Activity currentActivity;

    /**
     * True from onCreate until onDestroy; tasks check it before they touch the screen.
     */
    public boolean alive = false;

    /**
     * True between onResume and onPause.
     */
    public boolean isForeground = false;

    public OnDialogKeyListener dialogKeyListener;

    /**
     * The dialog that the screen shows (the launcher's no-network dialog) and the countdown that
     * runs under it; ActivityDialogClickListener, its exit button, closes both.
     */
    public CustomDialog dialog;
    public CountDownTimer countDownTimer;

    public final int adRefreshWhat = 1001;

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == adRefreshWhat) {
            AdManager manager = AdManager.getInstance();
            manager.loadTask = new GlobalAdLoadTask(manager).execute();
        }
        return true;
    });

    /**
     * The global ads' owner while this screen is in front; the ad load reads the screen from it.
     */
    public static class GlobalAdCallback implements AdManager.AdCallback {
        public final BaseActivity activity;

        public GlobalAdCallback(BaseActivity activity) {
            this.activity = activity;
        }
    }

    public interface OnDialogKeyListener {
        boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainApp.setupContext(this);
        super.onCreate(savedInstanceState);
        alive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        currentActivity = this;
        AdManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        isForeground = false;
        AdManager.getInstance().detach(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        alive = false;
        if (currentActivity == this) {
            currentActivity = null;
        }
        MainApp.activities.remove(this);
        super.onDestroy();
    }

    /**
     * Called by screens right after setContentView; the base screen has nothing to set up.
     */
    public void initViews() {
    }

    /**
     * The exit button of the screen's dialog: the screen closes.
     */
    public void onDialogAction() {
        finish();
    }

    public void setDialogKeyListener(OnDialogKeyListener listener) {
        dialogKeyListener = listener;
    }

    /**
     * Whether the screen keeps the window's action bar; setupWindow hides it otherwise.
     */
    public boolean hasActionBar() {
        return false;
    }

    public void setupWindow(Activity activity) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            if (hasActionBar()) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    /**
     * The title that the screen's action bar shows.
     */
    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    /**
     * Shows the action bar of the screen's theme, if it has one.
     */
    public void setupToolbar() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.show();
        }
    }

    /**
     * The extra of the starting intent under key, or null.
     */
    public Object getIntentExtra(String key) {
        Bundle extras = getIntent().getExtras();
        return extras == null ? null : extras.get(key);
    }

    /**
     * A white text of the given size (sp), for screens that build their views in code.
     */
    public final TextView newText(int sp) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    /**
     * A hidden text of size 20 in the middle of root, shown when a screen built in code has nothing
     * to list.
     */
    public final TextView addEmptyText(RelativeLayout root, CharSequence text) {
        TextView emptyText = newText(20);
        emptyText.setText(text);
        emptyText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(emptyText, params);
        return emptyText;
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
