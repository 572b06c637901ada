/*
 * Base class for periodic playback statistics. A subclass supplies onTick, and restartTimer calls
 * onTick after replacing the Timer. postReport and postReportDelayed schedule report tasks on the
 * main thread. sendReport posts a form of device fields, media fields and record fields to
 * "OTT/receive" through OkHttp. stop cancels the timer, then posts an onCancel callback to the
 * view holder, and runs its body at most once.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.StatisticsBaseInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import okhttp3.FormBody;
import okhttp3.Request;

public abstract class StatsReporter {

    /**
     * Replaced, not reused, by restartTimer, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    public Timer timer;
    /**
     * Checked only by postReport. postReportDelayed and sendReport ignore it.
     */
    public boolean paused;
    public volatile boolean stopped;
    /**
     * Guards stop so that its body, including the onCancel post, runs once per reporter.
     */
    public boolean finished;

    public ViewCallback reportRecordHolder;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance serves every sendReport call. Each call overwrites its enabled, context
     * and response fields before enqueuing.
     */
    public static ErrorCallback nullErrorCallback = new ErrorCallback() {
        @Override
        public void reportError(Exception errCode, String errMsg) {
        }
    };

    public RecordFactory listener;

    public interface RecordFactory {
        ReportRecord createRecord(StatsReporter duration);
    }

    public static final class ReportRecord {
        public String cValue;
        public String sValue;
        public String pValue;
        public String tValue;
        public String timestamp;
        /**
         * Pattern is day/abbreviated month/year:hours:minutes:seconds zone. Locale.US keeps month
         * names in English whatever the device locale.
         */
        public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.US);

        public ReportRecord() {
            this.timestamp = dateFormat.format(new Date());
        }
    }

    public StatsReporter(ViewCallback reportRecordHolder) {
        this.paused = false;
        this.finished = false;
        this.stopped = false;
        this.reportRecordHolder = reportRecordHolder;
    }

    /**
     * Null-tolerant setter, so callers need not check for a missing reporter.
     */
    public static void setPaused(StatsReporter reporter, boolean paused) {
        if (reporter != null) {
            reporter.paused = paused;
        }

    }

    public static void finishSafely(StatsReporter reporter) {
        if (reporter != null) {
            reporter.stop();
        }

    }

    public abstract void onTick();

    /**
     * onTick runs synchronously on the caller's thread after the fresh Timer is in place, so it
     * can schedule onto this.timer.
     */
    public final void restartTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
        } else {
            this.timer.cancel();
            this.timer = new Timer();
        }

        this.onTick();
    }

    /**
     * While paused the report is dropped, not queued.
     */
    public void postReport(MediaItemInfo item) {
        if (!this.paused) {
            mainHandler.post(new ReportPostTask(this, item, null));
        }

    }

    public void postReportDelayed(MediaItemInfo item) {
        mainHandler.post(new ReportDelayedTask(this, item, null));
    }

    public static final void sendReport(MediaItemInfo mediaItemInfo, ReportRecord record) {
        ArrayList params = new ArrayList();
        if (mediaItemInfo != null) {
            params.add(new Pair("sn", mediaItemInfo.getSN()));
        }

        StatisticsBaseInfo base = StatisticsBaseInfo.getInstance();
        params.add(new Pair("mac", base.getMac()));
        params.add(new Pair("ip", base.getIp()));
        params.add(new Pair("clientType", base.getClientType()));
        params.add(new Pair("ver", base.getVersionName()));
        params.add(new Pair("country", base.getCountry()));
        if (record != null) {
            params.add(new Pair("c", record.cValue));
            params.add(new Pair("p", record.pValue));
            params.add(new Pair("t", record.tValue));
            params.add(new Pair("s", record.sValue));
            params.add(new Pair("timestamp", record.timestamp));
            // k is derived from the MD5 of timestamp plus MAC, keeping the middle 16 characters
            // when longer. For a 32-character hex digest, len is 16, so substring(8, 24) is sent.
            String k = Md5Util.md5String(record.timestamp + base.getMac());
            if (!TextUtils.isEmpty(k)) {
                if (k.length() > 16) {
                    int len = k.length() / 2;
                    params.add(new Pair("k", k.substring(len - 8, len + 8)));
                } else {
                    params.add(new Pair("k", k));
                }
            }

        }

        ErrorCallback errorCallback = nullErrorCallback;
        String requestUrl = StringUtils.buildUrl(new StringBuilder(), "OTT/receive");
        MainApp app = MainApp.instance;
        // These fields are reset before each request so that the shared callback carries the
        // current call's state.
        errorCallback.enabled = false;
        errorCallback.context = app;
        Request.Builder builder = new Request.Builder();
        // "connection: close" asks the server not to keep the socket alive after this one request.
        builder.header("connection", "close");
        builder.url(requestUrl);
        // form-encode every name and value
        FormBody.Builder form = new FormBody.Builder();
        if (params.size() > 0) {
            for (Object item : params) {
                Pair pair = (Pair) item;
                String name = (String) pair.first;
                String value = (String) pair.second;
                // A null value, such as a missing MAC or an unset record field, throws
                // NullPointerException here and no request is sent.
                Objects.requireNonNull(name, "name == null");
                Objects.requireNonNull(value, "value == null");
                form.add(name, value);
            }
        }
        builder.method("POST", form.build());
        Request request = builder.build();
        // enqueue runs the call asynchronously. The outcome is delivered to errorCallback, not to
        // the caller.
        errorCallback.response = ErrorCallback.client.newCall(request);
        errorCallback.response.enqueue(errorCallback);
    }

    public synchronized void stop() {
        if (this.finished) {
            return;
        }
        // stopped is volatile so that other threads, such as timer threads, see it without taking
        // the lock.
        this.stopped = true;
        if (this.timer != null) {
            this.timer.cancel();
        }


        if (this.reportRecordHolder != null) {
            // onCancel is delivered on the main thread, after stop itself has returned.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    StatsReporter.this.reportRecordHolder.onCancel();
                }
            });
        }

        this.finished = true;
    }
}
