package unnamed;

import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.player.LivePlayer;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;

/**
 * Shows the ads of a channel switch in the live player's middle ad image while the new channel
 * starts. The channel is held paused until the ads are done; then it plays.
 */
public class ChannelSwitchAdListener implements ViewCallback {
    public final LivePlayer player;

    public ChannelSwitchAdListener(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onLoaded(MediaItemInfo item) {
        if (!(item instanceof BaseAdInfo) || TextUtils.isEmpty(((BaseAdInfo) item).getContent())) {
            return;
        }
        player.middleAdImage.setVisibility(View.VISIBLE);
        Picasso.with(player).load(((BaseAdInfo) item).getContent()).into(player.middleAdImage);
    }

    @Override
    public void onSelected(MediaItemInfo item) {
        player.middleAdImage.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        player.middleAdImage.setVisibility(View.GONE);
        if (player.videoView != null && !player.isFinishing()) {
            player.videoView.start();
        }
    }
}
