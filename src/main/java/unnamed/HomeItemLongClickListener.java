package unnamed;

import android.media.ViviTV.adapters.HomeRecyclerViewAdapter;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.lucasr.twowayview.ItemClickSupport;

public class HomeItemLongClickListener implements ItemClickSupport.OnItemLongClickListener {
    public final BaseHomeItemFragment fragment;

    public HomeItemLongClickListener(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // The adapter must be a HomeRecyclerViewAdapter, because it is cast without a check.
        HomeRecyclerViewAdapter adapter = (HomeRecyclerViewAdapter)parent.getAdapter();
        GridItem item = adapter.getItem(position);
        HomeItemInfo info = null;
        if(item instanceof HomeItemInfo) {
            info = (HomeItemInfo)item;
        }

        // Items that are not HomeItemInfo return false, leaving the long press unconsumed. All
        // others go to handleItemClick, and its result is returned.
        return info == null?false:BaseHomeItemFragment.handleItemAction(this.fragment, info, view);
    }
}
