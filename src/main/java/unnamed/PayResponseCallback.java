/*
 * OkHttp callback for the pay entry activity's request. On failure it dismisses the progress
 * dialog and closes the activity. On a response it stores the body text as responseInfo in the
 * private userInfo preferences, then closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tordarel.wenzhoutv.wxapi.WXPayEntryActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayResponseCallback implements Callback {
    public final WXPayEntryActivity activity;
    public PayResponseCallback(WXPayEntryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call httpCall, IOException e) {
        activity.progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse2) throws IOException {
        // If reading the body throws, the IOException leaves onResponse before the activity is
        // finished.
        String resp = httpResponse2.body().string();
        SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        editor.putString("responseInfo", resp);
        editor.commit();
        activity.finish();
        activity.progressDialog.dismiss();
    }
}
