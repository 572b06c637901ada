/*
 * Asks the user to confirm downloading a recommended app, then hands the app to AppInstallHelper
 * for download. showDownloadConfirm filters the request and builds the message. It then shows one
 * CommonDialog, which is created on first use and reused afterwards. The app to act on is kept in
 * pendingApp, which the dialog's confirm handler reads when the user presses OK. The confirm path
 * checks install state and storage permission before starting the download, and reports problems
 * as toasts.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.RecommendAppInfo;
import android.media.dialog.CommonDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.Locale;

public class AppDownloadHelper {
	
    /** 确认对话框 */
    public CommonDialog confirmDialog;

    public RecommendAppInfo pendingApp;

    public Context context;

    public AppDownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * 显示应用下载确认对话框
     */
    public void showDownloadConfirm(AppBean appInfo) {
        if (appInfo == null || appInfo.getPackageName() == null) {
            return;
        }

        // Only RecommendAppInfo requests go further; any other AppBean is ignored without
        // feedback.
        if (appInfo instanceof RecommendAppInfo) {
            AppUtils2.AppInfo localAppInfo = AppUtils2.getAppInfo(appInfo.getPackageName());
            RecommendAppInfo curAppInfo = (RecommendAppInfo) appInfo;
            AppInstallHelper helper = AppInstallHelper.getInstance(context);
            if (helper.isDownloading(curAppInfo)) {
                return;
            }

            // With no local install, or a local version code lower than the offered one (say 12
            // installed, 15 offered), the flow falls through to the dialog; an equal or higher
            // local code only shows a toast.
            if (localAppInfo != null) {
                if (localAppInfo.versionCode > curAppInfo.getVersionCode()) {
                    Toast.makeText(context, R.string.download_dlg_msg_newer_version,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (localAppInfo.versionCode == curAppInfo.getVersionCode()) {
                    Toast.makeText(context, R.string.download_dlg_msg_current_version,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            String dlgMsg = String.format(Locale.CHINA, "%s%s",
                    context.getString(R.string.download_dlg_msg_start_download), appInfo.getName());
            // The listener is attached once. Because it reads pendingApp instead of a captured
            // app, confirming acts on the app from the latest call.
            if (confirmDialog == null) {
                confirmDialog = new CommonDialog();
                confirmDialog.setTitleAndConfirmText(context.getString(R.string.dlg_title_hint), context.getString(R.string.action_ok));
                confirmDialog.listener = new CommonDialog.DialogActionListener() {

                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        if (pendingApp != null && pendingApp instanceof RecommendAppInfo) {
                            RecommendAppInfo requestApp = pendingApp;

                            AppInstallHelper helper = AppInstallHelper.getInstance(context);

                            if (helper.isInstalling(requestApp)) {
                                Toast.makeText(context, R.string.already_install_hint, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            
                            // Without storage permission, the permission request is started with
                            // code 1002 and the handler returns; this handler does not start the
                            // download after the grant.
                            if (!AndPermission.hasPermission(context, Permission.STORAGE)) {
                                AndPermission.with(context)
                                        .requestCode(1002)
                                        .permission(Permission.STORAGE)
                                        .start();
                                return;
                            } else {
                                try {
                                    helper.startDownload(requestApp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context,
                                            context.getString(R.string.download_url_null)
                                                    + e.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            return;

                        }
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                };
            }
            // pendingApp is set before the dialog is shown, so the shared listener picks up this
            // app.
            pendingApp = (RecommendAppInfo) appInfo;
            confirmDialog.message = dlgMsg;
            // The dialog needs a FragmentManager, so with any other kind of context nothing is
            // shown, although pendingApp and the message have already been updated.
            if (context instanceof FragmentActivity) {
                confirmDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                        "Dlg_Download_App_Confirm");
            }
        }
    }
}
