package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityRegisterBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ConfigStore;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.RegisterCountdownTimer;
import unnamed.ServerConfig;

/**
 * Creates an account (opened from the login screen): account name, password twice, phone and the
 * verification code sent to the phone. The code button asks the server for a code and then counts
 * 60 s down (RegisterCountdownTimer). Registration posts Reg.aspx; the server answers
 * {Status:1, UserID} or {Status, Msg}. A new account is saved, then the area is chosen
 * (UserRegisterActivity).
 * Binding: button = the code button, secondButton = register; editText..fifthEditText = account,
 * password, confirmation, phone, code.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public ActivityRegisterBinding binding;
    public RegisterCountdownTimer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        countdownTimer = new RegisterCountdownTimer(this, 60000, 1000);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.button) {
            String phone = binding.fourthEditText.getText().toString().trim();
            if (phone.isEmpty()) {
                Toast.makeText(this, R.string.register_phone_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            new VerifyCodeTask(phone).executeOnExecutor(MainApp.executor);
        } else if (view == binding.secondButton) {
            String userName = binding.editText.getText().toString().trim();
            String password = binding.secondEditText.getText().toString().trim();
            String confirm = binding.thirdEditText.getText().toString().trim();
            String phone = binding.fourthEditText.getText().toString().trim();
            String code = binding.fifthEditText.getText().toString().trim();
            // Whitespace-only input counts as empty.
            if (userName.isEmpty()) {
                Toast.makeText(this, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (password.isEmpty()) {
                Toast.makeText(this, R.string.login_password_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!password.equals(confirm)) {
                Toast.makeText(this, R.string.register_pwd_mismatch, Toast.LENGTH_SHORT).show();
                return;
            }
            if (phone.isEmpty()) {
                Toast.makeText(this, R.string.register_phone_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            if (code.isEmpty()) {
                Toast.makeText(this, R.string.register_code_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            new AccountRegisterTask(userName, password, phone, code).executeOnExecutor(MainApp.executor);
        }
    }

    @Override
    public void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Asks for a code sent to the phone; on success the code button counts down, otherwise the
     * server's message (or the request error with its code) is shown.
     */
    public class VerifyCodeTask extends AsyncTask<Void, Void, HttpResult> {
        public final String phone;

        public VerifyCodeTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPreExecute() {
            binding.button.setClickable(false);
        }

        @Override
        public HttpResult doInBackground(Void... voids) {
            ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            params.add(new Pair<String, String>("Phone", phone));
            return HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetVerifyCode", params);
        }

        @Override
        public void onPostExecute(HttpResult result) {
            if (result.isSuccess()) {
                countdownTimer.start();
                return;
            }
            binding.button.setClickable(true);
            String msg = result.getMessage();
            Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(msg)
                    ? getString(R.string.http_request_err) + result.code : msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the account to Reg.aspx. Returns the user id for Status 1, "" for another status (with
     * the server's Msg) and null when the request or the parsing fails.
     */
    public class AccountRegisterTask extends AsyncTask<Void, Void, String> {
        public final String userName;
        public final String password;
        public final String phone;
        public final String code;
        public int status = Integer.MIN_VALUE;
        public String errorMsg;

        public AccountRegisterTask(String userName, String password, String phone, String code) {
            this.userName = userName;
            this.password = password;
            this.phone = phone;
            this.code = code;
        }

        @Override
        public void onPreExecute() {
            binding.secondButton.setEnabled(false);
        }

        @Override
        public String doInBackground(Void... voids) {
            String url = String.format(Locale.CHINA, "%sReg.aspx", ServerConfig.getMobileWebUrl());
            ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            params.add(new Pair<String, String>("UserName", userName));
            params.add(new Pair<String, String>("UserPwd", password));
            params.add(new Pair<String, String>("Phone", phone));
            params.add(new Pair<String, String>("Code", code));
            HttpResult result = HttpHelper.postForm(url, params);
            String userId = null;
            if (result.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(result.getData());
                    status = json.getInt("Status");
                    if (status == 1) {
                        userId = json.getString("UserID");
                    } else {
                        errorMsg = json.getString("Msg");
                        userId = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return userId;
        }

        @Override
        public void onPostExecute(String userId) {
            binding.secondButton.setEnabled(true);
            if (TextUtils.isEmpty(userId)) {
                String text;
                if (!TextUtils.isEmpty(errorMsg)) {
                    text = errorMsg;
                } else if (status == Integer.MIN_VALUE) {
                    text = getString(R.string.register_failed);
                } else {
                    text = getString(R.string.register_failed_code) + status;
                }
                Toast.makeText(RegisterActivity.this, text, Toast.LENGTH_SHORT).show();
                return;
            }
            ConfigStore.savePreference(RegisterActivity.this, "userId", userId);
            MainApp.saveAccount(userName, password);
            Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(RegisterActivity.this, UserRegisterActivity.class));
            finish();
        }
    }
}
