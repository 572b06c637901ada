/*
 * Registers a user for the chosen area in the background and, on success, stores the user id and
 * opens the home screen. doInBackground sends the area code and reads Status: status 1 returns the
 * UserID, any other status returns an empty string and keeps the server message. onPostExecute
 * picks the toast text from errorMsg, status and the returned id.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.UserRegisterActivity;
import android.media.ViviTV.model.AreaInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<Void, Void, String> {
	public final AreaInfo areaInfo;
	public final UserRegisterActivity activity;
	/**
	 * MIN_VALUE marks that no Status was read, because the request failed or the response could
	 * not be parsed.
	 */
	public int status = Integer.MIN_VALUE;
	public String errorMsg;

	public RegisterTask(UserRegisterActivity activity, AreaInfo areaInfo) {
		this.activity = activity;
		this.areaInfo = areaInfo;
	}

	@Override
	public void onPreExecute() {
		// Disabled while the request runs so it cannot be sent twice; onPostExecute enables it
		// again.
		activity.registerButton.setEnabled(false);
	}

	@Override
	public String doInBackground(Void... params) {
		String userId = null;
		String registerUrl = String.format(Locale.CHINA, "%sReg.aspx", ServerConfig.getBaseUrl());
		final ArrayList<Pair<String, String>> bodyList = new ArrayList<>();
		bodyList.add(new Pair("AreaID", areaInfo.getCode()));
		HttpResult response = HttpHelper.getWithParams(registerUrl, bodyList);
		if (response.isSuccess()) {
			try {
				JSONObject jsonObject = new JSONObject(response.getData());
				status = jsonObject.getInt("Status");

				if (status == 1) {
					userId = jsonObject.getString("UserID");

				} else {
					errorMsg = jsonObject.getString("Msg");
					// An empty id, like null, sends onPostExecute to the error toast.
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
		activity.registerButton.setEnabled(true);

		// Toast text order: the server message, then a generic failure when no status was read,
		// then the failure text plus the code, so status 3 appends "3".
		if (TextUtils.isEmpty(userId)) {
			Toast toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
			if (!TextUtils.isEmpty(errorMsg)) {
				toast.setText(errorMsg);

			} else {
				if (status == Integer.MIN_VALUE) {
					toast.setText(R.string.register_failed);

				} else {
					String text = activity.getResources().getString(R.string.register_failed_code) + status;
					toast.setText(text);
				}
			}
			toast.show();

		} else {
			ConfigStore.savePreference(activity, "userId", userId);
			Intent intent = new Intent(activity, HomeActivity.class);
			// Set before startActivity, so it is already true when HomeActivity starts.
			MainApp.justRegistered = true;
			activity.startActivity(intent);
			// The register screen is finished so Back does not return to it, and the fade
			// animations replace the default transition.
			activity.finish();
			activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		}
	}
}
