/*
 * Counts long presses on the authorization screen; each third one starts a DiagnosticTask with the
 * trimmed username and password fields, then the count restarts.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.SettingAuthorizationFragment;
import android.view.View;

public class TripleTapListener
        implements View.OnLongClickListener {
    public int tapCount;
    public final SettingAuthorizationFragment fragment;

    public TripleTapListener(SettingAuthorizationFragment authorizationFragment) {
        fragment = authorizationFragment;
        tapCount = 0;
    }

    @Override
    public boolean onLongClick(View view) {
        if (++tapCount >= 3) {
            tapCount = 0;

            String username = fragment.binding.edtAuthUserName.getText().toString().trim();
            String password = fragment.binding.edtAuthPassword.getText().toString().trim();
            new DiagnosticTask(fragment.getActivity(), username, password).executeOnExecutor(MainApp.taskExecutor);

        }
        // Returning true consumes every long press, so no click follows it.
        return true;
    }
}
