/*
 * A gesture listener for a VOD playback fragment that handles only double taps, calling the
 * fragment's supportsPlayback. All other gestures keep SimpleOnGestureListener's default handling,
 * which returns false.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class VodPlayGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final VodPlayFragment fragment;

    public VodPlayGestureListener(VodPlayFragment vodPlayFragment) {
        super();
        this.fragment = vodPlayFragment;
    }



    @Override
    public boolean onDoubleTap(MotionEvent e) {
        fragment.supportsPlayback();
        // Returning true marks the double tap as handled.
        return true;
    }

}
