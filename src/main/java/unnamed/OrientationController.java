/*
 * Holds the rotation and fullscreen state for a video fragment. It enables an orientation listener
 * bound to this controller as soon as it is built.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.OrientationEventListener;

public class OrientationController {
    public Activity activity;

    public VodPlayFragment fragment;
    public boolean fullscreen = false;
    public int lockCount = 0;
    public boolean restoring = false;
    public OrientationEventListener orientationListener;
    public boolean pendingRestore = false;
    public boolean autoRotate = true;
    public OrientationController(Activity activity, VodPlayFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        orientationListener = new AutoRotateListener(this, this.activity
                .getApplicationContext());
        orientationListener.enable();
    }

    /**
     * If lockCount is above zero, it forces portrait, puts the play icon back on the cover, clears
     * the lock count and the pending restore, and returns 500. Otherwise it changes nothing and
     * returns 0.
     */
    public int handleOrientationChange() {
        if (lockCount > 0) {
            fullscreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The fragment and its cover image can each be null; the icon is set only when both
            // exist.
            if (fragment != null && fragment.getCoverImage() != null) {
                fragment.getCoverImage().setImageResource(fragment.getPlayIconRes());
            }
            lockCount = 0;
            pendingRestore = false;
            return 500;
        } else {
            return 0;
        }
    }
}
