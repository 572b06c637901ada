package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the episode picker open while the user moves through its grid page: each selection
 * restarts the picker's 30-second close timer (message 16).
 */
public class EpisodeGridSelectListener implements AdapterView.OnItemSelectedListener {
    public final VodPlayFragment.EpisodeDialog dialog;

    public EpisodeGridSelectListener(VodPlayFragment.EpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.owner.uiHandler.removeMessages(16);
        dialog.owner.uiHandler.sendEmptyMessageDelayed(16, 30000L);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
