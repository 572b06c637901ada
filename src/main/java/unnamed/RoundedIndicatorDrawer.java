/*
 * Draws an indicator for CounterEntry values, ignoring all others. The inherited rect runs from
 * start to end along the orientation and is counter thick, centred on y when horizontal or on x
 * when vertical. A filled circle is drawn at (x, y), then the rounded rect in the stroke colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RoundedIndicatorDrawer extends IndicatorDrawer {

    public RoundedIndicatorDrawer(@NonNull Paint paint, @NonNull BrushConfig config) {
        super(paint, config);
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @NonNull IndicatorValue indicatorValue, int x, int y) {
        if (!(indicatorValue instanceof CounterEntry)) {
            return;
        }

        CounterEntry indicator = (CounterEntry) indicatorValue;

        int startRadius = indicator.start;
        int endRadius = indicator.end;
        // Integer halving: counter 20 gives 10 on each side, while 21 also gives 10, so odd
        // counters lose a pixel.
        int height = indicator.counter / 2;

        int radius = config.radius;
        int colorFill = config.fillColor;
        int colorStroke = config.strokeColor;

        if (config.getOrientation() == Orientation.HORIZONTAL) {
            // For example start 10, end 50, counter 20, y 100 gives a rect from 10 to 50 across
            // and 90 to 110 down.
            rect.left = startRadius;
            rect.right = endRadius;
            rect.top = y - height;
            rect.bottom = y + height;

        } else {
            rect.left = x - height;
            rect.right = x + height;
            rect.top = startRadius;
            rect.bottom = endRadius;

        }

        paint.setColor(colorFill);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(colorStroke);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
