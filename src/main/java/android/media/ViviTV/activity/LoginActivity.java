package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityLoginBinding;
import android.media.ViviTV.model.ActiveBean;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import unnamed.ActiveInfoLoader;
import unnamed.AppHelper;
import unnamed.ServerConfig;

/**
 * The login screen of the phone build: a user name and a password give the account's activation
 * record (the same load as the authorization page of settings). A record that allows use saves
 * the account and goes on to home; any other answer is shown and the screen stays. Links open
 * the password and registration screens.
 * Extras: "needToHome" (opened from the start instead of home), "focusIndex" (unused here).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public ActivityLoginBinding binding;
    public boolean needToHome;
    public String userName;
    public String password;
    public ActiveBean activeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        needToHome = getIntent().getBooleanExtra("needToHome", false);
        binding.accountInput.setText(MainApp.getUserName());
        binding.passwordInput.setText(MainApp.getPassword());
        binding.loginButton.setOnClickListener(this);
        binding.forgetText.setOnClickListener(this);
        binding.registerText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.loginButton) {
            // Both fields are trimmed, so input made only of spaces counts as empty.
            userName = binding.accountInput.getText().toString().trim();
            password = binding.passwordInput.getText().toString().trim();
            if (userName.isEmpty()) {
                Toast.makeText(this, R.string.login_username_hint, Toast.LENGTH_LONG).show();
                return;
            }
            if (password.isEmpty()) {
                Toast.makeText(this, R.string.login_password_hint, Toast.LENGTH_LONG).show();
                return;
            }
            new LoginTask().executeOnExecutor(MainApp.executor);
        } else if (view == binding.forgetText) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (view == binding.registerText) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    /**
     * The text that tells why a login gave no usable record: no record shows the not-activated
     * hint with the load's error code, e.g. "hint(1)"; a record shows the server's message, or
     * the waiting-for-activation text.
     */
    public String refusalText(ActiveBean bean) {
        if (bean == null) {
            String tips = getString(R.string.active_container_hint_noactive);
            if (ActiveInfoLoader.errorCode == 0) {
                return tips;
            }
            return String.format(Locale.CHINA, "%s(%d)", tips, ActiveInfoLoader.errorCode);
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            return bean.getMsg();
        }
        return getString(R.string.activestate_waitactive);
    }

    /**
     * Loads the record of the entered account; the button stays disabled meanwhile.
     */
    public class LoginTask extends AsyncTask<Void, Void, ActiveBean> {
        @Override
        public void onPreExecute() {
            binding.loginButton.setEnabled(false);
        }

        @Override
        public ActiveBean doInBackground(Void... voids) {
            return ActiveInfoLoader.loadActiveInfo(LoginActivity.this, ServerConfig.getWebUrl(), userName, password);
        }

        @Override
        public void onPostExecute(ActiveBean bean) {
            binding.loginButton.setEnabled(true);
            activeBean = bean;
            if (bean == null || !bean.allowUseApp()) {
                Toast.makeText(LoginActivity.this, refusalText(bean), Toast.LENGTH_LONG).show();
                return;
            }
            MainApp.instance.onActivated();
            MainApp.currentActiveBean = bean;
            AppHelper.setActiveBean(bean);
            MainApp.saveAccount(userName, password);
            if (needToHome) {
                MainApp.enterHomeFromAuth = true;
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            }
            finish();
        }
    }
}
