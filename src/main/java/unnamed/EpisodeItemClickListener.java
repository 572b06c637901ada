/*
 * Plays the episode clicked in the episode dialog: it records the chosen index, posts message 7 to
 * the owner's UI handler, rewinds the position and closes the dialog.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

public class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
	public final VodPlayFragment.EpisodeDialog dialog;

	public EpisodeItemClickListener(VodPlayFragment.EpisodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Row i on the current page maps to an absolute index; for example, page 2 with page size
		// 10 and row 3 gives 23.
		this.dialog.owner.playRecord.setEpisodeIndex(this.dialog.currentPage * this.dialog.pageSize + i);
		Handler handler = this.dialog.owner.uiHandler;
		handler.sendMessage(handler.obtainMessage(7, this.dialog.owner.playRecord.getSourceIndex(), this.dialog.owner.playRecord.getEpisodeIndex()));
		this.dialog.owner.playRecord.setPositon(0);
		this.dialog.dismiss();
	}
}
