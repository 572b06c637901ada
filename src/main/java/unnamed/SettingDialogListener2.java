package unnamed;

import android.media.ViviTV.activity.SettingFragmentActivity;

/**
 * Both buttons dismiss the dialog; the positive one then calls SettingFragmentActivity.start with the
 * owner's activity.
 */
public class SettingDialogListener2 implements DialogActionHandler {
    public final VideoDetailLoadTask owner;

    public SettingDialogListener2(VideoDetailLoadTask player) {
        this.owner = player;
    }

    @Override
    public void onNegative(CustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(CustomDialog dialog) {
        dialog.dismiss();
        SettingFragmentActivity.start(this.owner.activity);
    }
}
