package unnamed;

import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.player.LivePlayer;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;

/**
 * Shows the live player's inserted ads in its middle ad image, raised above the video when the ad
 * settings ask for it, and hides them when their time is up or the ads stop.
 */
public class MiddleAdListener implements ViewCallback {
    public final LivePlayer player;

    public MiddleAdListener(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLoaded(MediaItemInfo item) {
        if (!(item instanceof BaseAdInfo) || TextUtils.isEmpty(((BaseAdInfo) item).getContent())) {
            return;
        }
        if (player.adInfo != null && player.adInfo.isMiddleAdUpthrust()) {
            player.middleAdView.setVisibility(View.VISIBLE);
        }
        player.middleAdImage.setVisibility(View.VISIBLE);
        Picasso.with(player).load(((BaseAdInfo) item).getContent()).into(player.middleAdImage);
    }

    @Override
    public void onSelected(MediaItemInfo item) {
        LivePlayer.hideMiddleAd(player);
    }

    @Override
    public void onCancel() {
        LivePlayer.hideMiddleAd(player);
    }
}
