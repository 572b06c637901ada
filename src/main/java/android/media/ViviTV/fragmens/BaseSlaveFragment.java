/*
 * Abstract fragment that carries a ready key listener: a D-pad left key-down reports this fragment
 * to keyHandler as hidden and consumes the key. The listener only acts once it is set on a view
 * and keyHandler is assigned. Subclasses must also define requestFocusOnChild.
 */
package android.media.ViviTV.fragmens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.FragmentVisibilityListener;

public abstract class BaseSlaveFragment extends Fragment {
    public FragmentVisibilityListener keyHandler;
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Key-up events, other keys or a missing keyHandler return false, so the event goes on
            // to other handlers.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN && BaseSlaveFragment.this.keyHandler != null) {
                BaseSlaveFragment.this.keyHandler.onFragmentHidden(BaseSlaveFragment.this);
                return true;
            }
            return false;
        }
    };

    public abstract void requestFocusOnChild();
}
