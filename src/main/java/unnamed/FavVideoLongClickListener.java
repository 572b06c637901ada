/*
 * Long-press handler for the favourites list that switches FavVideoActivity into edit mode: the
 * adapter enters edit mode and the edit layout replaces the normal one.
 */
package unnamed;

import android.media.ViviTV.activity.FavVideoActivity;
import android.view.View;
import android.widget.AdapterView;

public class FavVideoLongClickListener implements
		AdapterView.OnItemLongClickListener {
	public final FavVideoActivity activity;

	public FavVideoLongClickListener(FavVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
		activity.adapter.setEditMode(true);
		activity.normalLayout.setVisibility(View.GONE);
		activity.editLayout.setVisibility(View.VISIBLE);

		// Returning false reports the long click as not consumed.
		return false;
	}
}
