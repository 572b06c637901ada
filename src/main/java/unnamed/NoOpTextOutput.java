/*
 * Text output whose shared INSTANCE receives cues and does nothing with them besides reading the
 * SDK level.
 */
package unnamed;

import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public final class NoOpTextOutput implements TextOutput {
    public static final NoOpTextOutput INSTANCE = new NoOpTextOutput();

    @Override
    public final void onCues(List list) {
        int i = Util.SDK_INT;
    }
}
