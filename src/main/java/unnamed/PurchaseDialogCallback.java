/*
 * Handles the positive button of a MaterialDialog shown by PurchaseActivity: it cancels the dialog
 * and runs a new PayOrderTask for that activity on MainApp.executor. Only the positive button is
 * overridden.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.PurchaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

public class PurchaseDialogCallback extends MaterialDialog.ButtonCallback {
  public final PurchaseActivity activity;

  @Override
  public void onPositive(MaterialDialog dialog) {
    dialog.cancel();
    PurchaseActivity target = this.activity;
    int state = PurchaseActivity.STATE;
    Objects.requireNonNull(target);
    final PayOrderTask task = new PayOrderTask(target);
    task.executeOnExecutor(MainApp.executor, new Void[0]);
  }

  public PurchaseDialogCallback(PurchaseActivity activity) {
    this.activity = activity;
  }
}
