package unnamed;

import android.view.KeyEvent;
import android.view.View;

public class LeftKeyListener implements View.OnKeyListener {
    public final BaseDialog host;

    public LeftKeyListener(BaseDialog host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles only the key-down of D-pad left; its key-up and every other key pass through
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            BaseDialog.handleLeftKey(host);
            return true;
        }
        return false;
    }
}
