/*
 * Runs file downloads through a RecordStore and relays its per-task callbacks to registered
 * DownloadCallback listeners on the main thread. startDownload validates the info, prepares the
 * download directory, adds and starts a task, then records a file id or MD5 tag against the task
 * id, and the task id against its BaseFileInfo. The ProgressListener callbacks look the info up by
 * task id and post to the listeners through a main-looper Handler. On completion or error they
 * call removeTask, which deletes the record, clears both maps and resets the info's loading flag.
 * One shared instance is created lazily under the class lock.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.BaseFileInfo;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerWrapper implements ProgressListener {

    public Context context;

    // fileId(m3u8) / md5tag -> taskId
    public ConcurrentHashMap<String, Long> fileIdToTaskId = new ConcurrentHashMap<>();

    /**
     * Filled by startDownload and read by the callbacks; a task id missing here makes them do
     * nothing for that task.
     */
    public ConcurrentHashMap<Long, BaseFileInfo> taskIdToFileInfo = new ConcurrentHashMap<>();

    public List<DownloadCallback> listeners = Collections.synchronizedList(new ArrayList<DownloadCallback>());

    public Handler handler;

    public interface DownloadCallback {
        void onDownloadProgress(BaseFileInfo info, double progress, long totalFileSize);

        void onDownloadSuccess(BaseFileInfo info, String filePath);

        void onDownloadError(BaseFileInfo info);

        void onDownloadPaused(BaseFileInfo info);
    }

    public RecordStore downloader;

    public static DownloadManagerWrapper instance;

    /**
     * The first caller's Context is kept; later calls get the same instance whatever Context they
     * pass.
     */
    public static DownloadManagerWrapper getInstance(Context context) {
        synchronized (DownloadManagerWrapper.class) {
            if (instance == null) {
                instance = new DownloadManagerWrapper(context);
            }
            return instance;
        }
    }

    public DownloadManagerWrapper(Context context) {
        this.context = context;
        downloader = new RecordStore(context);
        // Registers this object as the downloader's listener, so the onTask methods below are
        // called for each task.
        downloader.init(getDownloadDir(), 1, this);
        // Bound to the main looper so listener calls run on the UI thread whichever thread the
        // downloader reports from.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Failures surface as Exception messages holding a code: "-2002" no download URL, "-2003"
     * directory not created, "-2004" task failed to start, "-2001" neither file id nor MD5 tag. A
     * null info is ignored.
     */
    public void startDownload(BaseFileInfo info) throws Exception {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getDownloadUrl())) {
            throw new Exception("-2002");
        }
        File dir = new File(getDownloadDir());
        // If a plain file sits at the directory path, mkdirs returns false and "-2003" is thrown.
        if (!dir.exists() || dir.isFile()) {
            boolean s = dir.mkdirs();
            if (!s) {
                throw new Exception("-2003");
            }
        }
        File file = new File(getDownloadDir() + buildFileName(info));
        if (file.exists()) { // 文件存在则先删除
            file.delete();
        }
        long taskId = downloader.addTask(info.getMd5Tag(),
                info.getDownloadUrl(), 1, getDownloadDir(),
                true, false);
        try {
            downloader.startTask((int) taskId);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("-2004");
        }
        info.setLoading(true);
        // The file id is preferred over the MD5 tag as the map key; removeTask uses the same
        // order, so the two must stay in step.
        if (!TextUtils.isEmpty(info.getFileId())) {
            fileIdToTaskId.put(info.getFileId(), taskId);
        } else if (!TextUtils.isEmpty(info.getMd5Tag())) {
            fileIdToTaskId.put(info.getMd5Tag(), taskId);
        } else {
            info.setLoading(false);
            throw new Exception("-2001");
        }
        taskIdToFileInfo.put(taskId, info);
    }

    public long lastProgressTime;

    @Override
    public void onTaskProgress(long taskId, double progress, long totalFileSize) {
        long now = System.currentTimeMillis();
        // The window is shared by all tasks and advances only when a post is made: reports 1.5 s
        // and 2.1 s after the last post yield one post, for the second. An early return for no
        // listeners or an unknown task leaves the window open for the next report.
        if (now - lastProgressTime > 2000) { // progress callback every two seconds
            if (!hasListeners()) {
                return;
            }
            final BaseFileInfo info = taskIdToFileInfo.get(taskId);
            if (info == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadCallback listener : listeners) {
                        listener.onDownloadProgress(info, progress, totalFileSize);
                    }
                }
            });
            lastProgressTime = now;
        }
    }

    /**
     * not used callback
     */
    @Override
    public void onTaskWait(long taskId) {
    }

    /**
     * not used callback
     */
    @Override
    public void onTaskPrepare(long taskId) {
    }

    // file download success callback
    @Override
    public void onTaskComplete(long taskId) {
        if (!hasListeners()) {
            // Without listeners the task is still removed; completion passes false and errors pass
            // true as removeTask's del flag.
            removeTask(taskId, false);
            return;
        }
        // instanceof is false for a missing entry, so an unknown task id is neither reported nor
        // removed.
        if (taskIdToFileInfo.get(taskId) instanceof BaseFileInfo) {
            final BaseFileInfo fileInfo = taskIdToFileInfo.get(taskId);
            if (fileInfo == null) {
                return;
            }
            final String path = getDownloadDir() + buildFileName(fileInfo);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadCallback listener : listeners) {
                        listener.onDownloadSuccess(fileInfo, path);
                    }
                }
            });
            // The post only queues the listener calls, so they can run after this removal has
            // cleared the maps and reset the info's loading flag.
            removeTask(taskId, false);
        }
    }

    /**
     * not used callback
     */
    @Override
    public void onTaskStart(long taskId) {
    }

    @Override
    public void onTaskError(long taskId) {
        if (!hasListeners()) {
            removeTask(taskId, true);
            return;
        }
        final BaseFileInfo fileInfo = taskIdToFileInfo.get(taskId);
        if (fileInfo == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback listener : listeners) {
                    listener.onDownloadError(fileInfo);
                }
            }
        });
        removeTask(taskId, true);
    }

    @Override
    public void onTaskStop(long taskId) {
    }

    @Override
    public void onTaskPause(long taskId) {
        if (!hasListeners()) {
            return;
        }
        // Pausing keeps both mappings and the loading flag, unlike completion and error.
        final BaseFileInfo fileInfo = taskIdToFileInfo.get(taskId);
        if (fileInfo == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback listener : listeners) {
                    listener.onDownloadPaused(fileInfo);
                }
            }
        });
    }

    public final boolean hasListeners() {
        return listeners != null && listeners.size() > 0;
    }

    public void removeTask(long taskId, boolean del) {
        if (downloader == null) {
            return;
        }
        downloader.deleteRecord((int) taskId, del);
        BaseFileInfo info = taskIdToFileInfo.get(taskId);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getFileId())) {
                fileIdToTaskId.remove(info.getFileId());
            } else if (!TextUtils.isEmpty(info.getMd5Tag())){
                fileIdToTaskId.remove(info.getMd5Tag());
            }
        }
        taskIdToFileInfo.remove(taskId);
        if (info != null) {
            info.setLoading(false);
        }
    }

    public final String buildFileName(BaseFileInfo info) {
        String extension = info.getDownloadUrl().substring(info.getDownloadUrl().lastIndexOf(".") + 1);
        return info.getMd5Tag() + "." + (extension == null ? "" : extension);
    }

    public String getDownloadDir() {
        // Ends with a separator so buildFileName's result can be appended directly.
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "download" + File.separator;
    }
}
