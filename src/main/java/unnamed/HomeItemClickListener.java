/*
 * Handles clicks on home-screen grid items. It looks up the clicked HomeItemInfo through the
 * RecyclerView's adapter and, when the fragment allows clicks, posts a HomeItemClickRunnable with
 * that item and its view holder 50 ms later.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.HomeRecyclerViewAdapter;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.lucasr.twowayview.ItemClickSupport;

public class HomeItemClickListener implements ItemClickSupport.OnItemClickListener
{
    public final BaseHomeItemFragment fragment;

    public HomeItemClickListener(BaseHomeItemFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position,
            long id)
    {
        // view is itemView
        HomeRecyclerViewAdapter adapter = (HomeRecyclerViewAdapter) parent
                .getAdapter();
        GridItem data = adapter.getItem(position);
        // Grid entries that are not HomeItemInfo are ignored.
        HomeItemInfo info = data instanceof HomeItemInfo
                ? (HomeItemInfo) data : null;
        if (info == null)
            return;

        // The holder comes from the view's id_viewHolder tag and is null when that tag holds
        // anything else.
        RecyclerView.ViewHolder holder = view
                .getTag(R.id.id_viewHolder) instanceof RecyclerView.ViewHolder
                        ? (RecyclerView.ViewHolder) view
                                .getTag(R.id.id_viewHolder)
                        : null;
        if (fragment.clickEnabled)
        {
            // The 50 ms delay moves the handling to a later message on the recycler view's thread.
            fragment.recyclerView.postDelayed(new HomeItemClickRunnable(
                    fragment, info, holder.itemView, holder), 50);
        }
    }

}
