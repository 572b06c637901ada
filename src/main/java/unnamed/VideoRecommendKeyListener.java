/*
 * Key handling for a VideoRecommendFragment's grid. Moving past the left edge tells the fragment's
 * keyHandler that the fragment is hidden. A confirm key press opens the selected VideoInfo through
 * fragment.onItemClick. loadMore does nothing.
 */
package unnamed;

import android.media.ViviTV.fragmens.VideoRecommendFragment;
import android.media.ViviTV.model.VideoInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

public class VideoRecommendKeyListener extends GridKeyListener {

    public final VideoRecommendFragment fragment;

    @Override
    public void loadMore() {
    }

    @Override
    public boolean onLeftEdge() {
        if (this.fragment.keyHandler != null) {
            this.fragment.keyHandler.onFragmentHidden(this.fragment);
        }
        // The move is consumed even when keyHandler is null.
        return true;
    }

    @Override
    public boolean onUnhandledKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of a confirm key acts. It is consumed even when the selected item
        // is not a VideoInfo, and every other key returns false.
        if (AppHelper.isConfirmKey(event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = this.fragment.gridView.getSelectedItemPosition();
            Object item = this.fragment.gridView.getItemAtPosition(position);
            if (item instanceof VideoInfo) {
                this.fragment.onItemClick(position, (VideoInfo) item);
            }
            return true;
        }
        return false;
    }

    public VideoRecommendKeyListener(VideoRecommendFragment fragment, GridView gridview) {
        super(gridview);
        this.fragment = fragment;
    }
}
