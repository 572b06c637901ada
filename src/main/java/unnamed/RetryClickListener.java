package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.view.View;

/**
 * OK on the launcher's init error dialog: loads the start data again.
 */
public final class RetryClickListener implements CustomDialog.OnButtonClickListener {
    public final Pre_launcher launcher;

    public RetryClickListener(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAction(CustomDialog dialog, View view) {
        launcher.initFinished = false;
        launcher.new InitTask().executeOnExecutor(MainApp.executor, launcher.serverUrl);
    }
}
