/*
 * Merges a task's downloaded pieces into one output file on its own thread, then cleans up and
 * marks the task finished. run() tells the dispatcher's listener the task is preparing and opens
 * the target file for appending. It then copies each piece file, named by the piece id inside the
 * task directory, in list order. If a piece can't be opened or read, copying stops, the output is
 * closed and an error is reported, and the pieces stay in place. On success each piece's record
 * and file are deleted, the listener gets a stop and then a complete event, and the task is saved
 * with state 5 and downloading cleared.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CacheWriterThread extends Thread {

    public List<TaskRef> pieces;

    public TaskRecord task;

    public DownloadDispatcher manager;

    public CacheWriterThread(TaskRecord task, List<TaskRef> pieces, DownloadDispatcher manager) {
        this.pieces = pieces;
        this.task = task;
        this.manager = manager;
    }

    @Override
    public void run() {
        ListenerHolder listenerHolder = this.manager.listenerHolder;
        long taskId = this.task.id;
        ProgressListener startListener = listenerHolder.listener;
        if (startListener != null) {
            startListener.onTaskPrepare(taskId);
        }
        File target = DisplayUtil.createFile(task.directory, task.fileName + "." + task.extension);
        FileOutputStream out = null;
        try {
            // Append mode keeps any bytes already in the target and writes the pieces after them.
            out = new FileOutputStream(target, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            notifyError();
            return;
        }
        byte[] buffer = new byte[1024];
        boolean failed = false;

        // Appends every downloaded piece to the target file.
        for (TaskRef ref : pieces) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(DisplayUtil.getFile(task.directory, String.valueOf(ref.id)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed = true;
                break;
            }
            try {
                while (true) {
                    int len;
                    // The copy for this piece ends at end of stream, when read returns -1.
                    if (!((len = is.read(buffer)) > 0)) break;
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Checked only after the close, so a piece that failed mid-read still has its stream
            // closed before the loop stops.
            if (failed) {
                break;
            }

            if (out != null) {
                try {
                    // Flushed after each piece, so every fully copied piece is pushed to the file
                    // before the next one is opened.
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // On failure nothing is deleted, so the piece files and records survive, while the target
        // may already hold the pieces copied so far.
        if (failed) {
            notifyError();
            return;
        }
        // Pieces are removed only after every one was copied and the output was closed.
        for (TaskRef ref : pieces) {
            this.manager.taskRepository.deletePiece(ref.id);
            DisplayUtil.deleteFile(task.directory, String.valueOf(ref.id));
        }
        // The listener is read from the holder again before each event, so a listener swapped in
        // during the merge receives the later events.
        ProgressListener mergeListener = this.manager.listenerHolder.listener;
        if (mergeListener != null) {
            mergeListener.onTaskStop(task.id);
        }
        task.state = 5;
        task.downloading = false;
        // The task record is updated before onTaskComplete is sent.
        this.manager.taskDatabase.update(task);
        ProgressListener completeListener = this.manager.listenerHolder.listener;
        if (completeListener != null) {
            completeListener.onTaskComplete(task.id);
        }
    }

    /**
     * A failed merge is reported as a failed task, as PieceDownloadThread.fail does.
     */
    private void notifyError() {
        // With no listener registered, the error goes unreported.
        ProgressListener errorListener = this.manager.listenerHolder.listener;
        if (errorListener != null) {
            errorListener.onTaskError(task.id);
        }
    }
}
