/*
 * Item-click listener type for a BaseSpannableRecyclerViewAdapter that keeps the
 * BaseHomeItemFragment it was created for.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

public class HomeItemClickBridge implements BaseSpannableRecyclerViewAdapter.OnItemClickListener {

    public final BaseHomeItemFragment fragment;

    public HomeItemClickBridge(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

}
