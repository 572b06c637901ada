package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the lists of the channel popup restart its hide timer, so the popup stays while it
 * is used. The touch itself goes on to the list.
 */
public class TouchListener implements View.OnTouchListener {
    public final ChannelPopupWindow popup;

    public TouchListener(ChannelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.cancelHide();
        popup.scheduleHide();
        return false;
    }
}
