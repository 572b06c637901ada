package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.PurchaseHorizontalAdapter;
import android.media.ViviTV.databinding.ActivityPackagePurchaseBinding;
import android.media.ViviTV.model.PurchaseInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.util.List;

import unnamed.PackageListLoadTask;

/**
 * VIP packages (from the player's purchase prompt and expiry warning, request 1003, and the
 * router's openVip): PackageListLoadTask fills the horizontal list from GetVipPackageList, and a
 * package opens the scan-to-pay screen. Its answer is handed back to the caller as it came.
 */
public class PackagePurchaseActivity extends BaseActivity {

    public ActivityPackagePurchaseBinding binding;
    /**
     * Set by PackageListLoadTask.
     */
    public List<PurchaseInfo> purchaseInfos;
    public PurchaseHorizontalAdapter purchaseAdapter;
    public PurchaseClickHandler itemListener = new PurchaseClickHandler(this);

    /**
     * Added by PackageListLoadTask once the adapter is set: gives the first package the focus after
     * the list's first layout, then removes itself.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            binding.packageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            View first = binding.packageList.getChildAt(0);
            if (first != null) {
                first.requestFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPackagePurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.getRoot().findViewById(R.id.tvTitle)).setText(R.string.package_purchase_title);
        binding.getRoot().findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new PackageListLoadTask(this).executeOnExecutor(MainApp.executor);
    }

    /**
     * The scan-to-pay screen answers under 1003. An answer with data (a payment went through) is
     * passed on to whoever opened this screen, which then closes; without data the list stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * The adapter's click target: PurchaseHorizontalAdapter starts the scan-to-pay screen from
     * activity.
     */
    public static class PurchaseClickHandler implements PurchaseHorizontalAdapter.PurchaseClickListener {
        public final ComponentActivity activity;

        public PurchaseClickHandler(ComponentActivity activity) {
            this.activity = activity;
        }
    }
}
