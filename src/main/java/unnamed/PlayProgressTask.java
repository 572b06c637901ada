/*
 * On each timer tick, sends an empty message with code 20 to the fragment's uiHandler, so the work
 * runs on that handler's thread rather than on the timer thread.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;

import java.util.TimerTask;

public class PlayProgressTask extends TimerTask {
    public final VodPlayFragment fragment;

    @Override
    public void run() {
        this.fragment.uiHandler.sendEmptyMessage(20);
    }

    public PlayProgressTask(VodPlayFragment fragment) {
        this.fragment = fragment;
    }
}
