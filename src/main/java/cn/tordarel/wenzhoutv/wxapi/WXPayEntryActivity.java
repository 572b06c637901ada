/*
 * Receives the results the WeChat SDK sends back to the app and acts on them. Both onCreate and
 * onNewIntent hand the launching intent to the API object, which calls onResp with this activity
 * as the handler. For a payment result, onResp uses the static pendingOrder to mark the order paid
 * or to report failure. Every response then passes through a switch on the error code: it closes
 * the activity on codes -2 and -4, starts a login request for an auth code, or confirms a share.
 * pendingOrder must be set before a payment returns, or the payment branch is skipped.
 */
package cn.tordarel.wenzhoutv.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.tordarel.wenzhoutv.R;

import unnamed.AuthResponse;
import unnamed.BaseSdkResponse;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog3;
import unnamed.OrderViewBinder;
import unnamed.OrderViewHolder;
import unnamed.WxApi;
import unnamed.WxApiProvider;
import unnamed.WxEventHandler;
import unnamed.WxUserInfoCallback;

public class WXPayEntryActivity extends Activity implements WxEventHandler {
    /**
     * Static, so another screen can leave the order here before the SDK launches this activity; on
     * success it is cast to OrderViewHolder, so it must hold that type.
     */
    public static OrderViewBinder pendingOrder = null;
    public ProgressDialog progressDialog = null;

    public WxApiProvider wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is made on each create; the cast below needs it to also be a WxApi.
        wxApi = DisplayUtil.createApi(this, "YOUR_WX_APP_ID", false);
        Intent intent = getIntent();
        ((WxApi) wxApi).handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an already running instance receives a new
        // intent.
        setIntent(intent);
        ((WxApi) wxApi).handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseSdkResponse resp) {
        // 5: pay response
        if (resp.getType() == 5) {

            // With no pending order, payment results reach only the error-code switch below.
            if (pendingOrder != null) {
                int errCode = resp.errCode;
                if (errCode == 0) {
                    OrderViewHolder holder = (OrderViewHolder) pendingOrder;
                    // Marks the order as paid by its record ID on the screen that placed it, and
                    // finish then closes this activity.
                    holder.activity.markPaid(holder.order.getRecordId());
                    Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_LONG).show();
                    finish();
                } else if (errCode == -1) {
                    // payment failed, the activity stays open
                    Toast.makeText(this, getString(R.string.pay_fail), Toast.LENGTH_LONG).show();
                    LoadingDialog3.dismissLoading();
                } else {
                    // Code -2 shows the cancel message; any other nonzero code besides -1 shows
                    // the failure message, and both close the activity.
                    if (errCode == -2) {
                        Toast.makeText(this, getString(R.string.pay_cancel), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, getString(R.string.pay_fail), Toast.LENGTH_LONG).show();
                    }
                    LoadingDialog3.dismissLoading();
                    finish();
                }
            }
        }
        // Runs for every response type, including payments already handled above, so a cancelled
        // payment (-2) reaches finish a second time.
        switch (resp.errCode) {
            case -2:
            case -4:
                finish();
                break;
            case 0:
                switch (resp.getType()) {
                    // 1: auth response
                    case 1:
                        String code;
                        AuthResponse sendAuthResp = (AuthResponse) resp;
                        code = sendAuthResp.code;
                        // A spinner that cannot be cancelled or touched away stays up while the
                        // one-time code is exchanged.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setTitle(this.getString(R.string.tip));
                        progressDialog.setMessage(this.getString(R.string.login_wait));
                        progressDialog.show();
                        StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token");
                        // The query carries the app ID, the secret, the one-time code and the
                        // authorization_code grant type; the response goes to WxUserInfoCallback,
                        // which is given this activity.
                        url.append("?appid=").append("YOUR_WX_APP_ID").append("&secret=").append("YOUR_WX_APP_SECRET").append("&code=").append(code).append("&grant_type=authorization_code");
                        (new OkHttpClient().newCall(new Request.Builder().url(url.toString()).get().build()))
                                .enqueue(new WxUserInfoCallback(this));
                        break;
                    // 2: share response
                    case 2:
                        Toast.makeText(getApplicationContext(),
                                this.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
                break;

            // Any other error code leaves the activity open.
            default:
        }
    }
}
