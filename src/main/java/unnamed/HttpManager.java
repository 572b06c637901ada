/*
 * Runs HTTP requests on a bounded thread pool and keeps running totals of connect time, request
 * count, bytes and socket time. submit wraps each request in a callable and a future, hands the
 * future to the pool and returns it. When the app is debuggable, submit also formats a statistics
 * line from those totals. recordConnectTime feeds the connect totals. The constructor turns on
 * cookie acceptance in the WebView cookie manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpManager implements HttpClient {

    public static final ThreadFactory threadFactory = new NamedThreadFactory();

    public static HttpManager instance;

    public Context context;

    public ThreadPoolExecutor executor;

    /**
     * Summed by recordConnectTime together with requestCount, which gives the average connect time
     * per request.
     */
    public long totalConnectTime;
    public int requestCount;

    /**
     * Read together to derive the average speed; no method in this class updates them.
     */
    public long totalSize;
    public long totalSocketTime;

    public ProviderConfig provider;

    public HttpManager(Context context) {
        this.context = context;
        provider = ProviderConfig.of("android");
        // At most 11 threads with a queue of 20 tasks. When the queue is full and all threads are
        // busy, CallerRunsPolicy runs the task on the submitting thread, so submit can then block
        // until that request finishes.
        executor = new ThreadPoolExecutor(
                /* core */ 10,
                /* max */ 11,
                /* keep alive */ 3,
                /* unit */ TimeUnit.SECONDS,
                /* workQueue */ new ArrayBlockingQueue<>(20),
                /* factory */ threadFactory,
                /* policy */ new ThreadPoolExecutor.CallerRunsPolicy());

        // Lets idle core threads also exit after the 3-second keep-alive; if this call fails, the
        // failure is ignored and core threads stay alive.
        try {
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception ignore) {
        }

        // Creates the cookie sync singleton with this context before cookie acceptance is switched
        // on.
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public final ProviderConfig getProvider() {
        return provider;
    }

    public final Future<TaskResult> submit(RequestData data) {
        Context context = this.context;
        // The debuggable flag of the app is looked up once and cached.
        Boolean cachedDebuggable = DebugState.debuggable;
        boolean debuggable;
        // If the lookup below throws, false is used but nothing is cached, so the lookup is tried
        // again on the next submit.
        if (cachedDebuggable != null) {
            debuggable = cachedDebuggable;
        } else {
            debuggable = false;
            try {
                debuggable = DebugState.debuggable = (context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception ignore) {
            }
        }
        if (debuggable) {
            StringBuilder debugSb = new StringBuilder();
            debugSb.append("HttpManager").append(hashCode()).append(": ")
                    .append("Active Task = %d, ")
                    .append("Completed Task = %d, ")
                    .append("All Task = %d,")
                    .append("Avarage Speed = %d KB/S, ")
                    .append("Connetct Time = %d ms, ")
                    .append("All data size = %d bytes, ")
                    .append("All enqueueConnect time = %d ms, ")
                    .append("All socket time = %d ms, ")
                    .append("All request times = %d times");
            // Bytes times 1000 divided by socket milliseconds gives bytes per second, and the
            // shift by 10 divides by 1024. For example, 2,048,000 bytes over 1000 ms gives 2000
            // KB/s. Zero totals yield 0 instead of dividing by zero.
            Object[] debugArgs = new Object[]{
                    executor.getActiveCount(),
                    executor.getCompletedTaskCount(),
                    executor.getTaskCount(),
                    totalSocketTime == 0 ? 0 : ((totalSize * 1000) / totalSocketTime) >> 10,
                    requestCount == 0 ? 0 : totalConnectTime / requestCount,
                    totalSize,
                    totalConnectTime,
                    totalSocketTime,
                    requestCount
            };
            // The formatted statistics are not used any further.
            String.format(debugSb.toString(), debugArgs);
        }
        RequestCallable callable = new RequestCallable(this, data);
        // The future itself is executed on the pool, so the handle returned to the caller is the
        // same object that runs the request.
        TaskFuture future = new TaskFuture(this, callable, callable);
        executor.execute(future);
        return future;
    }

    /**
     * Each call counts one request, so the average connect time is totalConnectTime divided by
     * requestCount.
     */
    public final void recordConnectTime(long t) {
        totalConnectTime += t;
        requestCount++;
    }

}
