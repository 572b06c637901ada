/*
 * Runnable that ends a failed order build: when AliPayActivity.e is set it dismisses
 * LoadingDialog3's loading indicator, then shows a long toast with the order_build_fail_try string
 * and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import com.alipay.sdk.pay.demo.AliPayActivity;
import com.tordarel.alipaylib.R;

public class AliPayFailHandler implements Runnable {
    public final AliPayActivity activity;
    public AliPayFailHandler(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(AliPayActivity.e != null) {
            LoadingDialog3.dismissLoading();
        }

        Toast.makeText(this.activity, this.activity.getString(R.string.order_build_fail_try), Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
