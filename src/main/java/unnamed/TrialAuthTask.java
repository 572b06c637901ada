/*
 * Requests trial credentials off the UI thread for the authorization settings screen. onPreExecute
 * shows a loading message and disables the trial button, and doInBackground asks ActiveInfoLoader
 * for the trial info. onPostExecute re-enables the button, then either fills in the user name and
 * password and clicks the activate button, or shows an error together with its code.
 */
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
        fragment.binding.btnTrial.setEnabled(true);
        // A null result shows the HTTP request error text with -1000 appended.
        if (obtained ==null) {
            fragment.binding.tvState.setText(fragment.getResources().getString(R.string.http_request_err) + "-1000");
        }else {
            // Error code -8 is treated like success, so the returned credentials are still filled
            // in and activation is triggered.
            if (obtained.getErrorCode() == 0 || obtained.getErrorCode() == -8) {
                fragment.binding.edtAuthUserName.setText(obtained.getUserName());
                fragment.binding.edtAuthPassword.setText(obtained.getPassword());
                fragment.binding.btnActive.performClick();
            }else {
                // The numeric code is appended directly after the message, with no separator.
                fragment.binding.tvState.setText(obtained.getMsg() + obtained.getErrorCode());
            }
        }
    }

    @Override
    public void onPreExecute() {
        fragment.binding.tvState.setText(R.string.trial_authorize_loading);
        fragment.binding.btnTrial.setEnabled(false);
    }
}
