/*
 * Holds the views of one USB device list item: a RelativeLayout root, an icon, a name TextView and
 * a divider view. The constructor sets all four once, and getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutUsbDeviceItemBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final ImageView deviceIcon;
	@NonNull
	public final TextView deviceName;
	@NonNull
	public final View divider;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootLayout;
	}
	/**
	 * The long argument names map to the shorter fields: deviceIcon, deviceName and divider take
	 * the second, third and fourth arguments.
	 */
	public LayoutUsbDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceIconLayoutUsbDeviceItem, @NonNull TextView deviceNameLayoutUsbDeviceItem, @NonNull View dividerLayoutUsbDeviceItem) {
		this.rootLayout = rootView;
		this.deviceIcon = deviceIconLayoutUsbDeviceItem;
		this.deviceName = deviceNameLayoutUsbDeviceItem;
		this.divider = dividerLayoutUsbDeviceItem;
	}
}
