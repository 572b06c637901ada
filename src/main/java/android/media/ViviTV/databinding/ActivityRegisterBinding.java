/*
 * Builds and holds the views of a registration form: five EditTexts, two buttons, a logo image, a
 * title TextView and five separator views. inflate creates the view tree from activity_register
 * and hands it to bind. bind looks up each child by id and passes it to the constructor, which
 * keeps the references in public final fields. Callers can also call bind on a tree they inflated
 * themselves, as long as its root is a RelativeLayout containing every listed id.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final EditText fifthEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The five separator fields are typed as plain View, so bind passes line1 to line5 without a
   * cast and any widget class under those ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View fifthView;

  public ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button secondButton, @NonNull EditText editText, @NonNull EditText secondEditText,
      @NonNull EditText thirdEditText, @NonNull EditText fourthEditText,
      @NonNull EditText fifthEditText, @NonNull TextView textView, @NonNull ImageView imageView,
      @NonNull TextView secondTextView, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull RelativeLayout thirdRelativeLayout,
      @NonNull RelativeLayout fourthRelativeLayout, @NonNull RelativeLayout fifthRelativeLayout,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView textView2,
      @NonNull TextView fifthTextView, @NonNull View view, @NonNull View secondView,
      @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView) {
    this.rootView = rootView;
    this.button = button;
    this.secondButton = secondButton;
    this.editText = editText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
    this.imageView = imageView;
    // The textView field is filled from textView2, not from the textView parameter. Through bind,
    // this means it refers to tvRegisterTitle, while the textView argument is tvUserNameLbl.
    this.textView = textView2;
    this.view = view;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the tree comes back detached. Layout
    // parameters declared on its root are not applied against any container until the caller adds
    // it somewhere.
    return bind(inflater.inflate(R.layout.activity_register, null, false));
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup is cast to the type of its constructor slot and passed by position. btnGetCode
    // becomes button and btnRegister becomes secondButton; etUserName to etCode fill editText to
    // fifthEditText; line1 to line5 fill view to fifthView. findViewById returns null for an id
    // missing from the layout, and a view of another class throws ClassCastException at its cast,
    // so the layout and this list must change together.
    return new ActivityRegisterBinding((RelativeLayout) rootView,
        (Button) rootView.findViewById(R.id.btnGetCode),
        (Button) rootView.findViewById(R.id.btnRegister),
        (EditText) rootView.findViewById(R.id.etUserName),
        (EditText) rootView.findViewById(R.id.etPwd),
        (EditText) rootView.findViewById(R.id.etConfirmPwd),
        (EditText) rootView.findViewById(R.id.etPhone),
        (EditText) rootView.findViewById(R.id.etCode),
        (TextView) rootView.findViewById(R.id.tvUserNameLbl),
        (ImageView) rootView.findViewById(R.id.ivRegisterLogo),
        (TextView) rootView.findViewById(R.id.tvPwdLbl),
        (RelativeLayout) rootView.findViewById(R.id.rlUserName),
        (RelativeLayout) rootView.findViewById(R.id.rlPwd),
        (RelativeLayout) rootView.findViewById(R.id.rlConfirmPwd),
        (RelativeLayout) rootView.findViewById(R.id.rlPhone),
        (RelativeLayout) rootView.findViewById(R.id.rlCode),
        (TextView) rootView.findViewById(R.id.tvConfirmPwdLbl),
        (TextView) rootView.findViewById(R.id.tvPhoneLbl),
        (TextView) rootView.findViewById(R.id.tvRegisterTitle),
        (TextView) rootView.findViewById(R.id.tvCodeLbl),
        rootView.findViewById(R.id.line1),
        rootView.findViewById(R.id.line2),
        rootView.findViewById(R.id.line3),
        rootView.findViewById(R.id.line4),
        rootView.findViewById(R.id.line5));
  }
}
