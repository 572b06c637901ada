/*
 * Sink for one log message, given a priority, an optional tag and a required message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger3 {
   void log(int priority, @Nullable String tag, @NonNull String message);
}
