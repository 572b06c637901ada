/*
 * Holds a RecyclerView and a TextView under a RelativeLayout root for a USB device list screen.
 * The constructor stores them, and getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityUsbDeviceListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * The textView field takes the first of the two TextView arguments, so their order matters to
   * callers.
   */
  public ActivityUsbDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
