package unnamed;

import android.media.ViviTV.activity.SearchActivityPortrait;
import android.media.ViviTV.activity.SettingFragmentActivity;

/**
 * The no-access question of a search result: yes opens the settings (to log in or activate), no
 * closes it.
 */
public class SearchAccessCallback implements DialogActionHandler {
    public final SearchActivityPortrait activity;

    public SearchAccessCallback(SearchActivityPortrait activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(CustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(CustomDialog dialog) {
        dialog.dismiss();
        SettingFragmentActivity.start(activity);
    }
}
