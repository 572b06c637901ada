/*
 * Gives typed access to a custom dialog layout: its RelativeLayout root, three buttons, a text
 * input, an icon, and title and message text views. Nothing here inflates the layout, so a caller
 * must find these views and pass them to the constructor. getRoot returns the root it was given.
 */
package cn.tordarel.adsplayer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView titleText;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional. firstButton, secondButton and thirdButton share one type, as do
   * msgText and titleText, so a swapped pair still compiles but stores the wrong view in each
   * field.
   */
  public LayoutCustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull EditText inputText,
      @NonNull ImageView msgIcon, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView msgText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.inputText = inputText;
    this.msgIcon = msgIcon;
    this.msgText = msgText;
    this.titleText = titleText;
  }
}
