package unnamed;

import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the e-book grid while the grid itself has the focus: down or right hands the focus to
 * its first book.
 */
public class EbookKeyListener implements View.OnKeyListener {
    public final EbookGalleryFragment fragment;

    public EbookKeyListener(EbookGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                && fragment.recyclerView.getChildCount() > 0) {
            return fragment.recyclerView.getChildAt(0).requestFocus();
        }
        return false;
    }
}
