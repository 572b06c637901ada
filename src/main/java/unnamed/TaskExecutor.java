/*
 * Owns a single-thread executor and a callback; shutdown flags the callback's cancel token, then
 * interrupts and stops the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final TaskCallback callback;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskExecutor(TaskCallback taskCallback) {
        this.callback = taskCallback;
    }

    public void shutdown() {
        TaskCallback taskCallback = this.callback;
        if (taskCallback != null) {
            // The callback must be a ReaderPageListener or this cast throws; a null token skips
            // the flag.
            CancelToken cancelToken = ((ReaderPageListener)taskCallback).delegate.token;
            if (cancelToken != null) {
                cancelToken.cancelled = true;
            }
        }
        this.executor.shutdownNow();
    }

    public interface TaskCallback {
    }
}
