package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.PurchaseInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.PurchaseAdapter;
import unnamed.ServerConfig;

/**
 * VIP purchase of the portrait set-up (home route "openVip", the user centre's "open VIP" row):
 * the VIP packages of GetVipPackageList in a grid; the chosen package is paid by scanning
 * (ScanPurchaseActivity), and a finished payment closes the screen.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseAdapter.PurchaseCallback {

    public static final int REQUEST_PAY = 1003;

    /**
     * What is bought ("VipPackage"), from the starting intent.
     */
    public String payType;
    public PurchaseAdapter adapter;
    public GridView gridView;
    /**
     * The package the user picked in the grid (set by the adapter).
     */
    public String selectedPackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = getIntent().getStringExtra("payType");
        if (TextUtils.isEmpty(payType)) {
            payType = "VipPackage";
        }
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

        Button payButton = new Button(this);
        payButton.setText(R.string.purchase_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        root.addView(payButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        adapter = new PurchaseAdapter(this, null);
        adapter.callback = this;
        gridView.setAdapter(adapter);
        new PackageLoadTask().executeOnExecutor(MainApp.executor);
    }

    /**
     * Pays the chosen package by scanning.
     */
    public void pay() {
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
        Intent intent = new Intent(this, ScanPurchaseActivity.class);
        intent.putExtra("purchaseID", chosen.getPackID());
        intent.putExtra("moviePrice", chosen.getGoldNum());
        intent.putExtra("payType", payType);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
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
