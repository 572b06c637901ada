package unnamed;

import android.content.DialogInterface;
import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.view.KeyEvent;

/**
 * Back on the e-book list's loading dialog closes the dialog and the screen.
 */
public class LoadingKeyListener implements DialogInterface.OnKeyListener {
    public final EbookGalleryFragment fragment;

    public LoadingKeyListener(EbookGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            return true;
        }
        return false;
    }
}
