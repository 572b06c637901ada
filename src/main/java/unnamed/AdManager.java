package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.model.GlobalAdInfo;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * The app-wide subtitle ads (ad/global_ad): a marquee line at the bottom of the screen in front,
 * loaded by GlobalAdLoadTask when a screen comes to the front and again every 30 minutes while it
 * stays there.
 */
public class AdManager {

    public AdCallback listener;

    public static AdManager instance;

    public AsyncTask<Void, Void, GlobalAdInfo> loadTask;

    public Context context;

    public WindowManager windowManager;

    public View view;

    public EnhancedMarqueeTextView marqueeText;

    public SubtitleAdScheduler adWindow;

    /**
     * Created lazily on the first call, and later calls return the same instance.
     */
    public static AdManager getInstance(){
        if (instance == null){
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Puts the marquee over the activity's window and loads the ads for it.
     */
    public void attach(BaseActivity activity) {
        context = activity.getApplicationContext();
        // a marquee still on a window that is gone (a screen that never paused) is left there
        if (view == null || view.getParent() != null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_global_marquee, null);
            marqueeText = view.findViewById(R.id.tv_marquee_title);
        }
        windowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        windowManager.addView(view, params);
        listener = new BaseActivity.GlobalAdCallback(activity);
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = new GlobalAdLoadTask(this).execute();
    }

    /**
     * Takes the marquee off the activity's window; its load and its next refresh go with it (the
     * next screen in front loads the ads again).
     */
    public void detach(BaseActivity activity) {
        if (view != null && view.getParent() != null) {
            windowManager.removeViewImmediate(view);
        }
        activity.handler.removeMessages(activity.adRefreshWhat);
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
    }

    /**
     * Has no methods.
     */
    public interface AdCallback{
    }
}
