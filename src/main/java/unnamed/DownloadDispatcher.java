/*
 * Restarts a download task once all of its pieces have finished. The finished piece's thread is
 * dropped from the running map. If no sibling piece is still running, the task record is updated
 * and the listener told. A CacheWriterThread is then started with the pieces and this dispatcher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadDispatcher {
    public ListenerHolder listenerHolder;
    /**
     * Threads of pieces that are still downloading, keyed by piece id; a piece counts as running
     * while its id maps to a thread.
     */
    public HashMap<Integer, Thread> runningThreads;
    public HashMap<Integer, ProgressSnapshot> pendingTasks;
    public TaskDatabase taskDatabase;
    public TaskRepository taskRepository;
    public int retryCount = 0;

    public DownloadDispatcher(TaskDatabase taskDatabase, TaskRepository taskRepository) {
        this.taskDatabase = taskDatabase;
        this.taskRepository = taskRepository;
        this.runningThreads = new HashMap<>();
        this.pendingTasks = new HashMap<>();
    }
    
	public void restartTask(TaskRef taskRef) {
        // The finished piece must leave the map first, or the loop below would find it and always
        // return early.
        this.runningThreads.remove(Integer.valueOf(taskRef.id));
        List<TaskRef> finalStatusTaskRefs = this.taskRepository.getPieces(taskRef.taskId);
        // Continue only once no part of the task is still running.
        for (TaskRef part : (ArrayList<TaskRef>) finalStatusTaskRefs) {
            // Any sibling still running means a later call (for the last piece to finish) does the
            // restart.
            if (this.runningThreads.get(part.id) != null) {
                return;
            }
        }
        TaskRecord task = this.taskDatabase.findById(taskRef.taskId);
        task.state = 4;
        // The task record is stored before any listener hears of the change.
        this.taskDatabase.update(task);
        ListenerHolder listenerHolder = this.listenerHolder;
        long j = task.id;
        ProgressListener taskEventListener = listenerHolder.listener;
        // With no listener set, no notification is sent, but the writer thread still starts.
        if (taskEventListener != null) {
            taskEventListener.onTaskWait(j);
        }
        Thread finalTask = new CacheWriterThread(task, finalStatusTaskRefs, this);
        finalTask.start();
    }
}
