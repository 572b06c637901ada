package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one part of a task into the part's file, appending after what is there already.
 * Progress goes to the task's ProgressSnapshot in the dispatcher and to the listener. When the
 * part is done the dispatcher is told, which merges the task once all its parts are done. An
 * interrupt (the task removed, or its IdleTimer fired) ends the thread quietly; a failure pauses
 * the task (state 3) and reports an error.
 */
public class PieceDownloadThread extends Thread {

    public final TaskRecord task;

    public final TaskRef piece;

    public final DownloadDispatcher moderator;

    /**
     * Milliseconds without data after which the part's IdleTimer fires.
     */
    public static final int IDLE_TIMEOUT = 30000;

    public PieceDownloadThread(TaskRecord task, TaskRef piece, DownloadDispatcher moderator) {
        this.task = task;
        this.piece = piece;
        this.moderator = moderator;
    }

    @Override
    public void run() {
        IdleTimer idleTimer = new IdleTimer(this, moderator, task, IDLE_TIMEOUT);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            idleTimer.connection = connection;
            idleTimer.start();
            // A part of a resumable task asks for its own range only; otherwise the whole file.
            if (task.resumable && piece.end >= piece.start) {
                connection.setRequestProperty("Range", "bytes=" + piece.start + "-" + piece.end);
            }
            connection.connect();
            in = connection.getInputStream();
            out = new FileOutputStream(DisplayUtil.getFile(task.directory, String.valueOf(piece.id)), true);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (isInterrupted()) {
                    return;
                }
                idleTimer.timerThread.resetElapsed();
                out.write(buffer, 0, len);
                reportProgress(len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if (!isInterrupted()) {
                fail();
            }
            return;
        } finally {
            close(out);
            close(in);
            idleTimer.cleanup();
        }
        if (isInterrupted()) {
            return;
        }
        synchronized (moderator) {
            moderator.restartTask(piece);
        }
    }

    public void reportProgress(int received) {
        ProgressSnapshot snapshot = moderator.pendingTasks.get(task.id);
        if (snapshot == null) {
            return;
        }
        long downloaded;
        synchronized (snapshot) {
            snapshot.totalDuration += received;
            downloaded = snapshot.totalDuration;
        }
        ProgressListener listener = moderator.listenerHolder.listener;
        if (listener != null && task.contentLength > 0) {
            listener.onTaskProgress(task.id, downloaded * 100.0 / task.contentLength, task.contentLength);
        }
    }

    public void fail() {
        synchronized (moderator) {
            moderator.runningThreads.remove(piece.id);
            task.state = 3;
            task.downloading = false;
            moderator.taskDatabase.update(task);
        }
        ProgressListener listener = moderator.listenerHolder.listener;
        if (listener != null) {
            listener.onTaskError(task.id);
        }
    }

    public static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
