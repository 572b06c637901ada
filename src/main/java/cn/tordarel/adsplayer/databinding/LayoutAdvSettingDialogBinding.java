/*
 * Gives typed access to a dialog layout's RelativeLayout root and its five buttons. There is no
 * inflate or bind method, so whoever builds it must find the views and pass them to the
 * constructor. getRoot then returns the root given there.
 */
package cn.tordarel.adsplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAdvSettingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Buttons are stored first to fifth under the matching fields. All five share the Button type,
   * so callers must pass them in that order for each field to hold the intended button.
   */
  public LayoutAdvSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull Button fifthButton,
      @NonNull RelativeLayout layoutIp, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout layoutPassword, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }
}
