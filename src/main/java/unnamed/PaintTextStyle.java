/*
 * Adds nothing to PaintBase; the paint and brush config go straight to its constructor.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class PaintTextStyle extends PaintBase{
    public PaintTextStyle(@NonNull Paint mPaint, @NonNull BrushConfig mConfig) {
        super(mPaint, mConfig);
    }

}
