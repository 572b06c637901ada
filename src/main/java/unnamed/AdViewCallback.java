/*
 * Shows the image of a multimedia ad in the play fragment's image view as item state changes;
 * pause, resume and cancel do nothing.
 */
package unnamed;

import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

import com.squareup.picasso.Picasso;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class AdViewCallback implements StateListener {

    public final VodPlayFragment fragment;
    public final RatioImageView adView;

    public AdViewCallback(VodPlayFragment fragment, RatioImageView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSelected(MediaItemInfo info) {
        if (this.adView.getVisibility() != View.VISIBLE) {
            this.adView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoaded(MediaItemInfo info) {
        // Only MultimediaAdInfo items are handled; any other item, or null, leaves the view
        // untouched.
        MediaItemInfo item = info instanceof MultimediaAdInfo ? info : null;
        if (item != null) {
            // The view is revealed only while the player is not playing, yet the Picasso load of
            // the ad content URL into it runs either way.
            if (!fragment.player.isPlaying() && this.adView.getVisibility() != View.VISIBLE) {
                this.adView.setVisibility(View.VISIBLE);
            }
            Picasso.with(fragment.getActivity()).load(((MultimediaAdInfo) item).getContent()).into(this.adView, null);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCancel() {
    }

}
