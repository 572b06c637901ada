/*
 * A RecyclerView locked to its own horizontal LinearLayoutManager that filters key events before
 * normal handling. An optional dispatcher sees each key first and may consume it. With
 * forbiddenLeftRightKeyEvent set, a left key on the first item or a right key on the last is
 * consumed, so focus cannot leave the row at its ends.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public RecyclerView.LayoutManager layoutManager;
    public boolean forbiddenLeftRightKeyEvent = false;
    public KeyEventDispatcher keyEventDispatcher;

    /**
     * Returning true consumes the key and skips all further handling here.
     */
    public interface KeyEventDispatcher {
        public boolean handleKeyEvent(KeyEvent keyEvent);
    }

    public HorizontalRecyclerView(Context context) {
        super(context);
        setLayoutManager(null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(null);
    }

    /**
     * The argument is ignored: constructors pass null to install the horizontal manager, and later
     * calls change nothing.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (this.layoutManager != null)
            return;
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        super.setLayoutManager(this.layoutManager);
    }

    public void setForbiddenLeftRightKeyEvent(boolean forbiddenLeftRightKeyEvent) {
        this.forbiddenLeftRightKeyEvent = forbiddenLeftRightKeyEvent;
    }

    public void setKeyEventDispatcher(KeyEventDispatcher dispatcher) {
        this.keyEventDispatcher = dispatcher;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.keyEventDispatcher != null) {
            if (this.keyEventDispatcher.handleKeyEvent(event))
                return true;
        }
        if (forbiddenLeftRightKeyEvent) {
            final View currentFocusChild = getFocusedChild();
            // With no focused child or an unknown position, every key returns false unhandled.
            if (currentFocusChild == null)
                return false;
            final int position = getChildAdapterPosition(currentFocusChild);
            if (position < 0)
                return false;
            // Left/right away from the ends return false and skip RecyclerView's own handling,
            // leaving the key to the rest of the dispatch chain.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return position == 0;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With 10 items, only position 9 consumes a right key; with no adapter, right keys
                // are never consumed.
                return getAdapter() != null && getAdapter().getItemCount() - 1 == position;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
