/*
 * Shows a user registration form with a name field, an address field and a spinner of five areas.
 * On submit, onClick checks that all three values are present, stores them with ConfigStore and
 * starts a RegisterUserTask. If a "userId" preference already exists, onCreateView fills the form
 * from the stored values and locks it instead.
 */
package android.media.ViviTV.fragmens;

import android.content.res.Resources;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AreaInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.RegisterUserTask;
import unnamed.ConfigStore;
import unnamed.AreaAdapter;

public class SettingUserRegisterFragment extends BaseSlaveFragment implements View.OnClickListener {

    public EditText userNameInput;
    public Button submitButton;
    public EditText addressInput;
    public Spinner areaSpinner;
    public Toast toast;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_submit) {

            // Both text values are trimmed, so input made only of spaces counts as empty.
            String userName = this.userNameInput.getText().toString().trim();
            String address = this.addressInput.getText().toString().trim();
            AreaInfo areaInfo = null;
            if (this.areaSpinner.getSelectedItem() instanceof AreaInfo) {
                areaInfo = (AreaInfo) this.areaSpinner.getSelectedItem();
            }

            // Any missing value shows the shared toast and stops. The task is started only when
            // the name, area and address are all present.
            if (TextUtils.isEmpty(userName) || areaInfo == null || TextUtils.isEmpty(address)) {
                this.toast.setText(2131821405);
                this.toast.show();
            } else {
                // The values are saved before the registration task starts, with the area stored
                // by its code.
                ConfigStore.savePreference(getActivity(), "userName", userName);
                ConfigStore.savePreference(getActivity(), "area", areaInfo.getCode());
                ConfigStore.savePreference(getActivity(), "address", address);
                new RegisterUserTask(this, userName, areaInfo, address).execute(new Void[0]);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493029, (ViewGroup) null);
        this.userNameInput = inflate.findViewById(R.id.editText_username);
        this.areaSpinner = inflate.findViewById(R.id.spinner_area);
        this.submitButton = inflate.findViewById(R.id.button_submit);
        this.addressInput = inflate.findViewById(R.id.editText_address);
        // Key listeners are set on the submit button, name field and spinner only.
        this.submitButton.setOnKeyListener(keyListener);
        this.userNameInput.setOnKeyListener(keyListener);
        this.areaSpinner.setOnKeyListener(keyListener);
        this.submitButton.setOnClickListener(this);
        // One Toast is created with empty text and reused by onClick, which replaces its text
        // before showing it.
        this.toast = Toast.makeText(getActivity(), "", 0);
        Resources resources = getResources();
        ArrayList<AreaInfo> arrayList = new ArrayList<>();
        // The five areas have the codes "0" to "4", which match the "area" value saved by onClick.
        arrayList.add(new AreaInfo(resources.getString(2131820673), "0"));
        arrayList.add(new AreaInfo(resources.getString(2131820674), "1"));
        arrayList.add(new AreaInfo(resources.getString(2131820675), "2"));
        arrayList.add(new AreaInfo(resources.getString(2131820676), "3"));
        arrayList.add(new AreaInfo(resources.getString(2131820677), "4"));
        this.areaSpinner.setAdapter(new AreaAdapter(getActivity(), arrayList));
        // A non-empty userId means registration was already done, so the form is shown read-only.
        if (!TextUtils.isEmpty(ConfigStore.getPreference(getActivity(), "userId"))) {

            String userName = ConfigStore.getPreference(getActivity(), "userName");
            String area = ConfigStore.getPreference(getActivity(), "area");
            String address = ConfigStore.getPreference(getActivity(), "address");
            this.userNameInput.setText(userName);
            this.addressInput.setText(address);
            int i = 0;
            while (true) {
                // Selects the first area whose code matches the stored one. If none matches, the
                // spinner keeps its default selection.
                if (i >= this.areaSpinner.getCount()) {
                    break;
                } else if (((AreaInfo) this.areaSpinner.getItemAtPosition(i)).getCode().equals(area)) {
                    this.areaSpinner.setSelection(i);
                    break;
                } else {
                    i++;
                }
            }
            this.userNameInput.setEnabled(false);
            this.userNameInput.setFocusable(false);
            this.addressInput.setEnabled(false);
            this.addressInput.setFocusable(false);
            this.areaSpinner.setEnabled(false);
            // The submit button is made INVISIBLE (4), which keeps its place in the layout.
            this.submitButton.setVisibility(4);
        }

        return inflate;
    }

    @Override
    public void requestFocusOnChild() {
        // userNameInput is null until onCreateView has run, so focus is only requested once the
        // view exists.
        if (this.userNameInput != null) {
            this.userNameInput.requestFocus();
        }
    }
}
