/*
 * Hides the settings activity's loading dialog, then gives input focus to its focusTarget view.
 */
package unnamed;

import android.media.ViviTV.activity.SettingFragmentActivity;

public class SettingFocusRunnable implements Runnable
{
    public final SettingFragmentActivity activity;

    public SettingFocusRunnable(SettingFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.hideLoadingDialog();
        activity.binding.focusTarget.requestFocus();
    }
}
