/*
 * Keeps references to the views of a portrait search screen: a text input, a button, an image
 * button, a FlowLayout, a GridView, a TextView and a plain View, under a RelativeLayout root. The
 * constructor assigns them, and getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.media.view.FlowLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  /**
   * Three RelativeLayouts are passed in sequence, and the relativeLayout field takes the second of
   * them. Likewise textView takes the first of the two TextViews. Reordering arguments silently
   * rebinds these fields.
   */
  public ActivitySearchPortraitBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull FlowLayout flowLayout, @NonNull GridView gridView,
      @NonNull ImageButton imageButton, @NonNull RelativeLayout firstRelativeLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout thirdRelativeLayout,
      @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.flowLayout = flowLayout;
    this.gridView = gridView;
    this.imageButton = imageButton;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
