package unnamed;

import android.content.DialogInterface;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;

public class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {
	public final VodPlayFragment fragment;

	public CancelOnBackKeyListener(VodPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Back on key down cancels the fragment's error dialog and consumes the event. Back on
		// key up and all other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			fragment.errorDialog.cancel();
			return true;
		}
		return false;
	}
}
