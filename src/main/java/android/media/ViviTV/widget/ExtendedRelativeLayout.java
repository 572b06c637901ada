package android.media.ViviTV.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that offers the key events reaching it to a dispatcher first (a banner cell
 * pages with the left and right keys).
 */
public class ExtendedRelativeLayout extends RelativeLayout {

    public interface KeyEventDispatcher {
        /**
         * True when the key was used.
         */
        boolean dispatchKeyEvent(KeyEvent event);
    }

    public KeyEventDispatcher keyEventDispatcher;

    public ExtendedRelativeLayout(Context context) {
        super(context);
    }

    public ExtendedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventDispatcher(KeyEventDispatcher dispatcher) {
        keyEventDispatcher = dispatcher;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventDispatcher != null && keyEventDispatcher.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
