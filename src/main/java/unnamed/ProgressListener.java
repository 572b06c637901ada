package unnamed;

/**
 * Receives the events of the download tasks. Every call carries the id of the task it is about.
 */
public interface ProgressListener {

    /**
     * progress is a percentage of totalFileSize, both counted in bytes received so far.
     */
    void onTaskProgress(long taskId, double progress, long totalFileSize);

    /**
     * All parts are received and the task waits for its parts to be merged.
     */
    void onTaskWait(long taskId);

    /**
     * The parts are being merged into the target file.
     */
    void onTaskPrepare(long taskId);

    void onTaskComplete(long taskId);

    void onTaskStart(long taskId);

    void onTaskError(long taskId);

    /**
     * The merge is done; onTaskComplete follows.
     */
    void onTaskStop(long taskId);

    void onTaskPause(long taskId);
}
