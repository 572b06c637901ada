package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.PurchaseInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.PayType;
import unnamed.PurchaseAdapter;
import unnamed.PurchaseDialogCallback;
import unnamed.PurchaseRunnable;
import unnamed.ServerConfig;

/**
 * VIP purchase of the portrait set-up (home route "openVip", the user centre's "open VIP" row):
 * the VIP packages of GetVipPackageList in a grid. The chosen package is paid with Alipay or
 * WeChat: once confirmed (PurchaseDialogCallback), PayOrderTask makes the order and hands it to
 * the way's payment app. A paid answer (markPaid) closes the screen with the order id as its
 * "result"; any other leaves it open.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseAdapter.PurchaseCallback {

    /**
     * Read by PurchaseDialogCallback as the order task starts (the value is not used).
     */
    public static final int STATE = 0;

    /**
     * What is bought ("VipPackage" or "Movie", the starting intent's "payType").
     */
    public String targetType;
    /**
     * The title of a "Movie" order; packages are bought here, so none.
     */
    public String movieId = "";
    /**
     * The package of the order, taken from the grid's choice when the user pays.
     */
    public String vipPackId = "";
    public String loginSessionId;
    public String userId;
    /**
     * The way the user pays with.
     */
    public PayType payType;
    public PurchaseAdapter adapter;
    public GridView gridView;
    /**
     * The package the user picked in the grid (set by the adapter).
     */
    public String selectedPackId;
    public final PurchaseHandler handler = new PurchaseHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetType = getIntent().getStringExtra("payType");
        if (TextUtils.isEmpty(targetType)) {
            targetType = "VipPackage";
        }
        loginSessionId = ConfigStore.getPreference(this, "sessionId");
        userId = ConfigStore.getPreference(this, "userId");
        int padding = dp(16);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding, padding, padding, padding);

        TextView titleText = newText(22);
        titleText.setText(R.string.purchase_vip_title);
        root.addView(titleText);

        gridView = new GridView(this);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        addPayButton(buttons, R.string.alipay_short, PayType.ALI_PAY);
        addPayButton(buttons, R.string.weixin_short, PayType.WX_PAY);
        setContentView(root);

        adapter = new PurchaseAdapter(this, null);
        adapter.callback = this;
        gridView.setAdapter(adapter);
        new PackageLoadTask().executeOnExecutor(MainApp.executor);
    }

    public void addPayButton(LinearLayout buttons, int text, final PayType way) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(way);
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Asks the user to confirm paying the chosen package the given way.
     */
    public void pay(PayType way) {
        PurchaseInfo chosen = null;
        for (PurchaseInfo info : adapter.purchases) {
            if (info.getPackID() != null && info.getPackID().equals(selectedPackId)) {
                chosen = info;
            }
        }
        if (chosen == null) {
            Toast.makeText(this, R.string.purchase_choose_package, Toast.LENGTH_SHORT).show();
            return;
        }
        payType = way;
        vipPackId = chosen.getPackID();
        String wayName = getString(way == PayType.ALI_PAY ? R.string.alipay_short : R.string.weixin_short);
        new MaterialDialog.Builder(this)
                .title(chosen.getPackName())
                .content(getString(R.string.purchase_confirm, chosen.getGoldNum(), wayName))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new PurchaseDialogCallback(this))
                .show();
    }

    /**
     * The order was paid (from the payment's thread or screen): handled on this screen's thread.
     */
    public void markPaid(int recordId) {
        handler.post(new PurchaseRunnable(handler, recordId));
    }

    /**
     * Hands the paid order's id back to whoever opened this screen, which then closes.
     */
    public void onTaskResult(long orderId) {
        setResult(RESULT_OK, new Intent().putExtra("result", String.valueOf(orderId)));
        finish();
    }

    /**
     * Runs the payment's answers on the main thread for the screen.
     */
    public static class PurchaseHandler extends Handler {
        public final PurchaseActivity activity;

        public PurchaseHandler(PurchaseActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }
    }

    /**
     * Loads the VIP packages in the language of the app.
     */
    public class PackageLoadTask extends AsyncTask<Void, Void, List<PurchaseInfo>> {
        @Override
        public List<PurchaseInfo> doInBackground(Void... voids) {
            List<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("langid", String.valueOf(MainApp.langId)));
            try {
                HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetVipPackageList", params);
                return new Gson().fromJson(result.getData(), new TypeToken<List<PurchaseInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<PurchaseInfo> packages) {
            if (!alive) {
                return;
            }
            if (packages == null) {
                Toast.makeText(PurchaseActivity.this, R.string.get_vip_buy_info_failed, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            adapter.purchases = packages;
            adapter.notifyDataSetChanged();
            gridView.requestFocus();
        }
    }
}
