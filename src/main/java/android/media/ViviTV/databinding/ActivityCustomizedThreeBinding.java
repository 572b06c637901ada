/*
 * Holds only the root RelativeLayout of its screen, which the caller hands in, and returns it from
 * getRoot as the view to display.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomizedThreeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityCustomizedThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
