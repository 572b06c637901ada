/*
 * Brush that, besides the base paint and config, owns a separate anti-aliased paint set to draw
 * outlines only.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class StrokeBrush extends PaintBase {

    public Paint strokePaint;

    public StrokeBrush(@NonNull Paint paint, @NonNull BrushConfig config) {
        super(paint, config);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }


}
