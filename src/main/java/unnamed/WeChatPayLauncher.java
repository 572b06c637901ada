/*
 * Sends a WeChat pay request. It builds a PayReq from the order fields, checks the installed
 * WeChat app's signature and validates the request. It then sends the request bundle to WeChat's
 * pay entry class. That class name is cached in a static field, taken first from stored
 * preferences and then from WeChat's manifest metadata. The order callback is stored as
 * WXPayEntryActivity's pending order on every path.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.tordarel.wenzhoutv.wxapi.WXPayEntryActivity;

public final class WeChatPayLauncher implements PayApi {

    public final OrderViewBinder callback;
    public final Context context;

    public WeChatPayLauncher(Context context, OrderViewBinder callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void sendPayRequest(String appId, String partnerId, String prepayId, String nonceStr,
                               String timestamp, String packageName) {

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // packageValue is fixed; the last parameter is stored as the signature.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = packageName;
        WxApi api = (WxApi) DisplayUtil.createApi(context, "YOUR_WECHAT_APP_ID", false);
        // A failed signature check only logs, and nothing is sent.
        if (!DisplayUtil.verifyAppSignature(api.context, "com.tencent.mm", api.checkSignature)) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
        } else if (req.checkArgs()) {
            Log.d("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = 5");
            Bundle extras = new Bundle();
            req.toBundle(extras);
            // The lookup runs only while the cached name is null, so after one success later calls
            // skip it.
            if (WxApi.payEntryClassName == null) {
                Context context = api.context;
                WxApi.payEntryClassName = new WxPreferences(context).getString("_wxapp_pay_entry_classname_", null);
                Log.d("MicroMsg.SDK.WXApiImplV10", "pay, set wxappPayEntryClassname = " + WxApi.payEntryClassName);
                if (WxApi.payEntryClassName == null) {
                    try {
                        // Any failure here, including absent metadata, is logged and leaves the
                        // name null.
                        WxApi.payEntryClassName = context.getPackageManager().getApplicationInfo("com.tencent.mm", 128).metaData.getString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", null);
                    } catch (Exception e) {
                        Log.e("MicroMsg.SDK.WXApiImplV10", "get from metaData failed : " + e.getMessage());
                    }
                }
            }
            if (WxApi.payEntryClassName == null) {
                Log.e("MicroMsg.SDK.WXApiImplV10", "pay fail, wxappPayEntryClassname is null");
                // Without an entry class the request is dropped, but the callback is still
                // registered before returning.
                WXPayEntryActivity.pendingOrder = callback;
                return;
            }
            SendRequest dataInfo = new SendRequest();
            dataInfo.bundle = extras;
            dataInfo.targetPackage = "com.tencent.mm";
            dataInfo.targetClassName = WxApi.payEntryClassName;
            DisplayUtil.sendToApp(api.context, dataInfo);
        } else {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail");
        }
        WXPayEntryActivity.pendingOrder = callback;
    }}
