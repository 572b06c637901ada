/*
 * Glide target base whose getSize reports a fixed width and height to the size callback. When
 * Util.isValidDimensions rejects the pair, it throws IllegalArgumentException naming both values.
 * Subclasses supply the resource callbacks that BaseTarget leaves open.
 */
package unnamed;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    public final int height;
    public final int width;

    public SizedTarget() {
        // Both sizes are always Integer.MIN_VALUE here. getSize succeeds only if
        // Util.isValidDimensions accepts that pair, and throws otherwise.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The callback is invoked synchronously, once per getSize call, with no wait for layout.
        if (Util.isValidDimensions(this.width, this.height)) {
            cb.onSizeReady(this.width, this.height);
            return;
        }
        // With the constructor's values, the message reads width: -2147483648 and height:
        // -2147483648.
        StringBuilder sb = new StringBuilder("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
        sb.append(this.width);
        sb.append(" and height: ");
        sb.append(this.height);
        sb.append(", either provide dimensions in the constructor");
        sb.append(" or call override()");
        throw new IllegalArgumentException(sb.toString());
    }
}
