package android.media.ViviTV.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The number-lock panel of the seat reservation screen.
 */
public class NumLockPanel extends LinearLayout {

    public NumLockPanel(Context context) {
        super(context);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
