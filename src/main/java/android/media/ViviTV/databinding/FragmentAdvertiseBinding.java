/*
 * Wraps a FrameLayout root holding one PictureVideoAdView for an advertising fragment. The
 * constructor stores both views, and getRoot returns the FrameLayout, so the ad view is reached
 * through its field.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdvertiseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PictureVideoAdView pictureVideoAdView;

  public FragmentAdvertiseBinding(@NonNull FrameLayout rootView,
      @NonNull PictureVideoAdView pictureVideoAdView) {
    this.rootView = rootView;
    this.pictureVideoAdView = pictureVideoAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
