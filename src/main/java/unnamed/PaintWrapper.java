/*
 * Pairs an Android Paint with a brush configuration, passing both unchanged to its base class.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class PaintWrapper extends PaintBase{


    public PaintWrapper(@NonNull Paint paint, @NonNull BrushConfig config) {
        super(paint, config);
    }
}
