package unnamed;

/**
 * One download task, a row of the tasks table.
 * state: 0 added, 1 parts created, 2 downloading, 3 paused, 4 parts received (merging), 5 done.
 */
public class TaskRecord {

    public int id;

    /**
     * The target file's name without its extension.
     */
    public String fileName;

    /**
     * Length in bytes as the server gave it (-1 when it did not).
     */
    public long contentLength;

    public int state;

    public String url;

    public int percent;

    public int pieceCount;

    public boolean notify;

    public boolean resumable;

    public boolean priority;

    /**
     * The folder of the parts and of the target file.
     */
    public String directory;

    public String extension;

    /**
     * Not stored: true while this task's threads run.
     */
    public boolean downloading;
}
