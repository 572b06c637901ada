/*
 * View binding for the about-us screen. inflate creates the layout, and bind looks up the logo,
 * title bar, title and description views by id, casts each to its type and passes them to the
 * constructor in order.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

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

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place getRoot into a window or
    // container itself.
    return bind(inflater.inflate(R.layout.activity_about_us, null, false));
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The root is cast to RelativeLayout, so binding the root of a different layout throws
    // ClassCastException.
    return new ActivityAboutUsBinding((RelativeLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ivAboutLogo),
        LayoutTitleBarCommonBinding.bind(rootView.findViewById(R.id.titleBar)),
        (TextView) rootView.findViewById(R.id.tvAboutTitle),
        (TextView) rootView.findViewById(R.id.tvAboutDesc));
  }
}
