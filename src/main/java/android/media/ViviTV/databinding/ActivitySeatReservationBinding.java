/*
 * Holds the views of a seat reservation screen, a NumLockPanel, an image, a text view and two
 * nested RelativeLayouts, under a RelativeLayout root. The constructor stores each view it
 * receives, and getRoot returns that root.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.view.NumLockPanel;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySeatReservationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NumLockPanel numLockPanel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * The two RelativeLayout parameters are not adjacent: relativeLayout comes third and
   * secondRelativeLayout last, and each is stored under its own name.
   */
  public ActivitySeatReservationBinding(@NonNull RelativeLayout rootView,
      @NonNull NumLockPanel numLockPanel, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull RelativeLayout secondRelativeLayout) {
    this.rootView = rootView;
    this.numLockPanel = numLockPanel;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.secondRelativeLayout = secondRelativeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
