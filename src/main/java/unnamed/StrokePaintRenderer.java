/*
 * Renderer that keeps, besides the base paint, its own anti-aliased stroke Paint whose width comes
 * from the brush config's strokeWidth.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class StrokePaintRenderer extends PaintBase {
    public Paint strokePaint;

    public StrokePaintRenderer(@NonNull Paint paint, @NonNull BrushConfig brushConfig) {
        super(paint, brushConfig);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth((float) brushConfig.strokeWidth);
    }

}
