/*
 * Holds the views of a scan-to-pay screen: a QR code image, two payment-type radio buttons and
 * three text views for price, target and pay state. inflate builds the tree from
 * activity_scan_purchase and passes it to bind, which resolves every id and calls the constructor.
 * The title bar is resolved as a nested LayoutTitleBarCommonBinding rather than as a single view.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanPurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  public ActivityScanPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RadioButton radioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull LayoutTitleBarCommonBinding titleBar, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.secondRadioButton = secondRadioButton;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the returned root is detached until the
    // caller adds it to a container.
    return bind(inflater.inflate(R.layout.activity_scan_purchase, null, false));
  }

  @NonNull
  public static ActivityScanPurchaseBinding bind(@NonNull View rootView) {
    // The root is cast to RelativeLayout, so a layout with another root type throws here. The
    // titleBar id is handed to LayoutTitleBarCommonBinding.bind, which resolves the children of
    // the included layout. The three TextView ids map in order to textView, secondTextView and
    // thirdTextView: tvPurchasePrice, tvPurchaseTarget and tvPayState.
    return new ActivityScanPurchaseBinding((RelativeLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ivQrCode),
        (RadioButton) rootView.findViewById(R.id.rbAlipay),
        (RadioButton) rootView.findViewById(R.id.rbWeixin),
        (RadioGroup) rootView.findViewById(R.id.rgPayType),
        LayoutTitleBarCommonBinding.bind(rootView.findViewById(R.id.titleBar)),
        (TextView) rootView.findViewById(R.id.tvPurchasePrice),
        (TextView) rootView.findViewById(R.id.tvPurchaseTarget),
        (TextView) rootView.findViewById(R.id.tvPayState));
  }
}
