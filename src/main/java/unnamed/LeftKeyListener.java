/*
 * Key listener for a ChannelPopupWindow that shows channel info when the D-pad left key is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class LeftKeyListener implements View.OnKeyListener {
    public final ChannelPopupWindow host;

    public LeftKeyListener(ChannelPopupWindow host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event is consumed; its key-up and all other keys return false and pass
        // on.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            ChannelPopupWindow.showChannelInfo(host);
            return true;
        }
        return false;
    }
}
