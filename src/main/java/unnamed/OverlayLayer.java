/*
 * Declares the callbacks an overlay layer implements: several draw passes onto a Canvas, touch
 * down and up handling, clearing and resetting, and pause and resume.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface OverlayLayer {
    void drawBase(Canvas canvas);

    void drawMiddle(Canvas canvas);

    void clearLayer();

    void onTouchDown(MotionEvent e);

    void drawTop(Canvas canvas);

    void drawFront(Canvas canvas);

    void drawContent(Canvas canvas);

    void reset();

    void onPause();

    void onTouchUp(MotionEvent e);

    void drawOverlay(Canvas canvas);

    void onResume();

    void drawBorder(Canvas canvas);

    void drawLabel(Canvas canvas);
}
