/*
 * On a right d-pad key press, clears the popup's hideEpg flag and shows channel info.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class RightKeyListener implements View.OnKeyListener {
    public final ChannelPopupWindow popupWindow;

    public RightKeyListener(ChannelPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 22 is KEYCODE_DPAD_RIGHT and 0 is ACTION_DOWN; other keys and key-up events return
        // false, so other handlers still get them.
        if (keyCode != 22 || event.getAction() != 0) {
            return false;
        }
        popupWindow.hideEpg = false;
        ChannelPopupWindow.showChannelInfo(popupWindow);
        return true;
    }
}
