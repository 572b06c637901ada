/*
 * Drives the player's ad banner from media callbacks: the banner becomes visible when an item
 * loads and goes GONE when an item is selected. onCancel leaves it as it is.
 */
package unnamed;

import android.media.ViviTV.player.LivePlayer;
import android.view.View;

public class PlayerAdVisibilityListener implements ViewCallback {
    public final LivePlayer player;

    public PlayerAdVisibilityListener(LivePlayer player){
        this.player = player;
    }

    @Override public void onCancel() {

    }

    @Override public void onLoaded(MediaItemInfo item) {
        showAd();
    }

    private void showAd(){
        this.player.adBanner.setVisibility(View.VISIBLE);
    }

    private void hideAd(){
        this.player.adBanner.setVisibility(View.GONE);
    }

    @Override public void onSelected(MediaItemInfo item) {
        hideAd();
    }
}
