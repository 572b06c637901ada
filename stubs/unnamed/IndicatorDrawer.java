/*
 * Stand-in for PageIndicatorView's worm drawer (com.rd; not served): a drawer that draws one
 * animation value into its rectangle; RoundedIndicatorDrawer draws the thin worm.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public abstract class IndicatorDrawer extends PaintBase {
    public RectF rect = new RectF();

    public IndicatorDrawer(@NonNull Paint paint, @NonNull BrushConfig config) {
        super(paint, config);
    }

    public abstract void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorValue indicatorValue, int x, int y);
}
