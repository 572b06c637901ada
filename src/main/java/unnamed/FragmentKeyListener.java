/*
 * Hides the given fragment's loading view on every dialog key event and returns true, so the
 * dialog consumes every key itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;

public class FragmentKeyListener implements DialogInterface.OnKeyListener {

    public final VodPlayFragment fragment;

    public FragmentKeyListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        fragment.hideLoading();
        return true;
    }

}
