/*
 * Holds the views of a details summary fragment under a RelativeLayout root: a
 * RoundedImageViewFixWHR from the roundedimageview package, a nested RelativeLayout and two
 * TextViews. The constructor assigns each view it receives to the field of the same name. getRoot
 * returns the outer layout, which callers attach as the fragment's view.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageViewFixWHR;

public final class FragmentCustomizedDetailsSummaryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageViewFixWHR roundedImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  /**
   * The arguments follow the field order, with the rounded image first after the root and the two
   * TextViews last.
   */
  public FragmentCustomizedDetailsSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageViewFixWHR roundedImageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.roundedImageView = roundedImageView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
