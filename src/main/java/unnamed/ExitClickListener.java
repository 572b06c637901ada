/*
 * Dialog button handler that releases playback, exits the app and then finishes the LivePlayer
 * activity, in that order.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.player.LivePlayer;
import android.view.View;

public final class ExitClickListener implements CustomDialog.OnButtonClickListener {


    public final  LivePlayer player;


    public ExitClickListener(LivePlayer player) {
        this.player = player;
    }


    @Override
    public final void onAction(CustomDialog dialog, View view) {
        MainApp.releasePlayback();
        MainApp.exitApp();
        player.finish();
    }
}
