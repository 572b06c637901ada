/*
 * Confirm handler of the logout dialog: closes the dialog, overwrites the saved userId preference,
 * clears the account manager's data, then opens the login screen.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.activity.LoginActivity;
import android.media.ViviTV.fragmens.UserInfoFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

/* 点击退出登录按钮弹出的MessageDialog里的确定按钮监听器 */
public final class LogoutDialogCallback implements MaterialDialog.SingleButtonCallback {

    /** 关联的Fragment */
    public final UserInfoFragment fragment;

    public LogoutDialogCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction argument) {
        UserInfoFragment fragment = this.fragment;
        // Fails at once with NullPointerException if no fragment was given.
        Objects.requireNonNull(fragment);
        /** 关闭对话框 */
        dialog.cancel();
        /** 注销账户 */
        ConfigStore.savePreference(fragment.getActivity(), "userId", "");
        fragment.accountManager.clearAll();
        // The explicit Intent names LoginActivity, uses the fragment's activity as its context and
        // is started from the fragment itself.
        Intent intent = new Intent();

        /** 跳转到登录界面 */
        intent.setClass(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }

}
