/*
 * Dialog button listener that cancels the fragment's dialog and then opens UsbDeviceListActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.activity.UsbDeviceListActivity;
import android.media.ViviTV.home.HomeTopViewFragment;
import android.view.View;

public final class UsbDeviceListClickListener implements CustomDialog.OnButtonClickListener {
    public UsbDeviceListClickListener(HomeTopViewFragment homeTopViewFragment) {
        this.fragment = homeTopViewFragment;
    }

    public final HomeTopViewFragment fragment;

    @Override
    public final void onAction(CustomDialog customDialog, View view) {
        fragment.dialog.cancel();
        Intent intent = new Intent();
        int i = UsbDeviceListActivity.status;
        // The fragment must be attached, because its activity is the context for both building the
        // intent and starting it.
        Context activity = this.fragment.getActivity();
        intent.setClass(activity, UsbDeviceListActivity.class);
        activity.startActivity(intent);
    }
}
