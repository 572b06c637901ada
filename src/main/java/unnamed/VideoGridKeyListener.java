package unnamed;

import android.media.ViviTV.fragmens.BaseVideoListFragment;
import android.widget.GridView;

/**
 * Keys of a paged video grid: up from the top row gives the focus back to the screen (its tabs),
 * and the grid asks for its next page near its end.
 */
public class VideoGridKeyListener extends GridKeyListener {
    public final BaseVideoListFragment fragment;

    public VideoGridKeyListener(BaseVideoListFragment fragment, GridView gridView) {
        super(gridView);
        this.fragment = fragment;
    }

    @Override
    public boolean onTopEdge() {
        if (fragment.pageListener != null) {
            fragment.pageListener.onFragmentHidden(fragment);
        }
        return true;
    }

    @Override
    public void loadMore() {
        if (!fragment.loading && fragment.currentPage < fragment.maxPage) {
            fragment.loadPage(fragment.currentPage + 1);
        }
    }
}
