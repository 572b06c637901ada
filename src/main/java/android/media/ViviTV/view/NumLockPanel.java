package android.media.ViviTV.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HotelConfigInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.NumLockAnimListener;

/**
 * The number-lock panel of the seat reservation screen: the digits typed on the remote show as
 * dots in its label; a code as long as the hotel password (the hotel config's, else the default
 * one) that equals it unlocks the screen (it closes), another one shakes the label in red
 * (NumLockAnimListener) and clears it.
 */
public class NumLockPanel extends LinearLayout {

    public TextView label;
    public final StringBuilder code = new StringBuilder();

    public NumLockPanel(Context context) {
        this(context, null);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        label = new TextView(context);
        label.setTextSize(24);
        addView(label);
        reset();
    }

    public static String password() {
        HotelConfigInfo config = MainApp.instance.hotelConfig;
        return config == null ? MainApp.defaultHotelPassword : config.getHotelConfigPwd();
    }

    /**
     * Clears the typed code and shows the prompt again.
     */
    public void reset() {
        code.setLength(0);
        label.setText(R.string.home_input_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) {
            return super.onKeyDown(keyCode, event);
        }
        String password = password();
        code.append(keyCode - KeyEvent.KEYCODE_0);
        label.setText(new String(new char[code.length()]).replace('\0', '●'));
        if (password != null && code.length() >= password.length()) {
            if (code.toString().equals(password) && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            } else {
                ObjectAnimator shake = ObjectAnimator.ofFloat(label, "translationX", 0, 24, -24, 12, 0);
                shake.setDuration(400);
                shake.addListener(new NumLockAnimListener(this));
                shake.start();
            }
        }
        return true;
    }
}
