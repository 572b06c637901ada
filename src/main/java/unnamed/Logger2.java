/*
 * Logs errors under the calling class's simple name, except for classes whose simple name is in a
 * fixed ignore set.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.util.Log;

import java.util.HashSet;

public class Logger2 {
        /**
         * Matching is by simple name only, so a class with the same simple name in another package
         * is silenced too.
         */
        public static final HashSet<String> ignoredTags;
        static {
            ignoredTags = new HashSet<>();
            ignoredTags.add(Logger2.class.getSimpleName());
            ignoredTags.add(Logger2.class.getSimpleName());
            ignoredTags.add(VodPlayFragment.class.getSimpleName());
        }

        public static final void logError(Class<?> clazz, String errorMsg) {
            if(!ignoredTags.contains(clazz.getSimpleName())) {
                Log.e(clazz.getSimpleName(), errorMsg);
            }
        }
    }
