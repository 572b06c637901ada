/*
 * Handles the buttons of the clear-history dialog. The negative button cancels the dialog. The
 * positive button deletes all stored search-history records and shows a short toast with the
 * result; the activity's history list is reloaded only when something was removed.
 */
package unnamed;

import android.media.ViviTV.activity.SearchActivityPortrait;
import android.media.ViviTV.model.persistent.SearchHistoryInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ClearHistoryCallback implements MaterialDialog.SingleButtonCallback {

    public final SearchActivityPortrait activity;

    public ClearHistoryCallback(SearchActivityPortrait activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (DialogAction.NEGATIVE == which) {
            dialog.cancel();
        } else if (DialogAction.POSITIVE == which) {
            // A count of zero or less is treated as failure, so clearing a history that is already
            // empty shows the failure toast.
            int count = BaseConfig.deleteAll(SearchHistoryInfo.class);
            if (count <= 0) {
                Toast.makeText(activity, R.string.clear_history_failed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.clear_history_succeed, Toast.LENGTH_SHORT).show();
                activity.reloadHistory();
            }
        }
    }

}
