/*
 * Checks a candidate server address with an HTTP GET off the main thread, keeping the confirm
 * button disabled until the answer arrives. A 200 status applies the address at once. Any other
 * status opens a dialog showing the code, whose positive button passes the address to
 * ServerAddressConfirmListener and whose negative button uses the shared cancel callback.
 */
package unnamed;

import android.media.ViviTV.activity.ServerAddressSettingActivity;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

public class ServerAddressCheckTask extends AsyncTask<Void, Void, Integer> {

    public final ServerAddressSettingActivity activity;

    public final String address;

    public ServerAddressCheckTask(ServerAddressSettingActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onPreExecute() {
        activity.confirmButton.setEnabled(false);
    }

    @Override
    public Integer doInBackground(Void... voids) {
        // Stays -1001 when the request throws, so the dialog then shows -1001 as the code.
        int statusCode = -1001;
        try {
            HttpResult httpResult = HttpHelper.get(address);
            statusCode = httpResult.status;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusCode;
    }

    @Override
    public void onPostExecute(Integer integer) {
        activity.confirmButton.setEnabled(true);
        // doInBackground always returns a value, so unboxing here cannot meet null.
        if (integer != 200) {
            String content = String.format(Locale.CHINA, activity.getString(2131821390), Integer.valueOf(integer));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(2131821423);
            builder.content(content);
            builder.positiveText(2131820881);
            builder.negativeText(2131820701);
            builder.onPositive(new ServerAddressConfirmListener(activity, address));
            builder.onNegative(ServerAddressCancelCallback.INSTANCE);
            builder.build().show();
        } else {
            activity.applyServerAddress(address);
        }
    }
}
