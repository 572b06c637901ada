package unnamed;

import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.List;

/**
 * Fetches the channel data from the server again, for a player that found none or failed to
 * load it. On success the player is set up if it was not yet, and the current channel plays;
 * otherwise the retry button comes back.
 */
public class LiveRetryTask extends AsyncTask<Void, Void, Integer> {
    public final LivePlayer player;
    public List<LiveTypeInfo> types;

    public LiveRetryTask(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void onPreExecute() {
        if (player.retryButton != null) {
            player.retryButton.setVisibility(View.GONE);
        }
        player.showLoading();
    }

    /**
     * 0 when the data is stored, otherwise the error code of the update.
     */
    @Override
    public Integer doInBackground(Void... voids) {
        int code = AppHelper.updateLiveData(player);
        types = LiveDataHelper.getInstance(player).listTypes(player);
        return code;
    }

    @Override
    public void onPostExecute(Integer code) {
        if (player.isFinishing()) {
            return;
        }
        player.hideLoading();
        // Data stored earlier still plays when the update itself failed.
        if (types == null || types.isEmpty()) {
            Log.e("ViviTV/LivePlayer", "live data update failed: " + code);
            player.showRetryHint();
            return;
        }
        player.liveTypeCount = types.size();
        if (player.controlPanel == null) {
            player.setDialogKeyListener(player);
            player.initPlayer();
        } else {
            player.liveTypes = types;
            player.loadChannelList(types.get(0).gettId(), -1);
        }
        player.reloadCurrentChannel();
    }
}
