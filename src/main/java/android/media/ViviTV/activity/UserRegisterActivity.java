package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AreaInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AreaAdapter;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.RegisterTask;
import unnamed.ServerConfig;

/**
 * Registers the user in an area (after a new account): the areas come from the server
 * (GetAreaList: [{AreaID, AreaName}]); RegisterTask posts the chosen AreaID to Reg.aspx and goes
 * on to home.
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    public Spinner areaSpinner;
    public Button registerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_user_register);
        areaSpinner = findViewById(R.id.spinner_area);
        registerButton = findViewById(R.id.button_register);
        registerButton.setOnClickListener(this);
        new AreaListTask().executeOnExecutor(MainApp.executor);
    }

    @Override
    public void onClick(View view) {
        if (view == registerButton) {
            if (!(areaSpinner.getSelectedItem() instanceof AreaInfo)) {
                Toast.makeText(this, R.string.register_form_incomplete, Toast.LENGTH_SHORT).show();
                return;
            }
            new RegisterTask(this, (AreaInfo) areaSpinner.getSelectedItem()).execute();
        }
    }

    /**
     * Loads the area list; the register button waits for it. A failed load shows the server's
     * message, or the request error with its code.
     */
    public class AreaListTask extends AsyncTask<Void, Void, HttpResult> {
        public final ArrayList<AreaInfo> areas = new ArrayList<AreaInfo>();

        @Override
        public void onPreExecute() {
            registerButton.setEnabled(false);
        }

        @Override
        public HttpResult doInBackground(Void... voids) {
            HttpResult result = HttpHelper.get(ServerConfig.getMobileWebUrl() + "GetAreaList");
            if (result.isSuccess()) {
                try {
                    JSONArray array = new JSONArray(result.getData());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        areas.add(new AreaInfo(item.getString("AreaName"), item.getString("AreaID")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(HttpResult result) {
            registerButton.setEnabled(true);
            if (!result.isSuccess()) {
                String msg = result.getMessage();
                Toast.makeText(UserRegisterActivity.this, TextUtils.isEmpty(msg)
                        ? getString(R.string.http_request_err) + result.code : msg, Toast.LENGTH_SHORT).show();
            }
            areaSpinner.setAdapter(new AreaAdapter(UserRegisterActivity.this, areas));
        }
    }
}
