package unnamed;

import cn.tordarel.wenzhoutv.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads access_token and openid from the token response, then requests the user profile, which
 * PayResponseCallback handles.
 */
public class WxUserInfoCallback implements HttpCallback {
    public final WXPayEntryActivity activity;

    public WxUserInfoCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Duplicable call, IOException e) {
        // Failure only dismisses the progress dialog.
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Duplicable call, Response response) {
        String token = response.body.string();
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
        HttpClient2 httpClient = new HttpClient2();
        Key.HttpRequestBuilder httpRequestBuilder = new Key.HttpRequestBuilder();
        httpRequestBuilder.url(wxUserInfoUrl);
        httpRequestBuilder.get();

        Duplicable httpCall = httpClient.newCall(httpRequestBuilder.build());
        HttpCallback callback = new PayResponseCallback(payActivity);
        ((HttpResponse4) httpCall).enqueue(callback);
    }
}
