package android.media.ViviTV.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The home tab bar's scroller. Focus that enters it goes to the child with the locked id (the
 * checked tab); while the focus-down lock is on (the page below is scrolling) the down key is
 * kept here.
 */
public class ExtendedHorScrollView extends HorizontalScrollView {

    public int lockedFocusDownId = View.NO_ID;
    public boolean lockFocusDown = false;

    public ExtendedHorScrollView(Context context) {
        super(context);
    }

    public ExtendedHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedHorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLockedFocusDownId(int id) {
        lockedFocusDownId = id;
    }

    public void setLockFocusDownView(boolean lock) {
        lockFocusDown = lock;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (lockedFocusDownId != View.NO_ID) {
            View locked = findViewById(lockedFocusDownId);
            if (locked != null && locked.isFocusable() && locked.requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (lockFocusDown && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
