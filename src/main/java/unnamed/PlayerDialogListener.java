/*
 * Button handler of the player's error dialog that dismisses the dialog and then retries. With a
 * known play URL, it resets the retry counters, clears ad playback, unlocks the seek panel and
 * posts message 12 with that URL to the UI handler. Without a play URL, it runs the fetch task on
 * the app executor.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

public class PlayerDialogListener implements CustomDialog.OnButtonClickListener {

    public final VodPlayFragment fragment;

    public PlayerDialogListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(CustomDialog dialog, View view) {
        fragment.errorDialog.dismiss();
        if (fragment.currentPlayUrl != null) {
            fragment.retriesLeft = fragment.defaultRetries;
            boolean canChangeSource = MainApp.canChangeSource;
            boolean skipAfterTimes = fragment.skipAd;
            fragment.playingAd = false;
            fragment.seekPanel.setLocked(Boolean.FALSE);
            // The source retry budget is refilled only when it is used up, so a partly used budget
            // is kept.
            if (fragment.sourceRetriesLeft <= 0) {
                fragment.sourceRetriesLeft = fragment.sourceRetries;
            }
            fragment.uiHandler.sendMessage(
                    fragment.uiHandler.obtainMessage(
                            12, fragment.currentPlayUrl));
        } else {
            MainApp.executor.execute(fragment.fetchPlayUrlsTask);
        }
    }

}
