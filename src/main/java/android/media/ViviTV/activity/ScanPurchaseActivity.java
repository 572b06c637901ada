package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityScanPurchaseBinding;
import android.media.ViviTV.model.BuyGoldOrder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.ServerConfig;

/**
 * Scan to pay, for one title (payType "Movie", movieId, from the player's purchase prompt) or a VIP
 * package (payType "VipPackage", purchaseID, from the package list); moviePrice is the gold price
 * as shown. The order is made with pay/BuyGoldOrderAdd.aspx, the server gives the pay code image
 * of the order for the chosen way (Alipay or WeChat), and the order's state is asked every few
 * seconds. Only the server's word that the order is paid closes the screen with a "result" (the
 * order id) under the caller's request code; backing out answers nothing.
 */
public class ScanPurchaseActivity extends BaseActivity {

    public ActivityScanPurchaseBinding binding;
    public String payType;
    public String moviePrice;
    public String movieId;
    public String purchaseID;
    /**
     * 0 until the order is made.
     */
    public int orderId;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable checkStateTask = new Runnable() {
        @Override
        public void run() {
            checkOrderState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.getRoot().findViewById(R.id.tvTitle)).setText(R.string.scan_purchase_title);
        binding.getRoot().findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        payType = intent.getStringExtra("payType");
        moviePrice = intent.getStringExtra("moviePrice");
        movieId = intent.getStringExtra("movieId");
        purchaseID = intent.getStringExtra("purchaseID");

        binding.secondTextView.setText("Movie".equals(payType) ? R.string.movie_buy : R.string.package_buy);
        binding.textView.setText(String.format(getString(R.string.scan_purchase_price), moviePrice));
        binding.radioButton.setChecked(true);
        CompoundButton.OnCheckedChangeListener wayListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    loadPayCode();
                }
            }
        };
        binding.radioButton.setOnCheckedChangeListener(wayListener);
        binding.secondRadioButton.setOnCheckedChangeListener(wayListener);
        createOrder();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkStateTask);
        super.onDestroy();
    }

    /**
     * The way the pay code is for, as the order list names it.
     */
    public String getPayWay() {
        return binding.secondRadioButton.isChecked() ? "weixin" : "alipay";
    }

    public List<Pair<String, String>> buildUserParams() {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("loginsessionid", ConfigStore.getPreference(this, "sessionId")));
        params.add(new Pair<>("userid", ConfigStore.getPreference(this, "userId")));
        return params;
    }

    /**
     * Same call and answer as the phone purchase: status "1" with the order, anything else (or a
     * failure) leaves no order and says so.
     */
    public void createOrder() {
        final List<Pair<String, String>> params = buildUserParams();
        params.add(new Pair<>("devicetype", "Android_Land"));
        params.add(new Pair<>("targettype", payType == null ? "" : payType));
        params.add(new Pair<>("movieid", movieId == null ? "" : movieId));
        params.add(new Pair<>("vippackid", purchaseID == null ? "" : purchaseID));
        new AsyncTask<Void, Void, BuyGoldOrder>() {
            @Override
            protected BuyGoldOrder doInBackground(Void... voids) {
                try {
                    HttpResult result = HttpHelper.postForm(ServerConfig.getMobileWebUrl() + "pay/BuyGoldOrderAdd.aspx", params);
                    JSONObject data = new JSONObject(result.getData());
                    if ("1".equals(data.getString("status"))) {
                        return new Gson().fromJson(data.toString(), BuyGoldOrder.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(BuyGoldOrder order) {
                if (!alive) {
                    return;
                }
                if (order == null) {
                    binding.thirdTextView.setText(R.string.scan_purchase_order_failed);
                    return;
                }
                orderId = order.getRecordId();
                loadPayCode();
                handler.postDelayed(checkStateTask, 3000L);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Shows the pay code image of the order for the checked way. Nothing happens before the order
     * is made; a failed call leaves the image as it was.
     */
    public void loadPayCode() {
        if (orderId == 0) {
            return;
        }
        final List<Pair<String, String>> params = buildUserParams();
        params.add(new Pair<>("orderid", String.valueOf(orderId)));
        params.add(new Pair<>("paytype", getPayWay()));
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "pay/GetScanPayQrCode.aspx", params);
                    if (result.isSuccess()) {
                        return new JSONObject(result.getData()).getString("QrCodeUrl");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String url) {
                if (!alive || TextUtils.isEmpty(url)) {
                    return;
                }
                Picasso.with(ScanPurchaseActivity.this).load(url).into(binding.imageView);
                binding.thirdTextView.setText(R.string.scan_purchase_waiting);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Asks the server whether the order is paid. Only status "1" counts as paid; any other answer
     * or a failure asks again 3 s later, as long as the screen is open.
     */
    public void checkOrderState() {
        final List<Pair<String, String>> params = buildUserParams();
        params.add(new Pair<>("orderid", String.valueOf(orderId)));
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "pay/GetOrderState.aspx", params);
                    if (result.isSuccess()) {
                        return "1".equals(new JSONObject(result.getData()).getString("status"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean paid) {
                if (!alive) {
                    return;
                }
                if (!paid) {
                    handler.postDelayed(checkStateTask, 3000L);
                    return;
                }
                Toast.makeText(ScanPurchaseActivity.this, R.string.scan_purchase_paid, Toast.LENGTH_LONG).show();
                Intent data = new Intent();
                data.putExtra("result", String.valueOf(orderId));
                setResult(RESULT_OK, data);
                finish();
            }
        }.executeOnExecutor(MainApp.executor);
    }
}
