/*
 * Holds a TextView inside a ScrollView root for a video details layout. getRoot returns the
 * ScrollView.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoDetailsFragmentV2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView textView;

  /**
   * The two FrameLayouts come before the TextView in the argument list. Only textView and the root
   * are kept in fields.
   */
  public ActivityVideoDetailsFragmentV2Binding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
