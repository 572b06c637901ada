package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

/**
 * Loads the next page of a home tab when its grid asks for more.
 */
public class AdapterInitTask implements BaseSpannableRecyclerViewAdapter.OnLoadMoreListener {
    public final BaseHomeItemFragment fragment;

    public AdapterInitTask(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(BaseSpannableRecyclerViewAdapter adapter) {
        fragment.bindAdapter(adapter);
    }
}
