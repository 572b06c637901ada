/*
 * Stand-in for PageIndicatorView's base drawer (com.rd; not served), the class its drawer copies in
 * unnamed/ extend: the paint and the indicator settings a drawer draws with.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class PaintBase {
    public Paint paint;
    public BrushConfig config;

    public PaintBase(@NonNull Paint paint, @NonNull BrushConfig config) {
        this.paint = paint;
        this.config = config;
    }
}
