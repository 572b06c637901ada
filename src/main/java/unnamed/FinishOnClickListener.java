/*
 * Dialog button listener that finishes the given live player on every press, whatever dialog and
 * view fired it.
 */
package unnamed;

import android.media.ViviTV.player.LivePlayer;
import android.view.View;

public class FinishOnClickListener implements CustomDialog.OnButtonClickListener {
	public final LivePlayer player;

	public FinishOnClickListener(LivePlayer player) {
		this.player = player;
	}

	@Override
	public void onAction(CustomDialog dialog, View view) {
		this.player.finish();
	}
}
