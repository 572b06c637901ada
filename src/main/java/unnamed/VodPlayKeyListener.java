/*
 * Forwards every key event to the fragment's keyListener, reading that field anew on each event,
 * and returns whether it consumed the event.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;
import android.view.View;

/* 点播按键监听器 */
public class VodPlayKeyListener implements View.OnKeyListener {

    /** 关联的Fragment */
    public final VodPlayFragment fragment;

    public VodPlayKeyListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return fragment.keyListener.onKey(view, keyCode, keyEvent);
    }

}
