package unnamed;

import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

import com.squareup.picasso.Picasso;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * Plays the pause (stop) ads of the VOD controller in its ad image: each loaded ad's image is
 * shown while the player stays paused; the view is hidden when an ad ends or the list is stopped.
 */
public class StopAdCallback implements ViewCallback {
    public final VodPlayFragment fragment;
    public final RatioImageView adView;

    public StopAdCallback(VodPlayFragment fragment, RatioImageView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onLoaded(MediaItemInfo item) {
        if (!(item instanceof MultimediaAdInfo) || fragment.getActivity() == null) {
            return;
        }
        // A resumed player keeps the image hidden.
        if (fragment.player.isPlaying()) {
            return;
        }
        if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
        }
        Picasso.with(fragment.getActivity()).load(((MultimediaAdInfo) item).getContent()).into(adView, null);
    }

    @Override
    public void onSelected(MediaItemInfo item) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        adView.setVisibility(View.GONE);
    }
}
