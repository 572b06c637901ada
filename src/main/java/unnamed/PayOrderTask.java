/*
 * Creates a purchase order on the server in the background, then starts payment through Alipay or
 * WeChat according to the activity's payType. doInBackground posts the session, user, target,
 * movie and VIP pack fields to BuyGoldOrderAdd.aspx. It parses a BuyGoldOrder only when the
 * reply's status is "1"; any other reply or any exception yields null. On the main thread,
 * onPostExecute reports failure for null and launches AliPayActivity for the Alipay type. For the
 * WeChat type it registers the app with the WeChat client, checks that the client is installed
 * with verified signatures, and then requests the WeChat order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.model.BuyGoldOrder;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.AliPayActivity;
import com.tordarel.wenzhoutv.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;

public class PayOrderTask extends AsyncTask {
  @Override
  public Object doInBackground(Object[] params) {
    try {
      PurchaseActivity purchaseActivity = this.activity;
      List list = new ArrayList();
      list.add(new Pair("loginsessionid", purchaseActivity.loginSessionId));
      list.add(new Pair("devicetype", "Android_Land"));
      list.add(new Pair("userid", purchaseActivity.userId));
      list.add(new Pair("targettype", purchaseActivity.targetType));
      list.add(new Pair("movieid", purchaseActivity.movieId));
      list.add(new Pair("vippackid", purchaseActivity.vipPackId));
      // postForm blocks until the reply arrives; doInBackground runs on a worker thread, so this
      // wait does not hold the UI.
      HttpResult result =
          HttpHelper.postForm(ServerConfig.getMobileWebUrl() + "pay/BuyGoldOrderAdd.aspx", list);
      JSONObject jSONObject = new JSONObject(result.getData());
      // getString throws JSONException when status is absent, and the catch below turns that into
      // a null result like any other failure.
      if ("1".equals(jSONObject.getString("status"))) {
        // The whole reply object is deserialized, so BuyGoldOrder takes its fields from the same
        // JSON that carried the status.
        return (BuyGoldOrder) new Gson().fromJson(jSONObject.toString(), BuyGoldOrder.class);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void onPostExecute(Object result) {
    BuyGoldOrder buyGoldOrder = (BuyGoldOrder) result;
    // Null covers both a server status other than "1" and any exception, so the loading dialog is
    // closed and a generic data error is shown.
    if (buyGoldOrder == null) {
      LoadingDialog3.dismissLoading();
      BaseActivity baseActivity = this.activity;
      Toast.makeText(baseActivity, baseActivity.getResources().getString(R.string.data_errer), 1).show();
      return;
    }
    PurchaseActivity purchaseActivity2 = this.activity;
    PayType payType = purchaseActivity2.payType;
    // Payment types other than ALI_PAY and WX_PAY match neither branch, and nothing further
    // happens.
    if (PayType.ALI_PAY == payType) {
      PurchaseOrderTask purchaseOrderTask = new PurchaseOrderTask(purchaseActivity2, buyGoldOrder);
      String orderId = String.valueOf(buyGoldOrder.getRecordId());
      boolean debug = MainApp.debug;
      String str = purchaseActivity2.userId;
      String str2 = purchaseActivity2.loginSessionId;
      String signUrl = StringUtils.buildUrl(new StringBuilder(), "pay/alipay/getSignName.aspx");
      PaymentInfo paymentInfo =
          new PaymentInfo(
              "YOUR_ALIPAY_APP_ID",
              str,
              str2,
              orderId);
      // The completion task is stored in a static field on AliPayActivity before that activity is
      // started, so it is already in place when the activity runs.
      AliPayActivity.e = purchaseOrderTask;
      Intent intent = new Intent();
      intent.addFlags(268435456);
      intent.setClass(purchaseActivity2, AliPayActivity.class);
      intent.putExtra("EXTRA_PAYMENT_INFO", paymentInfo);
      intent.putExtra("SIGN_URL", signUrl);
      purchaseActivity2.startActivity(intent);
      return;
    }
    if (PayType.WX_PAY == payType) {
      OrderViewHolder orderViewHolder = new OrderViewHolder(purchaseActivity2, buyGoldOrder);
      String orderId2 = String.valueOf(buyGoldOrder.getRecordId());
      String sb3 = StringUtils.buildUrl(new StringBuilder(), "pay/weixin/AddOrder.aspx");
      String str3 = purchaseActivity2.userId;
      String str4 = purchaseActivity2.loginSessionId;
      boolean debug2 = MainApp.debug;
      WxApi createWXAPI = (WxApi) DisplayUtil.createApi(purchaseActivity2, "YOUR_WECHAT_APP_ID", false);
      // Registration with the WeChat client is attempted only when the signature check passes. A
      // failure is only logged, and the flow continues to the install check below.
      if (!DisplayUtil.verifyAppSignature(createWXAPI.context, "com.tencent.mm", createWXAPI.checkSignature)) {
        Log.e("MicroMsg.SDK.WXApiImplV10", "register app failed for wechat app signature check failed");
      } else {
        Log.d("MicroMsg.SDK.WXApiImplV10", "registerApp, appId = YOUR_WECHAT_APP_ID");
        createWXAPI.appId = "YOUR_WECHAT_APP_ID";
        Log.d("MicroMsg.SDK.WXApiImplV10", "registerApp, appId = YOUR_WECHAT_APP_ID");
        createWXAPI.appId = "YOUR_WECHAT_APP_ID";
        Log.d("MicroMsg.SDK.WXApiImplV10", "register app " + createWXAPI.context.getPackageName());
        String content = "weixin://registerapp?appid=" + createWXAPI.appId;
        Context context = createWXAPI.context;
        String error;
        if (context == null) {
          error = "send fail, invalid argument";
          Log.e("MicroMsg.SDK.MMessage", error);
        } else if (!DisplayUtil.isEmpty("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER")) {
          String permission = null;
          if (!DisplayUtil.isEmpty("com.tencent.mm")) {
            permission = "com.tencent.mm.permission.MM_MESSAGE";
          }
          // Broadcast the app registration to the WeChat client
          Intent intent = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");
          String packageName = context.getPackageName();
          intent.putExtra("_mmessage_sdkVersion", 603979778);
          intent.putExtra("_mmessage_appPackage", packageName);
          intent.putExtra("_mmessage_content", content);
          intent.putExtra("_mmessage_support_content_type", 0L);
          // The checksum is computed from the same content, SDK version number and package name
          // that are put in the extras, so a change to any of them must be matched here.
          intent.putExtra("_mmessage_checksum", DisplayUtil.computeChecksum(content, 603979778, packageName));
          // When a permission was set, only receivers holding it get the broadcast.
          context.sendBroadcast(intent, permission);
          Log.d("MicroMsg.SDK.MMessage", "send mm message, intent=" + intent + ", perm=" + permission);
        } else {
          error = "send fail, action is null";
          Log.e("MicroMsg.SDK.MMessage", error);
        }
      }
      boolean isWXAppInstalled;
      try {
        // NameNotFoundException means the client is not installed; a package that is found still
        // counts as missing unless its signatures verify.
        PackageInfo packageInfo = createWXAPI.context.getPackageManager().getPackageInfo("com.tencent.mm", 64);
        if (packageInfo != null) {
          isWXAppInstalled = DisplayUtil.verifySignatures(createWXAPI.context, packageInfo.signatures, createWXAPI.checkSignature);
        } else {
          isWXAppInstalled = false;
        }
      } catch (PackageManager.NameNotFoundException e) {
        isWXAppInstalled = false;
      }
      // Without an installed, verified client, the order request is never sent.
      if (!isWXAppInstalled) {
        Toast.makeText(purchaseActivity2, purchaseActivity2.getString(R.string.please_install_wx), 1).show();
        return;
      }
      WeChatPayLauncher weChatPayLauncher = new WeChatPayLauncher(purchaseActivity2, orderViewHolder);
      OkHttpClient httpClient2 = new OkHttpClient();
      FormBody.Builder formBuilder = new FormBody.Builder();
      formBuilder.add("userid", str3);
      formBuilder.add("loginsessionid", str4);
      formBuilder.add("orderid", orderId2);
      formBuilder.add("appid", "YOUR_WECHAT_PAY_APP_ID");
      // The order request is a GET with its parameters in the query string. For example, user u1,
      // session s1 and order 42 give AddOrder.aspx?userid=u1&loginsessionid=s1&orderid=42&appid=
      // followed by the WeChat pay app id.
      String format =
          String.format(
              Locale.CHINA,
              "%s?userid=%s&loginsessionid=%s&orderid=%s&appid=%s",
              sb3,
              str3,
              str4,
              orderId2,
              "YOUR_WECHAT_PAY_APP_ID");
      Request.Builder httpRequestBuilder = new Request.Builder();
      httpRequestBuilder.url(format);
      httpRequestBuilder.get();
      Call call = httpClient2.newCall(httpRequestBuilder.build());
      // enqueue runs the call asynchronously, so onPostExecute returns before the order reply
      // reaches WxPayCallback.
      call.enqueue(new WxPayCallback(purchaseActivity2, orderViewHolder, weChatPayLauncher));
    }
  }

  public PayOrderTask(PurchaseActivity purchaseActivity) {
    this.activity = purchaseActivity;
  }

  public final PurchaseActivity activity;
}
