/*
 * View binding for the forgotten-password screen. inflate creates the layout, and bind finds each
 * view by id and casts it. The constructor keeps the two buttons, the four text inputs, the root
 * and four divider lines as fields.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText accountEdit;

  /**
   * Bound to the view with id etNewPwd.
   */
  @NonNull
  public final EditText passwordEdit;

  /**
   * Bound to the view with id etOldPwd, not to an id named for a code.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText confirmPwdEdit;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  /**
   * Arguments are positional and several share a type, so a swapped pair still compiles but wires
   * the wrong view. For example, swapping the EditText arguments for etNewPwd and etOldPwd would
   * exchange passwordEdit and codeEdit.
   */
  public ActivityForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull Button cancelButton, @NonNull EditText accountEdit, @NonNull EditText passwordEdit,
      @NonNull EditText codeEdit, @NonNull EditText confirmPwdEdit, @NonNull TextView titleText,
      @NonNull RelativeLayout accountLayout, @NonNull RelativeLayout pwdLayout,
      @NonNull RelativeLayout confirmPwdLayout, @NonNull RelativeLayout codeLayout,
      @NonNull TextView accountText, @NonNull TextView pwdText, @NonNull TextView confirmPwdText,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.codeEdit = codeEdit;
    this.confirmPwdEdit = confirmPwdEdit;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller must attach getRoot itself.
    return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false));
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // The order of lookups must match the constructor's parameter order. The four line ids are
    // passed as plain View without a cast, and any id missing from the layout yields null from
    // findViewById.
    return new ActivityForgetPwdBinding((RelativeLayout) rootView,
        (Button) rootView.findViewById(R.id.btnSubmit),
        (Button) rootView.findViewById(R.id.btnCancel),
        (EditText) rootView.findViewById(R.id.etAccount),
        (EditText) rootView.findViewById(R.id.etNewPwd),
        (EditText) rootView.findViewById(R.id.etOldPwd),
        (EditText) rootView.findViewById(R.id.etConfirmPwd),
        (TextView) rootView.findViewById(R.id.tvForgetTitle),
        (RelativeLayout) rootView.findViewById(R.id.rlAccount),
        (RelativeLayout) rootView.findViewById(R.id.rlNewPwd),
        (RelativeLayout) rootView.findViewById(R.id.rlConfirmPwd),
        (RelativeLayout) rootView.findViewById(R.id.rlOldPwd),
        (TextView) rootView.findViewById(R.id.tvAccountLbl),
        (TextView) rootView.findViewById(R.id.tvNewPwdLbl),
        (TextView) rootView.findViewById(R.id.tvConfirmPwdLbl),
        rootView.findViewById(R.id.line1),
        rootView.findViewById(R.id.line2),
        rootView.findViewById(R.id.line3),
        rootView.findViewById(R.id.line4));
  }
}
