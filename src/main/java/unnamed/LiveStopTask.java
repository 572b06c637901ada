package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.LiveSourceUrl;
import android.media.ViviTV.player.LivePlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

public class LiveStopTask extends AsyncTask<Void, Void, Boolean> {
    public final LivePlayer player;
    public final Runnable callback;

    public LiveStopTask(LivePlayer player, Runnable callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        LiveSourceUrl liveSourceUrl = player.currentSource;
        String url = (liveSourceUrl == null) ? "" : liveSourceUrl.url;
        if (!TextUtils.isEmpty(url) && url.startsWith("dlbt://live")) {
            int pcid;
            try {
                pcid = MainApp.instance.p2pManager.parseCidFromDlbtUri(url);
                // A negative id means none could be parsed, so no stop is sent.
                if (pcid >= 0) {
                    MainApp.instance.p2pManager.stopP2PPlaySynchronous(String.valueOf(pcid));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always true, even when parsing or stopping failed, so the callback runs in every case.
        return true;
    }

    @Override
    public void onPostExecute(Boolean b) {
        if (this.callback != null) {
            this.callback.run();
        }
    }

}
