/*
 * View binding for the login screen. inflate creates the layout, and bind finds the button, the
 * two inputs, the logo image, two TextViews and a divider by id, then passes them to the
 * constructor in order.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView forgetText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final View dividerView;

  /**
   * Parameter names differ from field names: usernameInput becomes accountInput, pwdInput becomes
   * passwordInput and imageView becomes logoImage.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
      @NonNull EditText usernameInput, @NonNull EditText pwdInput, @NonNull ImageView imageView,
      @NonNull TextView forgetText, @NonNull TextView registerText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.accountInput = usernameInput;
    this.passwordInput = pwdInput;
    this.logoImage = imageView;
    this.forgetText = forgetText;
    this.registerText = registerText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot.
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The two EditText lookups must stay in this order. Swapping them still compiles but stores
    // the password view as accountInput. The divider is kept as a plain View without a cast.
    return new ActivityLoginBinding((RelativeLayout) rootView,
        (Button) rootView.findViewById(R.id.loginButton),
        (EditText) rootView.findViewById(R.id.usernameInput),
        (EditText) rootView.findViewById(R.id.pwdInput),
        (ImageView) rootView.findViewById(R.id.imageView),
        (TextView) rootView.findViewById(R.id.forgetText),
        (TextView) rootView.findViewById(R.id.registerText),
        rootView.findViewById(R.id.dividerView));
  }
}
