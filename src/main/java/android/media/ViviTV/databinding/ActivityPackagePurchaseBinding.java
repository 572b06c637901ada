package android.media.ViviTV.databinding;

import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the package purchase screen with its horizontal package list.
 */
public final class ActivityPackagePurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalRecyclerView packageList;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes from the textView1 argument. titleLayout is accepted but not stored.
   */
  public ActivityPackagePurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalRecyclerView packageList, @NonNull LayoutTitleBarCommonBinding titleLayout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.packageList = packageList;
    this.titleText = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
