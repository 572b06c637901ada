package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager: keeps the download tasks and their parts in SQLite (DownloadDbHelper),
 * starts them and reports them by state.
 */
public class RecordStore {

    public final DownloadDbHelper dbHelper;

    public final TaskDatabase taskDatabase;

    public final TaskRepository taskRepository;

    public final DownloadDispatcher dispatcher;

    public ListenerHolder listenerHolder;

    /**
     * The folder used when a task names none.
     */
    public String saveDir;

    /**
     * The most parts one task is split into.
     */
    public int maxChunks;

    public RecordStore(Context context) {
        this.dbHelper = new DownloadDbHelper(context);
        this.taskDatabase = new TaskDatabase(dbHelper);
        this.taskRepository = new TaskRepository(dbHelper);
        this.dispatcher = new DownloadDispatcher(taskDatabase, taskRepository);
        this.listenerHolder = new ListenerHolder(null);
        this.dispatcher.listenerHolder = listenerHolder;
    }

    public void init(String saveDir, int maxChunks, ProgressListener listener) {
        this.saveDir = saveDir;
        this.maxChunks = maxChunks;
        this.listenerHolder.listener = listener;
    }

    /**
     * Stores a new task (state 0) and returns its id. name is the target file's name without
     * its extension, which is taken from the url when the task starts.
     */
    public long addTask(String name, String url, int chunks, String saveDir, boolean notify,
                        boolean priority) {
        TaskRecord task = new TaskRecord();
        task.fileName = name;
        task.url = url;
        task.state = 0;
        task.pieceCount = maxChunks > 0 ? Math.min(chunks, maxChunks) : chunks;
        task.directory = TextUtils.isEmpty(saveDir) ? this.saveDir : saveDir;
        task.notify = notify;
        task.priority = priority;
        return taskDatabase.insert(task);
    }

    /**
     * Starts (or resumes) the task on its own thread.
     */
    public void startTask(int id) throws Exception {
        TaskRecord task = taskDatabase.findById(id);
        if (task == null) {
            throw new Exception("no download task " + id);
        }
        task.downloading = true;
        new SegmentDownloader(taskDatabase, taskRepository, dispatcher, listenerHolder, task).start();
    }

    /**
     * The tasks in this state with their progress.
     */
    public List<ProgressSnapshot> getRecordsByType(int state) {
        List<ProgressSnapshot> list = new ArrayList<>();
        for (TaskRecord task : taskDatabase.findByState(state)) {
            list.add(new ProgressSnapshot().update(task, taskRepository.getPieces(task.id)));
        }
        return list;
    }

    /**
     * Stops the task's threads, deletes its parts (records and files) and its record, and with
     * deleteFile also the downloaded file.
     */
    public void deleteRecord(int id, boolean deleteFile) {
        TaskRecord task = taskDatabase.findById(id);
        synchronized (dispatcher) {
            for (TaskRef piece : taskRepository.getPieces(id)) {
                Thread thread = dispatcher.runningThreads.remove(piece.id);
                if (thread != null) {
                    thread.interrupt();
                }
                if (task != null) {
                    DisplayUtil.deleteFile(task.directory, String.valueOf(piece.id));
                }
                taskRepository.deletePiece(piece.id);
            }
            dispatcher.pendingTasks.remove(id);
        }
        if (task != null && deleteFile) {
            DisplayUtil.deleteFile(task.directory, task.fileName + "." + task.extension);
        }
        taskDatabase.delete(id);
    }
}
