package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * Plays the episode clicked in the grid page of the episode picker and closes the picker.
 */
public class EpisodeGridItemClickListener implements AdapterView.OnItemClickListener {
    public final VodPlayFragment.EpisodeDialog dialog;

    public EpisodeGridItemClickListener(VodPlayFragment.EpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The episode index is the page start plus the cell, e.g. page 1 of 30 and cell 4 give 34.
        dialog.owner.playRecord.setEpisodeIndex(dialog.currentPage * dialog.pageSize + position);
        Handler handler = dialog.owner.uiHandler;
        handler.sendMessage(handler.obtainMessage(7, dialog.owner.playRecord.getSourceIndex(),
                dialog.owner.playRecord.getEpisodeIndex()));
        dialog.owner.playRecord.setPositon(0);
        dialog.dismiss();
    }
}
