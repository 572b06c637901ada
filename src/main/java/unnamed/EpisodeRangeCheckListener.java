package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.widget.RadioGroup;

/**
 * Shows the page of the checked range button in the episode picker's grid or list.
 */
public class EpisodeRangeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final VodPlayFragment.EpisodeDialog dialog;

    public EpisodeRangeCheckListener(VodPlayFragment.EpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int page = group.indexOfChild(group.findViewById(checkedId));
        if (page < 0 || page >= dialog.pages.size()) {
            return;
        }
        dialog.currentPage = page;
        if (dialog.gridAdapter != null) {
            dialog.gridAdapter.videoSets = dialog.pages.get(page);
            dialog.gridAdapter.pageIndex = page;
            dialog.gridAdapter.notifyDataSetChanged();
        } else if (dialog.listAdapter != null) {
            dialog.listAdapter.videoSets = dialog.pages.get(page);
            dialog.listAdapter.notifyDataSetChanged();
        }
        dialog.owner.uiHandler.removeMessages(16);
        dialog.owner.uiHandler.sendEmptyMessageDelayed(16, 30000L);
    }
}
