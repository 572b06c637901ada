/*
 * Builds and handles a full-screen purchase prompt shown over an activity. The constructor
 * inflates the layout and picks the button and note texts. An empty text means a package purchase,
 * a non-empty text is a single movie's price, and showCancel selects a different note. The quit
 * click either resumes playback in the VodPlayFragment callback when purchaseType is 0 or finishes
 * the activity. The purchase click opens the settings screen, the package screen or the scan
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.ScanPurchaseActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PurchasePromptPopup implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Empty selects the package purchase flow; otherwise it is shown as the movie price and sent
     * as moviePrice to the scan screen.
     */
    public String text = "";
    public boolean showCancel = false;
    public Activity activity;
    public PopupWindow popupWindow;
    public View anchorView;

    /**
     * Sent as a string extra only in the single-movie branch.
     */
    public int movieId;

    /**
     * 0 gives the quit button the formatted label and makes it resume playback; any other value
     * makes quit finish the activity.
     */
    public int purchaseType;
    /**
     * Must be a VodPlayFragment when purchaseType is 0, because the quit handler casts it.
     */
    public PurchaseCallback callback;

    public PurchasePromptPopup(Activity activity, View anchorView, String text, int movieId,
                               boolean showCancel, int purchaseType, PurchaseCallback callback) {
        this.activity = activity;
        MainApp.registerActivity(this.activity);
        this.anchorView = anchorView;
        this.text = text;
        this.movieId = movieId;
        this.showCancel = showCancel;
        this.purchaseType = purchaseType;
        this.callback = callback;
        popupWindow = new PopupWindow(this.activity);
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_purchase_popup, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);

        final Button btnSmsPurchase = (Button) contentView.findViewById(R.id.btnSmsPurchase);
        final TextView tvNote = (TextView) contentView.findViewById(R.id.tvNote);
        final Button btnQuit = (Button) contentView.findViewById(R.id.btnQuit);

        btnSmsPurchase.setOnClickListener(this);
        btnQuit.setOnClickListener(this);

        btnQuit.setText(purchaseType==0? String.format(this.activity.getString(R.string.quit_card_where), 6) :this.activity.getString(R.string.quit));

        if (TextUtils.isEmpty(this.text)) {
            // 套餐订购
            btnSmsPurchase.setText(this.activity.getString(R.string.purchase_tip));
            if (this.showCancel) {
                tvNote.setText(this.activity.getString(R.string.purchase_only_there_is_no_vip));
            } else {
                tvNote.setText(this.activity.getString(R.string.purchase_text));
            }
        } else {
            // 单片购买(扫码)
            btnSmsPurchase.setText(String.format(this.activity.getString(R.string.purchase), this.text));
            if (this.showCancel) {
                tvNote.setText(this.activity.getString(R.string.purchase_only_there_is_no_vip) + "\n" +
                        this.activity.getString(R.string.go_to_purchase_vip));
            } else {
                tvNote.setText(this.activity.getString(R.string.go_to_purchase_vip));
            }
        }
    }

    @Override
    public void onDismiss() {
        // The quit branch calls this directly to close the popup before resuming playback.
        this.popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnQuit) {
            if (purchaseType == 0) {
                this.onDismiss();
                // Any other PurchaseCallback implementation throws ClassCastException here; a null
                // callback passes the cast and fails on the next line.
                final VodPlayFragment vodPlayFragment = (VodPlayFragment) callback;
                vodPlayFragment.startPlayback();
            } else {
                this.activity.finish();
            }
            return;
        } else if (id == R.id.btnSmsPurchase) {
            // 099开头的设备跳转到设置页
            try {
                // A null serial or one shorter than three characters throws here; the catch logs
                // it and falls through to the normal purchase flow.
                final String serialClass = MainApp.getDeviceSerial().substring(0, 3);
                if (serialClass.equals("099")) {
                    final Intent intent = new Intent(this.activity, SettingFragmentActivity.class);
                    intent.putExtra("focusIndex", 0);
                    this.activity.startActivity(intent);
                    // Returning skips the purchase screens, and the popup is left open.
                    return;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            final Intent intent;
            if (TextUtils.isEmpty(text)) {
                intent = new Intent(this.activity, PackagePurchaseActivity.class);
            } else {
                intent = new Intent(this.activity, ScanPurchaseActivity.class);
                intent.putExtra("payType", "Movie");
                intent.putExtra("moviePrice", text);
                intent.putExtra("movieId", String.valueOf(movieId));
            }
            // Both screens start with request code 1003, which the activity's onActivityResult
            // receives; the popup is not dismissed here.
            this.activity.startActivityForResult(intent, 1003);
        }
    }

    public interface PurchaseCallback {
    }
}
