/*
 * Handles the two buttons of RecommendAppActivity's recommendation dialog, and both buttons
 * dismiss that dialog. Confirm then starts downloading the activity's RecommendAppInfo through
 * AppInstallHelper. If that app is already downloading, a toast is shown instead; if storage
 * permission is missing, the permission is requested with code 1002.
 */
package unnamed;

import android.media.ViviTV.activity.RecommendAppActivity;
import android.media.ViviTV.model.RecommendAppInfo;
import android.media.dialog.CommonDialog;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

public class RecommendDialogListener implements CommonDialog.DialogActionListener {
    public final RecommendAppActivity activity;

    @Override
    public void onCancel() {
        this.activity.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        this.activity.dialog.dismiss();
        RecommendAppActivity host = this.activity;
        RecommendAppInfo appInfo = host.appInfo;
        // instanceof also rejects null, so with no appInfo a confirm only dismisses the dialog.
        if (appInfo instanceof RecommendAppInfo) {
            if (AppInstallHelper.getInstance(host).isDownloading(appInfo)) {
                Toast.makeText(host, 2131820635, 0).show();
            } else if (!AndPermission.hasPermission(host, Permission.STORAGE)) {
                AndPermission.with(host).requestCode(1002).permission(Permission.STORAGE).start();
            } else {
                try {
                    AppInstallHelper.getInstance(host).startDownload(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(host, host.getString(2131820792) + e.getMessage(), 0).show();
                }
            }

        }
    }

    public RecommendDialogListener(RecommendAppActivity activity) {
        this.activity = activity;
    }
}
