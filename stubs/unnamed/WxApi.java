/*
 * Stand-in for the WeChat Open SDK's API object (a payment and sign-in service, not rebuilt): the
 * called members only. It keeps what the app registers and reads WeChat's answers from the intent
 * WeChat starts the app's entry screen with; it makes no answer of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WxApi implements WxApiProvider {

    /** The extras of an answer: its type (1 sign-in, 2 share, 5 pay), error code and sign-in code. */
    public static final String EXTRA_TYPE = "wx_resp_type";
    public static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    public static final String EXTRA_AUTH_CODE = "wx_resp_auth_code";

    /** WeChat's pay screen, once looked up. */
    public static String payEntryClassName;

    public final Context context;
    public final boolean checkSignature;
    public String appId;

    public WxApi(Context context, String appId, boolean checkSignature) {
        this.context = context;
        this.appId = appId;
        this.checkSignature = checkSignature;
    }

    /**
     * Hands WeChat's answer in the intent to the handler; false when the intent holds none.
     */
    public boolean handleIntent(Intent intent, WxEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_TYPE)) {
            return false;
        }
        int type = extras.getInt(EXTRA_TYPE);
        BaseSdkResponse response;
        if (type == 1) {
            AuthResponse auth = new AuthResponse();
            auth.code = extras.getString(EXTRA_AUTH_CODE);
            response = auth;
        } else {
            response = new BaseSdkResponse(type);
        }
        response.errCode = extras.getInt(EXTRA_ERR_CODE);
        handler.onResp(response);
        return true;
    }
}
