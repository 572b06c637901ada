package unnamed;

import android.media.ViviTV.player.LivePlayer;

/**
 * The channel popup's link back to the live player, for the type passwords it unlocks and the
 * type chosen.
 */
public class PlayerWrapper implements ChannelPopupWindow.Callback {
    public final LivePlayer player;

    public PlayerWrapper(LivePlayer player) {
        this.player = player;
    }
}
