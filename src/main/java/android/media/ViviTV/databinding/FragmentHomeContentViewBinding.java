/*
 * Holds the views of a home content fragment under a RelativeLayout root: an
 * ExtendedHorScrollView, an ImageButton, a RadioGroup, a nested RelativeLayout, a LinearLayout and
 * a NonSwipeableViewPager. The constructor stores every argument in the field of the same name, in
 * parameter order. getRoot returns the outer RelativeLayout.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.widget.ExtendedHorScrollView;
import android.media.view.NonSwipeableViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExtendedHorScrollView extendedHorScrollView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as NonSwipeableViewPager rather than a plain pager, so callers get that class's members
   * without casting.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Parameters follow field order one to one, so a new view must be added to both the parameter
   * list and the field list in matching positions.
   */
  public FragmentHomeContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedHorScrollView extendedHorScrollView, @NonNull ImageButton imageButton,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout linearLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.extendedHorScrollView = extendedHorScrollView;
    this.imageButton = imageButton;
    this.radioGroup = radioGroup;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
