package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.SettingAuthorizationFragment;
import android.media.ViviTV.model.TrialInfoObtained;
import android.os.AsyncTask;

public class TrialAuthTask extends AsyncTask<Void, Void, TrialInfoObtained>
{
    public final SettingAuthorizationFragment fragment;

    public TrialAuthTask(SettingAuthorizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public TrialInfoObtained doInBackground(Void... voids) {
        return ActiveInfoLoader.fetchTrialInfo(fragment.getActivity());
    }

    @Override
    public void onPostExecute(TrialInfoObtained obtained) {
        fragment.binding.trialButton.setEnabled(true);
        // Null means the request itself failed; it is shown with code -1000.
        if (obtained ==null) {
            fragment.binding.statusText.setText(fragment.getResources().getString(R.string.http_request_err) + "-1000");
        }else {
            // Codes 0 and -8 both carry usable credentials; they are filled in and login is
            // started by a simulated click.
            if (obtained.getErrorCode() == 0 || obtained.getErrorCode() == -8) {
                fragment.binding.userNameEdit.setText(obtained.getUserName());
                fragment.binding.passwordEdit.setText(obtained.getPassword());
                fragment.binding.loginButton.performClick();
            }else {
                fragment.binding.statusText.setText(obtained.getMsg() + obtained.getErrorCode());
            }
        }
    }

    @Override
    public void onPreExecute() {
        fragment.binding.statusText.setText(R.string.trial_authorize_loading);
        // Stays disabled until onPostExecute re-enables it, which blocks repeated requests.
        fragment.binding.trialButton.setEnabled(false);
    }
}
