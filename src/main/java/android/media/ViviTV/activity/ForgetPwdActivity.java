package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityForgetPwdBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.ServerConfig;

/**
 * Changes an account's password: account, current password (codeEdit), new password twice.
 * Posts ModifyPwd (username, userpwd, newpwd); the server answers code 0 or its refusal. With
 * "isLogin" (from the user centre) the account is the logged-in one and the saved password is
 * replaced on success.
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    public ActivityForgetPwdBinding binding;
    public boolean isLogin;
    public String userName;
    public String newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (isLogin) {
            binding.accountEdit.setText(MainApp.getUserName());
            binding.accountEdit.setEnabled(false);
        }
        binding.submitButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cancelButton) {
            finish();
            return;
        }
        if (view != binding.submitButton) {
            return;
        }
        userName = binding.accountEdit.getText().toString().trim();
        String oldPassword = binding.codeEdit.getText().toString().trim();
        newPassword = binding.passwordEdit.getText().toString().trim();
        String confirm = binding.confirmPwdEdit.getText().toString().trim();
        if (userName.isEmpty()) {
            Toast.makeText(this, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (oldPassword.isEmpty()) {
            Toast.makeText(this, R.string.forget_pwd_old_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPassword.isEmpty()) {
            Toast.makeText(this, R.string.forget_pwd_new_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPassword.equals(confirm)) {
            Toast.makeText(this, R.string.register_pwd_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }
        new ModifyPwdTask(oldPassword).executeOnExecutor(MainApp.executor);
    }

    public class ModifyPwdTask extends AsyncTask<Void, Void, HttpResult> {
        public final String oldPassword;

        public ModifyPwdTask(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        @Override
        public void onPreExecute() {
            binding.submitButton.setEnabled(false);
        }

        @Override
        public HttpResult doInBackground(Void... voids) {
            ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            params.add(new Pair<String, String>("username", userName));
            params.add(new Pair<String, String>("userpwd", oldPassword));
            params.add(new Pair<String, String>("newpwd", newPassword));
            return HttpHelper.postForm(ServerConfig.getMobileWebUrl() + "ModifyPwd", params);
        }

        @Override
        public void onPostExecute(HttpResult result) {
            binding.submitButton.setEnabled(true);
            if (!result.isSuccess()) {
                String msg = result.getMessage();
                Toast.makeText(ForgetPwdActivity.this, TextUtils.isEmpty(msg)
                        ? getString(R.string.http_request_err) + result.code : msg, Toast.LENGTH_SHORT).show();
                return;
            }
            if (isLogin) {
                MainApp.saveAccount(userName, newPassword);
            }
            Toast.makeText(ForgetPwdActivity.this, R.string.forget_pwd_success, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
