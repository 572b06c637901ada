package unnamed;

import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.fragmens.BaseVideoListFragment;

/**
 * The no-access question of a video grid: yes opens the settings (to log in or activate), no
 * closes it.
 */
public class AccessDialogListener implements DialogActionHandler {
    public final BaseVideoListFragment fragment;

    public AccessDialogListener(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(CustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(CustomDialog dialog) {
        dialog.dismiss();
        if (fragment.getActivity() != null) {
            SettingFragmentActivity.start(fragment.getActivity());
        }
    }
}
