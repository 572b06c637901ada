/*
 * Binding for the installed app list screen, built only through its constructor from views the
 * caller has found. It keeps the root, an ApplicationLayout, a check box, an image and two linear
 * layouts.
 */
package android.media.ViviTV.databinding;

import android.media.view.ApplicationLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityInstalledAppListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ApplicationLayout appLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * The check box arrives as the parameter box and is stored as checkBox. Arguments are
   * positional, so the two LinearLayout arguments must come in first, second order.
   */
  public ActivityInstalledAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull ApplicationLayout appLayout, @NonNull CheckBox box,
      @NonNull HorizontalScrollView scrollView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.checkBox = box;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
