/*
 * View binding for the package purchase screen. bind finds the package list, the title bar and a
 * hint text by id, binding the title bar through its own binding class, and inflate wraps bind.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPackagePurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalRecyclerView packageList;

  /**
   * Bound to the view with id tvPackageHint, which is a view in this layout, not the title bar's
   * text.
   */
  @NonNull
  public final TextView titleText;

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

  @NonNull
  public static ActivityPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller must attach getRoot.
    return bind(inflater.inflate(R.layout.activity_package_purchase, null, false));
  }

  @NonNull
  public static ActivityPackagePurchaseBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new ActivityPackagePurchaseBinding((RelativeLayout) rootView,
        (HorizontalRecyclerView) rootView.findViewById(R.id.packageList),
        LayoutTitleBarCommonBinding.bind(rootView.findViewById(R.id.titleBar)),
        (TextView) rootView.findViewById(R.id.tvPackageHint));
  }
}
