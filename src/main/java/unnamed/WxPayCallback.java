/*
 * Handles the reply to a WeChat Pay order request. It reads six signing fields from the JSON body
 * and passes them to a WeChatPayLauncher to start payment. Every failure ends in a
 * NullPointerException thrown from the callback, whether it is a network error, an empty body, a
 * missing field or a failed launch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * 微信支付回调
 */

public final class WxPayCallback implements Callback {
	public final OrderViewBinder params;
	public final PayApi callback;
	public final Context context;
	
	public WxPayCallback(Context context, OrderViewBinder params, PayApi callback) {
		this.context = context;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onResponse(final Call call, final Response response) throws IOException {
		String res = response.body().string();
		
		if(TextUtils.isEmpty(res)) {
			throw new NullPointerException();
		}
		
		String appId;
		String partnerId;
		String nonceStr;
		String prepayId;
		String sign;
		String timeStamp;
		try {
			JSONObject json = new JSONObject(res);
			appId = json.getString("appid");
			partnerId = json.getString("partnerid");
			nonceStr = json.getString("noncestr");
			prepayId = json.getString("prepayid");
			sign = json.getString("sign");
			timeStamp = json.getString("timestamp");
		} catch (Exception e) {
			throw new NullPointerException();
		}
		
		WeChatPayLauncher launcher = (WeChatPayLauncher) callback;
		try {
			// The argument order differs from the read order: prepayId comes before nonceStr, and
			// timeStamp comes before sign.
			launcher.sendPayRequest(appId, partnerId, prepayId, nonceStr, timeStamp, sign);
		} catch (Exception e) {
			throw new NullPointerException();
		}
	}

	@Override
	public void onFailure(Call call, final IOException e) {
		throw new NullPointerException();
	}
	
}
