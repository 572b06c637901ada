package unnamed;

import java.net.HttpURLConnection;

/**
 * The watchdog of one part's download thread. Its IdleTimerThread fires when no data came for the
 * timeout: it interrupts the worker, reports an error for the task and cleans up, which also
 * closes the connection so that a read blocked on it ends.
 */
public class IdleTimer {

    public final Thread workerThread;

    public final DownloadDispatcher dispatcher;

    public final TaskRecord task;

    public HttpURLConnection connection;

    public boolean running;

    public IdleTimerThread timerThread;

    public IdleTimer(Thread workerThread, DownloadDispatcher dispatcher, TaskRecord task, int idleTimeout) {
        this.workerThread = workerThread;
        this.dispatcher = dispatcher;
        this.task = task;
        this.timerThread = new IdleTimerThread(idleTimeout, this);
    }

    public void start() {
        this.running = true;
        this.timerThread.start();
    }

    /**
     * Stops the watchdog and closes the connection.
     */
    public void cleanup() {
        synchronized (timerThread) {
            running = false;
            timerThread.interrupt();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
