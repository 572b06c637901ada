/*
 * Holds references to the views of a recharge screen in public final fields, so callers reach each
 * widget directly instead of looking it up. The constructor receives every view already resolved
 * and assigns each one once; nothing is looked up or created here. getRoot hands back the outer
 * RelativeLayout, the view a host would attach. The nested title bar arrives as its own
 * LayoutTitleBarCommonBinding, so its inner views are reached through titleBar rather than through
 * fields of this class.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * A binding of the shared title bar layout, not a raw view, so its children come from that
   * type's own fields.
   */
  @NonNull
  public final LayoutTitleBarCommonBinding titleBar;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Arguments are matched by position only. Swapping two parameters of the same type, such as the
   * LinearLayouts or TextViews, still compiles but points fields at the wrong widgets.
   */
  public ActivityRechargeBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull GridView gridView, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull LinearLayout otherLinearLayout,
      @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull LinearLayout thirdLinearLayout,
      @NonNull RadioButton radioButton, @NonNull RadioButton secondRadioButton,
      @NonNull RelativeLayout relativeLayout, @NonNull LayoutTitleBarCommonBinding titleBar,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView otherTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.button = button;
    this.gridView = gridView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.linearLayout = linearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.radioButton = radioButton;
    this.secondRadioButton = secondRadioButton;
    this.relativeLayout = relativeLayout;
    this.titleBar = titleBar;
    this.secondRelativeLayout = secondRelativeLayout;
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
