/*
 * Makes sure a current rule script exists in the app's data directory, then hands it to a Module,
 * all on an AsyncTask worker thread. It fetches a small JSON document from the check-upgrade URL
 * and compares its "hash" with the MD5 of the stored script, or of the bundled asset when nothing
 * is stored yet. On a match it copies the asset into place if needed; otherwise it downloads the
 * script from the JSON "url" into a temporary file, verifies it and renames it over the stored
 * one. Every failure branch records an error code in the ScriptInitResult and falls back to
 * initializing the Module with whatever script already sits at the data path. A CountDownLatch
 * created in onPreExecute and released when the work ends or the task is cancelled lets other
 * threads block in waitForInitComplete.
 */
package cn.tordarel.siteparser.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import cn.tordarel.siteparser.Module;
import unnamed.Md5Util;

/**
 * 用于初始化Module的异步任务<br/>
 */
public class ScriptInitTask extends AsyncTask<ScriptInitTask.ScriptInitConfig, Integer,
        ScriptInitTask.ScriptInitResult> {
    /**
     * Used both for the stored copy under the application's data directory and for the bundled
     * asset, so the asset can be copied one-to-one into place.
     */
    public static final String SCRIPT_FILE_NAME = "script.spp";

    /**
     * Created with a count of one in onPreExecute and counted down at the end of doInBackground or
     * from either onCancelled; it stays null until execute has run onPreExecute, so any wait
     * before that returns at once.
     */
    private CountDownLatch latch;

    /**
     * 自定义后台线程<br/>
     * <p/>
     * 获取更新规则并初始化Module
     */
    @Override
    public ScriptInitResult doInBackground(ScriptInitTask.ScriptInitConfig... params) {
        // Starts with errorCode ERROR_NONE and succeed false; early returns overwrite only the
        // code, so succeed becomes true only from a Module.init result of ERROR_NONE.
        ScriptInitResult ret = new ScriptInitResult();
        // The finally block releases waiters on every exit path, including the early returns and
        // any exception thrown by Module.init.
        try {
            if (params == null || params.length == 0 || params[0] == null) {
                ret.setErrorCode(ScriptInitResult.ERROR_ILLEGAL_ARGUMENT);
                return ret;
            }
            ScriptInitConfig config = params[0];
            if (config.getContext() == null || config.getUrlCheckUpgrade() == null
                    || config.getModule() == null || config.getKey() == null) {
                ret.setErrorCode(ScriptInitResult.ERROR_ILLEGAL_ARGUMENT);
                return ret;
            }
            // Resolves to <dataDir>/script.spp; a downloaded candidate uses the same path with
            // ".tmp" appended.
            String path = config.getContext().getApplicationInfo().dataDir + File.separator
                    + SCRIPT_FILE_NAME;
            // 访问服务器更新MD5
            String md5 = getContent(config.getUrlCheckUpgrade());
            // getContent returns null on any network or read error, so an unreachable server is
            // handled the same way as an empty body.
            if (TextUtils.isEmpty(md5)) {
                ret.setErrorCode(ScriptInitResult.ERROR_ACCESS_URL_CHECK_UPGRADE);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }
            String serverMD5;
            String url;
            try {
                // The body must be a JSON object with string fields "hash" and "url"; a missing
                // field or non-JSON text throws and is reported as ERROR_ANALYSIS_JSON.
                JSONObject object = new JSONObject(md5);
                serverMD5 = object.getString("hash");
                url = object.getString("url");
            } catch (Exception e) {
                ret.setErrorCode(ScriptInitResult.ERROR_ANALYSIS_JSON);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }
            // 读取已经存储在文件中的SPP
            InputStream input = null;
            File file = new File(path);
            try {
                // A stored script takes precedence over the bundled asset, so once a download has
                // been saved the asset is read again only if that file is gone.
                if (file.exists()) {
                    input = new FileInputStream(file);
                } else {
                    input = config.getContext().getAssets().open(SCRIPT_FILE_NAME);
                }
            } catch (Exception e) {
                ret.setErrorCode(ScriptInitResult.ERROR_TRY_READ_SPP_FILE);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }
            if (input == null) {
                ret.setErrorCode(ScriptInitResult.ERROR_NO_SPP_FILE);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }
            // 比较MD5是否一致
            String sppFileMD5;
            // 通过输入流计算MD5
            try {
                sppFileMD5 = Md5Util.md5Stream(input, true);
            } catch (Exception e) {
                ret.setErrorCode(ScriptInitResult.ERROR_CALCULATE_MD5);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }

            // 判断已存储的SPP是否可用，否则下载SPP
            if (sppFileMD5.equalsIgnoreCase(serverMD5)) {
                // 本地与服务器MD5一致，无需更新(本地文件不存在的话复制Asset中的文件)
                try {
                    // Runs when the match came from the asset because no stored file exists; the
                    // asset is opened again because the first stream was already read for hashing,
                    // and copying it gives Module.init a real file path.
                    if (!file.exists()) {
                        copyInputStreamTo(config.getContext().getAssets().open(SCRIPT_FILE_NAME),
                                path);
                    }
                } catch (Exception e) {
                    ret.setErrorCode(ScriptInitResult.ERROR_COPY_SPP_FILE);
                    // 默认加载本地规则
                    initParseModuleWithLocal(config, path);
                    return ret;
                }
                // 初始化原生Module, 0: 加载成功
                int initCode = config.getModule().init(path, config.getKey(), config.getContext());
                ret.setErrorCode(initCode);
                ret.setSucceed(initCode == ScriptInitResult.ERROR_NONE);
                return ret;
            } else {
                // 本地与服务器MD5不一致，需要更新
                try {
                    // The download goes to a .tmp sibling rather than the live file, so a partial
                    // or mismatching download never overwrites the stored script.
                    URL url1 = new URL(url);
                    // 访问远程服务下载处理SPP
                    URLConnection connection = url1.openConnection();
                    connection.addRequestProperty("connection", "close");
                    connection.setDoInput(true);
                    // Ten-second limits on connecting and on each read keep the worker thread from
                    // waiting without bound on a stalled server.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream urlInputStream = connection.getInputStream();
                    copyInputStreamTo(urlInputStream, path + ".tmp");
                } catch (Exception e) {
                    ret.setErrorCode(ScriptInitResult.ERROR_SAVE_SPP_FILE);
                    // 默认加载本地规则
                    initParseModuleWithLocal(config, path);
                    return ret;
                }
            }
            // 再次比对MD5
            File tmpFile = new File(path + ".tmp");
            try {
                String newMD5 = Md5Util.md5Stream(new FileInputStream(tmpFile), true);
                // 下载后比对MD5
                if (!newMD5.equalsIgnoreCase(serverMD5)) {
                    // When the downloaded bytes hash to something other than the server's "hash",
                    // the temp file is discarded and the previously stored script, if any, is
                    // loaded instead.
                    tmpFile.delete();
                    ret.setErrorCode(ScriptInitResult.ERROR_MD5_NOT_MATCH);
                    initParseModuleWithLocal(config, path);
                    return ret;
                }
                // Renaming only after verification means the live path holds either a verified
                // download or the earlier file; if the rename fails the earlier file stays and is
                // loaded.
                if (!tmpFile.renameTo(file)) {
                    ret.setErrorCode(ScriptInitResult.ERROR_SAVE_SPP_FILE);
                    initParseModuleWithLocal(config, path);
                    return ret;
                }
            } catch (Exception e) {
                ret.setErrorCode(ScriptInitResult.ERROR_CALCULATE_MD5);
                // 默认加载本地规则
                initParseModuleWithLocal(config, path);
                return ret;
            }
            // 初始化原生Module, 0: 加载成功
            int initCode = config.getModule().init(path, config.getKey(), config.getContext());
            ret.setErrorCode(initCode);
            ret.setSucceed(initCode == ScriptInitResult.ERROR_NONE);
            return ret;
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * 关闭流
     *
     * @param c 需要关闭的流
     */
    private static final void closeQuietly(Closeable c) {
        // Null is ignored and close errors are only printed, so this can run in finally blocks
        // without replacing an exception already being thrown.
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the whole stream to outputPath in 8 KiB chunks, truncating any existing file, and
     * closes both the given input and the output afterwards, so callers must not reuse the stream.
     * A null stream or path does nothing and creates no file.
     */
    private void copyInputStreamTo(InputStream inputStream, String outputPath) throws IOException {
        if (outputPath == null || inputStream == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(outputPath));
            int size = 0;
            byte[] buffer = new byte[8 * 1024];
            // 循环写入
            do {
                size = inputStream.read(buffer);
                // Only -1 means end of stream; a read of zero bytes just loops again.
                if (size == -1) {
                    break;
                }
                outputStream.write(buffer, 0, size);
            } while (true);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * 获取指定URL内的内容，如果失败返回null
     */
    private static final String getContent(String url) {
        // A null or empty URL yields null without opening a connection, which the caller treats
        // like a failed request.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream in = null;
        String content = null;
        try {
            // 访问服务器更新MD5
            URL urlChkUp = new URL(url);
            URLConnection connection = urlChkUp.openConnection();
            connection.addRequestProperty("connection", "close");
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            // 存储读取得到的内容
            byte[] buffer = new byte[8 * 1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads until end of stream and accumulates the whole body in memory, then decodes it
            // as UTF-8, so a short JSON reply comes back as one string.
            for (int pos = 0; (pos = in.read(buffer)) >= 0; ) {
                output.write(buffer, 0, pos);
            }
            content = output.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a timeout or an I/O error, yields null instead
            // of an exception.
            return null;
        } finally {
            closeQuietly(in);
        }
        return content;
    }

    /**
     * 初始化Module -- 加载本地规则
     */
    private final void initParseModuleWithLocal(ScriptInitConfig config, String path) {
        // 校验是否存在可用的spp文件
        File file = new File(path);
        // Calls init only when a file already exists at path, so on a first run with nothing
        // stored no script is loaded; init's return value is discarded, and the result keeps the
        // error code that led to this fallback.
        if (config != null && path != null && file.exists()) {
            config.getModule().init(path, config.getKey(), config.getContext());
        }
    }

    /**
     * Cancellation also releases the latch so a thread blocked in waitForInitComplete is not left
     * waiting; a second countDown on an already-released latch has no further effect.
     */
    @Override
    public void onCancelled() {
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onCancelled(ScriptInitResult scriptInitResult) {
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onPreExecute() {
        // Runs on the thread that calls execute and before doInBackground starts, so the latch
        // exists before the background work can count it down.
        latch = new CountDownLatch(1);
    }

    /**
     * 阻塞等待初始化完成
     */
    public void waitForInitComplete() {
        if (latch == null) {
            return;
        }
        try {
            // Blocks the calling thread with no time limit; an interrupt is only printed, and the
            // method then returns as if init had finished.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阻塞等待初始化完成,或指定时间(单位:秒)之后
     *
     * @param waitSeconds 最长等待秒数
     */
    public void waitForInitComplete(int waitSeconds) {
        if (latch == null) {
            return;
        }
        try {
            // Returns after waitSeconds even if init is still running; the await result is
            // ignored, so a timeout looks the same as completion to the caller.
            latch.await(waitSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置类
     */
    public static class ScriptInitConfig {
        /**
         * Provides the data directory and the asset manager used to locate and seed the script.
         */
        private Context context;
        /**
         * Queried for the JSON that holds the expected hash and the download url.
         */
        private String urlCheckUpgrade;
        private Module module;
        /**
         * Passed unchanged to Module.init together with the script path.
         */
        public String key;

        public ScriptInitConfig(Context context, String urlCheckUpgrade, Module module,
                                String key) {
            this.context = context;
            this.urlCheckUpgrade = urlCheckUpgrade;
            this.module = module;
            this.key = key;
        }

        public Context getContext() {
            return context;
        }

        public String getKey() {
            return key;
        }

        public Module getModule() {
            return module;
        }

        public String getUrlCheckUpgrade() {
            return urlCheckUpgrade;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setModule(Module module) {
            this.module = module;
        }

        public void setUrlCheckUpgrade(String urlCheckUpgrade) {
            this.urlCheckUpgrade = urlCheckUpgrade;
        }
    }

    /**
     * Result类
     */
    public static class ScriptInitResult {
        private boolean succeed;
        /**
         * Holds one of the negative constants below, ERROR_NONE, or whatever Module.init returned.
         */
        private int errorCode;

        /**
         * The failure codes are negative so they never collide with ERROR_NONE (0), which is the
         * Module's success value.
         */
        public static final int ERROR_ILLEGAL_ARGUMENT = -10002;
        public static final int ERROR_ACCESS_URL_CHECK_UPGRADE = -10003;
        public static final int ERROR_ANALYSIS_JSON = -10004;
        public static final int ERROR_TRY_READ_SPP_FILE = -10005;
        public static final int ERROR_NO_SPP_FILE = -10007;
        public static final int ERROR_CALCULATE_MD5 = -10008;
        public static final int ERROR_COPY_SPP_FILE = -10009;
        public static final int ERROR_SAVE_SPP_FILE = -10010;
        public static final int ERROR_MD5_NOT_MATCH = -10011;
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = -10001;

        /**
         * A fresh result reports no error code yet but is not marked successful; doInBackground
         * always sets the code on its return paths.
         */
        public ScriptInitResult() {
            this.succeed = false;
            this.errorCode = ERROR_NONE;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
