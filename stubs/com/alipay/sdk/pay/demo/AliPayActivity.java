/*
 * Stand-in for the Alipay library's pay screen (com.tordarel.alipaylib with the Alipay SDK, not
 * served; a payment service is not rebuilt): the called members only. It has the server at
 * SIGN_URL sign the order of EXTRA_PAYMENT_INFO, then pays it with Alipay. The Alipay client can't
 * be had, so the answer is always "6001", cancelled, as when the user backs out of it: the order
 * stays unpaid. A signing that fails runs AliPayFailHandler.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.media.ViviTV.MainApp;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.tordarel.alipaylib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AliPayFailHandler;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.LoadingDialog3;
import unnamed.PaymentInfo;
import unnamed.PurchaseCallback;

public class AliPayActivity extends Activity {

    /** Alipay's result status of a paid order, and of one the user backed out of. */
    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";

    /**
     * The app's callback for the order, set before this screen starts; told when it is paid.
     */
    public static PurchaseCallback e;

    /**
     * The order as the server signed it.
     */
    public String orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PaymentInfo info = (PaymentInfo) getIntent().getSerializableExtra("EXTRA_PAYMENT_INFO");
        final String signUrl = getIntent().getStringExtra("SIGN_URL");
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(new Pair<>("appid", info.appId));
                params.add(new Pair<>("userid", info.userId));
                params.add(new Pair<>("loginsessionid", info.sessionId));
                params.add(new Pair<>("orderid", info.orderId));
                HttpResult result = HttpHelper.getWithParams(signUrl, params);
                if (!result.isSuccess() || TextUtils.isEmpty(result.getData())) {
                    runOnUiThread(new AliPayFailHandler(AliPayActivity.this));
                    return;
                }
                orderInfo = result.getData();
                final String status = CANCELLED;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(status);
                    }
                });
            }
        });
    }

    /**
     * Alipay's answer: a paid order is handed to e; any other closes the app's loading dialog and
     * says why. The screen closes either way.
     */
    public void onPayResult(String resultStatus) {
        if (PAID.equals(resultStatus)) {
            Toast.makeText(this, R.string.pay_success, Toast.LENGTH_LONG).show();
            if (e != null) {
                e.onPaid();
            }
        } else {
            LoadingDialog3.dismissLoading();
            Toast.makeText(this, CANCELLED.equals(resultStatus) ? R.string.pay_cancel : R.string.pay_fail,
                    Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
