/*
 * Reacts to a new selection in the channel popup by showing the info panel unless EPG is hidden,
 * restarting the owner's auto-hide countdown, and asking the owner to load EPG for the selected
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A callback class, which is used to get epg
 *
 */
public class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	public final ChannelPopupWindow owner;

	public CategoryItemSelectedListener(ChannelPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!owner.hideEpg) {
			owner.channelInfoLayout.setVisibility(View.VISIBLE);
		}
		// 获取Epg，重置消失时间
		owner.handler.removeCallbacks(owner.hideRunnable);
		owner.handler.postDelayed(owner.hideRunnable, owner.hideDelayMillis);
		int topPosition = owner.channelList.getFirstVisiblePosition();
		owner.loadEpgFor(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
