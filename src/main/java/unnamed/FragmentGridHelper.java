/*
 * Grid key handler for an episode fragment: at the left edge it hands the fragment to its
 * keyHandler's onFragmentHidden, and loadMore does nothing.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseSlaveFragment;
import android.media.ViviTV.fragmens.VideoEpisodeFragment;
import android.widget.GridView;

public class FragmentGridHelper extends GridKeyListener {

    public final VideoEpisodeFragment fragment;

    public FragmentGridHelper(VideoEpisodeFragment fragment, GridView gridView){
        super(gridView);
        this.fragment = fragment;
    }

    @Override
    public boolean onLeftEdge() {
        BaseSlaveFragment videoEpisodeFragment = fragment;
        FragmentVisibilityListener keyHandler = videoEpisodeFragment.keyHandler;
        if(keyHandler != null){
            keyHandler.onFragmentHidden(videoEpisodeFragment);
        }
        return true;
    }

    @Override
    public void loadMore() {

    }
}
