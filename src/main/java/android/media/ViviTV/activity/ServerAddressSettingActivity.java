package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ConfigStore;
import unnamed.ServerAddressCheckTask;
import unnamed.ServerConfig;

/**
 * Sets the server address (reached from the other page of settings). The entered address is
 * probed first (ServerAddressCheckTask); an address that answers, or one the user applies anyway,
 * is saved under "server_address" (MainApp reads it at start) and used by the next request.
 */
public class ServerAddressSettingActivity extends BaseActivity implements View.OnClickListener {

    public EditText addressInput;
    public Button confirmButton;
    public Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_server_address_setting);
        addressInput = findViewById(R.id.etServerAddress);
        confirmButton = findViewById(R.id.btnConfirm);
        cancelButton = findViewById(R.id.btnCancel);
        addressInput.setText(ServerConfig.getBaseUrl());
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            String address = addressInput.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(this, R.string.server_address_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            new ServerAddressCheckTask(this, address).executeOnExecutor(MainApp.executor);
        } else if (view == cancelButton) {
            finish();
        }
    }

    /**
     * Saves the address for the next start and points the requests from now on at it.
     */
    public void applyServerAddress(String address) {
        ConfigStore.savePreference(this, "server_address", address);
        ServerConfig.setBaseUrl(address);
        Toast.makeText(this, R.string.server_address_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
