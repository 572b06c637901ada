/*
 * Holds the views of a star details screen: a HorizontalRecyclerView, a nested RelativeLayout and
 * three TextViews. The constructor assigns each view it is given to the field of the same name,
 * and getRoot returns the outer RelativeLayout.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityStarDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalRecyclerView horizontalRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * The three TextViews are stored in argument order, so the first passed becomes textView and the
   * last becomes thirdTextView.
   */
  public ActivityStarDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalRecyclerView horizontalRecyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
