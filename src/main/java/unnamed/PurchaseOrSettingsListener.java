/*
 * Dialog button handler that sends accounts whose ID starts with "099" to the settings screen with
 * focus index 0, after closing the current activity. Every other account, and any failure on the
 * way, opens the package purchase screen for a result instead.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

public class PurchaseOrSettingsListener implements CustomDialog.OnButtonClickListener {
    public final VodPlayFragment fragment;

    public PurchaseOrSettingsListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(CustomDialog alertDialog, View snippet) {
        try {
            // A null ID or one shorter than three characters throws here; the catch then falls
            // through to the purchase path, e.g. "09" goes to purchase.
            if (MainApp.getAccountId().substring(0, 3).equals("099")) {
                // The current activity is finished first, and the settings screen is then started
                // from that same activity.
                this.fragment.getActivity().finish();
                Intent intent = new Intent(this.fragment.getActivity(), SettingFragmentActivity.class);
                intent.putExtra("focusIndex", 0);
                this.fragment.getActivity().startActivity(intent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent goToPurchase = new Intent(this.fragment.getActivity(), PackagePurchaseActivity.class);
        boolean srtActive = VodPlayFragment.subtitleSyncEnabled;
        // Started through the fragment, so the result comes back to the fragment with request code
        // 1003.
        this.fragment.startActivityForResult(goToPurchase, 1003);
    }
}
