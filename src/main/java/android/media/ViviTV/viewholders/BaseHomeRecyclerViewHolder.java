package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Random;

import cn.tordarel.twowayviewlib.viewholders.BaseRecyclerViewHolder;

/**
 * Base of the home grid's cells. A cell shows one HomeItemInfo; its images are loaded by Picasso
 * under this class's name as tag, so that the grid pauses them while it scrolls.
 */
public abstract class BaseHomeRecyclerViewHolder extends BaseRecyclerViewHolder {

    /**
     * Backgrounds an empty cell picks from at random.
     */
    public static final int[] placeholderIds = {R.drawable.bg_home_empty_1, R.drawable.bg_home_empty_2, R.drawable.bg_home_empty_3};
    public static final Random random = new Random();
    /**
     * The item's text size (FontSize) to its dimension.
     */
    public static final HashMap<String, Integer> textSizeDimens = new HashMap<String, Integer>();

    static {
        textSizeDimens.put("small", R.dimen.home_text_size_small);
        textSizeDimens.put("normal", R.dimen.home_text_size_normal);
        textSizeDimens.put("large", R.dimen.home_text_size_large);
        textSizeDimens.put("xlarge", R.dimen.home_text_size_xlarge);
    }

    /**
     * The episode state of a teleplay cell: episodes in all, the episode reached, the score.
     */
    public static class EpisodeState {
        public int episodeTotal;
        public int episodeCurrent;
        public String score;
    }

    public EpisodeState episodeState;
    /**
     * Whether a cell with pages follows its pages with its own controls.
     */
    public boolean autoPlay = true;

    public BaseHomeRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(HomeItemInfo info);

    /**
     * Stops a load still running for this view, so a reused cell never gets the image of the item
     * it showed before.
     */
    public void setupImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * False for cells that take no focus and no click (titles).
     */
    public boolean isSelectable() {
        return true;
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void setTwoLine(boolean twoLine) {
    }
}
