package unnamed;

import android.media.ViviTV.activity.LanguageSelectActivity;

/**
 * Posted by the language screen after it resumes: the list takes the focus, on its first row.
 */
public class FocusDelayRunnable implements Runnable {
    public final LanguageSelectActivity activity;

    public FocusDelayRunnable(LanguageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView.getChildCount() > 0) {
            activity.listView.getChildAt(0).requestFocus();
        } else {
            activity.listView.requestFocus();
        }
    }
}
