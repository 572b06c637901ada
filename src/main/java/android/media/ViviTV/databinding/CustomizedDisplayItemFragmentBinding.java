/*
 * Holds a nested RelativeLayout and two TextViews under a RelativeLayout root for a customized
 * display item fragment. The constructor also receives a TwoWayView from the twowayview library
 * alongside them.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.lucasr.twowayview.widget.TwoWayView;

public final class CustomizedDisplayItemFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  /**
   * The TwoWayView is the second argument. relativeLayout and the two TextViews follow in the
   * order they are stored.
   */
  public CustomizedDisplayItemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TwoWayView twoWayView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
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
