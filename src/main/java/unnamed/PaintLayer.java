package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * Adds nothing to PaintBase. paint and brushConfig must be non-null.
 */
public class PaintLayer extends PaintBase {
    public PaintLayer(@NonNull Paint paint,@NonNull BrushConfig brushConfig) {
        super(paint, brushConfig);
    }
}
