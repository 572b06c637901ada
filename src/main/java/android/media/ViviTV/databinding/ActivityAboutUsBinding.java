package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the about-us layout. Only the root, image and the two texts are kept.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * titleText comes from the textView1 argument. titleLayout is accepted but not stored.
   */
  public ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LayoutTitleBarCommonBinding titleLayout, @NonNull TextView textView1,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = textView1;
    this.descText = descText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
