package unnamed;

import android.view.View;

/**
 * A home cell or adapter told about the life of its page and its view: status 1 when the page
 * pauses and 2 when it resumes; result 11 when the view is attached and 12 when it is detached.
 */
public interface AppItemListener {
    void onStatusChanged(int status);

    void onResult(View view, int resultCode);

    void refresh(boolean instant);

    boolean moveFocus(boolean smoothScroll);
}
