/*
 * Key listener for a play fragment. A back-key press saves the fragment's record (passing true),
 * finishes the hosting activity and consumes the event; every other key passes through.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {

    public final VodPlayFragment fragment;

    public BackKeyListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN acts, so the matching key-up returns false and does not save a second
        // time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.fragment.saveRecord(Boolean.TRUE);
            fragment.getActivity().finish();
            return true;
        }
        return false;
    }
}
