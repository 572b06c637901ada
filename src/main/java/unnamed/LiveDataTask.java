package unnamed;

import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.AsyncTask;

import java.util.List;

/**
 * Reads the channel data again after it was updated in the background, so the player's lists
 * show the new data. The channel being watched stays selected and keeps playing.
 */
public class LiveDataTask extends AsyncTask<Void, Void, List<LiveTypeInfo>> {
    public final LivePlayer player;

    public LiveDataTask(LivePlayer player) {
        this.player = player;
    }

    @Override
    public List<LiveTypeInfo> doInBackground(Void... voids) {
        return LiveDataHelper.getInstance(player).listTypes(player);
    }

    @Override
    public void onPostExecute(List<LiveTypeInfo> types) {
        // Nothing to refresh before the player is set up, or when no data could be read.
        if (player.isFinishing() || player.channelListPopup == null || types == null || types.isEmpty()) {
            return;
        }
        player.liveTypes = types;
        // The popup reads each type's channels again when it next shows them.
        player.channelListPopup.channelsByType.clear();
        String tid = player.channelListPopup.getCurrentTypeId();
        player.loadChannelList(tid, player.currentVid);
    }
}
