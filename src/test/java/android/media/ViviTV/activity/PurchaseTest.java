package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.model.PurchaseListInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.pay.demo.AliPayActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.tordarel.wenzhoutv.wxapi.WXPayEntryActivity;
import server.Server;
import unnamed.PayType;
import unnamed.PaymentInfo;
import unnamed.PurchaseOrderTask;
import unnamed.ServerConfig;
import unnamed.StandInServerRule;
import unnamed.StringUtils;
import unnamed.WxApi;

/**
 * Purchase against the stand-in server, which keeps every order unpaid: the VIP packages, an
 * order with its pay code, the order list; Alipay's stand-in answers cancelled and the screen
 * stays; WeChat (played by the test) answering paid closes the purchase with the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class PurchaseTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the portrait purchase, picks the second package and confirms paying it the way given. */
    private PurchaseActivity confirmPayment(PayType way) throws Exception {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(app, PurchaseActivity.class).putExtra("payType", "VipPackage")).setup().get();
        waitFor(() -> purchase.adapter.getCount() == 3);
        purchase.adapter.getView(1, null, purchase.gridView).performClick();
        purchase.pay(way);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return purchase;
    }

    @Test
    public void packagesAnOrderWithItsPayCodeAndTheOrderListedUnpaid() throws Exception {
        PackagePurchaseActivity packages = Robolectric.buildActivity(PackagePurchaseActivity.class).setup().get();
        waitFor(() -> packages.binding.packageList.getChildCount() == 3);
        packages.binding.packageList.getChildAt(0).performClick();
        Intent scan = shadowOf(packages).getNextStartedActivityForResult().intent;
        assertEquals("1", scan.getStringExtra("purchaseID"));

        ScanPurchaseActivity pay = Robolectric.buildActivity(ScanPurchaseActivity.class, scan).setup().get();
        waitFor(() -> pay.binding.imageView.getDrawable() != null);
        assertEquals(pay.getString(R.string.scan_purchase_waiting), pay.binding.thirdTextView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());

        PurchaseListActivityPortrait list = Robolectric.buildActivity(PurchaseListActivityPortrait.class).setup().get();
        waitFor(() -> list.adapter != null);
        PurchaseListInfo order = list.orders.get(0);
        assertEquals("月度会员", order.getOrderName());
        assertEquals(30, order.getGoldNum());
        assertEquals("alipay", order.getPayType());
        assertEquals("", order.getPayTime());
    }

    @Test
    public void alipaysUnpaidAnswerLeavesThePurchaseOpen() throws Exception {
        PurchaseActivity purchase = confirmPayment(PayType.ALI_PAY);
        waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent started = shadowOf(purchase).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", ((PurchaseOrderTask) AliPayActivity.e).activity.vipPackId);

        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, started).setup().get();
        waitFor(alipay::isFinishing);
        assertEquals(app.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(purchase.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
    }

    @Test
    public void weChatsPaidAnswerClosesThePurchaseWithTheOrder() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayScreen");
        shadowOf(app.getPackageManager()).installPackage(wechat);

        WXPayEntryActivity.pendingOrder = null;
        PurchaseActivity purchase = confirmPayment(PayType.WX_PAY);
        waitFor(() -> WXPayEntryActivity.pendingOrder != null);
        Intent request = shadowOf(purchase).getNextStartedActivity();
        assertEquals("com.tencent.mm.PayScreen", request.getComponent().getClassName());
        assertTrue(request.getStringExtra("wx_pay_prepay_id").startsWith("wx"));

        Intent answer = new Intent(app, WXPayEntryActivity.class).putExtra(WxApi.EXTRA_TYPE, 5).putExtra(WxApi.EXTRA_ERR_CODE, 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        assertTrue(Integer.parseInt(shadowOf(purchase).getResultIntent().getStringExtra("result")) > 0);
    }

    @Test
    public void aFailedSigningAndAnEmptyPackageListAreToldAndClose() throws Exception {
        Intent unknownOrder = new Intent(app, AliPayActivity.class)
                .putExtra("EXTRA_PAYMENT_INFO", new PaymentInfo("app", "", "", "1"))
                .putExtra("SIGN_URL", StringUtils.buildUrl(new StringBuilder(), "pay/alipay/getSignName.aspx"));
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, unknownOrder).setup().get();
        waitFor(alipay::isFinishing);
        assertEquals(app.getString(R.string.order_build_fail_try), ShadowToast.getTextOfLatestToast());

        Server empty = new Server(folder.newFolder()).start(0);
        try {
            ServerConfig.setBaseUrl(empty.baseUrl());
            PackagePurchaseActivity packages = Robolectric.buildActivity(PackagePurchaseActivity.class).setup().get();
            waitFor(packages::isFinishing);
            assertEquals(app.getString(R.string.get_vip_buy_info_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            empty.stop();
        }
    }
}
