/*
 * Handles a click on a home screen item when the fragment's canSelectItem returns false.
 * Settings-type items may first require a password entered in a dialog, and all other items are
 * opened directly through the fragment's openItem. The fragment, item, view and view holder
 * captured at construction are passed either to the password listener or to openItem.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.model.AccountType;
import android.media.ViviTV.model.HomeItemInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeItemClickRunnable implements Runnable {

    public final HomeItemInfo info;
    public final View view;
    public final RecyclerView.ViewHolder holder;
    public final BaseHomeItemFragment fragment;


    public HomeItemClickRunnable(BaseHomeItemFragment BaseHomeItemFragment, HomeItemInfo homeItemInfo, View v, RecyclerView.ViewHolder vh) {
        this.fragment = BaseHomeItemFragment;
        this.info = homeItemInfo;
        this.view = v;
        this.holder = vh;
    }

    @Override
    public void run() {
        // When canSelectItem returns true, the runnable does nothing.
        if (!this.fragment.canSelectItem(this.info)) {
            // Ends false when there is no active account or the account is a hotel account; only
            // that false value allows the password prompt below.
            boolean isHotelType = true;
            String operation = this.info.getOperation();
            if (MainApp.settingsPasswordEnabled) {
                if (MainApp.activeBean == null || AccountType.isHotel(MainApp.activeBean.getAccountType())) {
                    isHotelType = false;
                } else {
                    isHotelType = true;
                }
                if (!isHotelType && (operation.contains("personalCenter") || operation.contains("SETTINGS") || operation.startsWith("ott://setting?"))) {
                    // The listener receives the operation and the same view, item and holder that
                    // openItem would get.
                    HotelPasswordCheckListener listener = new HotelPasswordCheckListener(this.fragment, operation, this.view, this.info, this.holder);
                    Context activity = fragment.getActivity();
                    // Password prompt shown before opening settings-type items
                    CustomDialog.Builder builder = new CustomDialog.Builder(null);
                    builder.context = activity;
                    builder.title = activity.getText(2131821492);
                    builder.inputVisible = true;
                    builder.inputValue = this.info;
                    // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the
                    // typed input is masked.
                    builder.inputType = 129;
                    builder.negativeText = builder.context.getText(2131820739);
                    builder.positiveText = builder.context.getText(2131820738);
                    builder.positiveListener = listener;
                    CustomDialog dialog = new CustomDialog(builder.context);
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(null);
                    dialog.setOnDismissListener(null);
                    dialog.setOnShowListener(builder.showListener);
                    dialog.builder = builder;
                    // Touches outside the dialog do not close it, though back still cancels it
                    // because setCancelable(true) was set.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Returning here skips openItem, so this path opens nothing directly.
                    return;
                }
            }
            this.fragment.openItem(operation, this.view, this.info, this.holder);
        }
    }
}
