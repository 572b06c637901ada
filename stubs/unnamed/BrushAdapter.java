/*
 * Stand-in for PageIndicatorView's drawer set (com.rd; not served), which ViewController makes
 * for its indicator settings.
 */
package unnamed;

import androidx.annotation.NonNull;

public class BrushAdapter {
    public BrushConfig config;

    public BrushAdapter(@NonNull BrushConfig config) {
        this.config = config;
    }
}
