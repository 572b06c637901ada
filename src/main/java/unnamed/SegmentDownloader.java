/*
 * Thread that prepares and launches the segmented download of one TaskRecord. For a new task it
 * probes the URL for its length, chooses a piece count, allocates the pieces through the
 * TaskRepository, creates one file per piece and saves state 1. Tasks that cannot resume have
 * their pieces rebuilt. It then registers a ProgressSnapshot with the DownloadDispatcher, saves
 * state 2, starts a PieceDownloadThread for each unfinished piece and calls onTaskStart. The
 * dispatcher's maps and listener are shared with those threads.
 */
package unnamed;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 分段下载
 */
public class SegmentDownloader extends Thread {
    public final TaskDatabase downloadInfo;
    public final TaskRepository dispatcher;
    public final DownloadDispatcher moderator;
    public HttpURLConnection connection = null;
    public final TaskRecord task;
    public final ListenerHolder listener;

    public SegmentDownloader(TaskDatabase downloadInfo, TaskRepository dispatcher, DownloadDispatcher moderator,
                             ListenerHolder listener, TaskRecord downloadInfoRec) {
        this.downloadInfo = downloadInfo;
        this.dispatcher = dispatcher;
        this.moderator = moderator;
        this.listener = listener;
        this.task = downloadInfoRec;
    }

    /**
     * Acts on task.state. 0 opens the connection, plans and creates the pieces, then starts them.
     * 1 and 3 start the pieces directly. 4 runs the merge (CacheWriterThread) on this thread and returns. Any other
     * state does nothing.
     */
    @Override
    public void run() {
        switch (task.state) {
            case 0: {
                //----------- step1 -------------
                boolean flag = true;
                {
                    URL downloadUrl = null;
                    try {
                        downloadUrl = new URL(task.url);
                        // The connection is opened only to read the length and is disconnected in
                        // finally. The pieces download through their own threads.
                        connection = (HttpURLConnection) downloadUrl.openConnection();
                        if (connection == null) {
                            Log.d("Exception", "openConnection");
                            flag = false;
                        } else {
                            task.contentLength = connection.getContentLength();
                            task.extension = MimeTypeMap.getFileExtensionFromUrl(task.url);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        Log.d("Exception", "urlInvalid");
                        flag = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d("Exception", "openConnection");
                        flag = false;
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                // On any failure the method returns with the task still in state 0 and nothing
                // allocated.
                if (!flag) {
                    return;
                }

                // A length of 0 gives one piece and no resume. An unknown length of -1 takes the
                // other branch, keeps resumable true and also ends with one piece.
                if (task.contentLength == 0) {//不支持分片
                    task.resumable = false;
                    task.pieceCount = 1;
                } else {

                    task.resumable = true;
                    // 按内容长度(每1MB)重新计算分片数量
                    int i = task.pieceCount / 2;
                    task.pieceCount = 1;
                    for (int k = 1; k <= i; k++) {
                        if (task.contentLength > (k * 1048576L)) {
                            task.pieceCount = 2 * k;
                        }
                    }
                }

                // alloc & create pieces
                int startId = dispatcher.allocatePieces(task);

                // Treats the allocated pieces as ids startId through startId + pieceCount - 1,
                // with each file named after its id.
                int end = startId + task.pieceCount;
                for (int i = startId; i < end; i++) {

                    DisplayUtil.createFile(task.directory, String.valueOf(i));
                }
                // update state
                task.state = 1;

                // State 1 is saved before the break, so step 3 below runs right after setup.
                downloadInfo.update(task);
                break;
            }
            case 1:
            case 3:
                break;
            case 4:
                new CacheWriterThread(task, dispatcher.getPieces(task.id), moderator).run();
                return;
            default:
                return;
        }
        // Pieces that cannot resume are deleted, files and records both, then recreated empty so
        // the download restarts from byte 0. A new task with length 0 reaches this block too, so
        // the pieces it just created are replaced at once.
        if (!task.resumable) {

            ArrayList<TaskRef> pieces = (ArrayList<TaskRef>) dispatcher.getPieces(task.id);
            // 清理
            for (TaskRef p : pieces) {
                DisplayUtil.deleteFile(task.directory, String.valueOf(p.id));
                dispatcher.deletePiece(p.id); // del all
            }
            // 重建
            int startId = dispatcher.allocatePieces(task);

            int end = startId + task.pieceCount;

            for (int i = startId; i < end; i++) {
                DisplayUtil.createFile(task.directory, String.valueOf(i));
            }
        }

        //----------- step3 -------------

        Log.d("--------", "moderator start");
        DownloadDispatcher moderator = this.moderator;
        TaskRecord job = task;
        // The listener is set before any thread starts, so the piece threads and the onTaskStart
        // call below both see it.
        moderator.listenerHolder = listener;
        // Re-reads the pieces so any recreated above are the ones started.
        ArrayList<TaskRef> pieces = (ArrayList<TaskRef>) moderator.taskRepository.getPieces(job.id);
        ProgressSnapshot pendingTasks = new ProgressSnapshot();
        pendingTasks.update(job, pieces);
        moderator.pendingTasks.put(job.id, pendingTasks);
        // change state
        job.state = 2;
        moderator.taskDatabase.update(job);
        for (TaskRef e : pieces) {
            Long fileLength = DisplayUtil.getPieceFileLength(job.directory, String.valueOf(e.id));
            // The range is inclusive, so start 0 and end 1048575 expect 1048576 bytes.
            Long expectLength = (e.end - e.start) + 1;
            // new thread
            PieceDownloadThread thread = null;

            if (!job.resumable) {
                e.start = 0;
                e.end = 0;

                thread = new PieceDownloadThread(job, e, moderator);
            } else {
                // A piece whose file already has all expected bytes gets no thread. Otherwise
                // start moves forward by the bytes on disk, so start 1048576 with 300000 bytes
                // stored resumes at 1348576.
                if (fileLength.equals(expectLength)) {
                    continue;
                }
                // 从已下载的长度继续
                e.start = e.start + fileLength;

                thread = new PieceDownloadThread(job, e, moderator);
            }
            //set bindings
            moderator.runningThreads.put(e.id, thread);
            // Each thread is put into runningThreads before it starts, so the dispatcher can find
            // it while it runs.
            thread.start();
        }
        // onNotify
        ListenerHolder holder = moderator.listenerHolder;
        long jobId = job.id;
        ProgressListener progressListener = holder.listener;
        // No listener means no notice. When one is set, it is told only after every thread has
        // been started.
        if (progressListener != null) {
            progressListener.onTaskStart(jobId);
        }
    }
}
