/*
 * Starts each player as soon as it reports that it is prepared; the constructor ignores its
 * fragment argument.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.ViviTV.fragmens.FMCheckedBroadcastFragment;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public MediaPreparedListener(FMCheckedBroadcastFragment fragment) {}

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
