/*
 * Holds an activity, a title string and an anchor view in final fields set once by the
 * constructor, handed around as one ActivityCallback value.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ActivityViewArgs implements ActivityCallback {

    public final Activity activity;
    public final String title;
    public final View anchorView;

    public ActivityViewArgs(final Activity activity, final String title, final View anchorView) {
        this.activity = activity;
        this.title = title;
        this.anchorView = anchorView;
    }

}
