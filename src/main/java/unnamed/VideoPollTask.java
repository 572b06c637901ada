/*
 * On each timer run, sends empty message 20 to the video holder's handler, moving the work onto
 * that handler's thread.
 */
package unnamed;

import android.media.ViviTV.viewholders.ViewHolderVideo;

import java.util.TimerTask;

public class VideoPollTask extends TimerTask {
    public final ViewHolderVideo holder;

    public VideoPollTask(ViewHolderVideo holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.handler.sendEmptyMessage(20);

    }
}
