package unnamed;

import cn.tordarel.wenzhoutv.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads access_token and openid from the token response, then requests the user profile, which
 * PayResponseCallback handles.
 */
public class WxUserInfoCallback implements Callback {
    public final WXPayEntryActivity activity;

    public WxUserInfoCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure only dismisses the progress dialog.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String token = response.body().string();
        String accessToken = null;
        String openid = null;

        try {
            JSONObject wxConfig = new JSONObject(token);
            accessToken = wxConfig.getString("access_token");
            openid = wxConfig.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WXPayEntryActivity payActivity = this.activity;
        OrderViewBinder order = WXPayEntryActivity.pendingOrder;
        Objects.requireNonNull(payActivity);

        String wxUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder httpRequestBuilder = new Request.Builder();
        httpRequestBuilder.url(wxUserInfoUrl);
        httpRequestBuilder.get();

        Call httpCall = httpClient.newCall(httpRequestBuilder.build());
        Callback callback = new PayResponseCallback(payActivity);
        httpCall.enqueue(callback);
    }
}
