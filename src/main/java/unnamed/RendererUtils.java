/*
 * Default setOperatingRate for a Renderer that ignores the rate and does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;

public final class RendererUtils {
   public static void $default$setOperatingRate(Renderer renderer, float operatingRate) {
   }
}
