package unnamed;

import android.content.Context;
import android.media.ViviTV.model.GlobalAdInfo;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;

public class AdManager {

    public AdCallback listener;

    public static AdManager instance;

    public AsyncTask<Void, Integer, GlobalAdInfo> loadTask;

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
     * Has no methods.
     */
    public interface AdCallback{
    }
}
