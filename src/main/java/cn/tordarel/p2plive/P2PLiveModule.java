/*
 * Wraps a native library, loaded as p2plive, that runs a local HTTP service and turns a cid into a
 * playable URL. The constructor pushes the tracker address into native code and builds a
 * CommandManager. getPlayUrl then asks the local service for a URL, either through the m3u8
 * command (a JSON reply whose message field is the URL) or through the geturl endpoint (a
 * plain-text reply), and appends the network type and device id. Stop requests run on a
 * single-thread executor shared by all instances, or synchronously. getP2PStatusInfo reformats the
 * service's semicolon-separated status text as indented JSON.
 */
package cn.tordarel.p2plive;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.provider.Settings;
import android.text.TextUtils;

import cn.tordarel.p2plive.models.WorkType;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class P2PLiveModule {
    /**
     * Chooses between the CommandManager route and the geturl/p2p_stop route; nothing in this
     * class reassigns it, so the CommandManager route is the one taken.
     */
    private static boolean USE_HLS_MODE = true;
    /**
     * One background thread shared by every instance, so asynchronous stop requests run one at a
     * time in the order they were submitted.
     */
    private static ExecutorService POOL = Executors.newSingleThreadExecutor();

    private String trackerIp;
    private int port;
    private String localServer = "127.0.0.1";
    private Context context;
    private CommandManager cmdManager;

    //jni methods
    public static native void setLogPath(String logPath);
    public static native int getLocalHlsSrvPort();
    public static native int setTrackerInfo(String ip, int port);

    public native String getDebugUnitNumStr();
    public native int getHttpSrvPort();
    public native int parseCidFromDlbtUri(String dlbtUri);
    public native int start(String logPath, Context appContext);

    //load library
    static {
        try {
            // Both Exception and Error are caught, so a missing library only prints a trace here;
            // the native methods then fail when first called.
            System.loadLibrary("p2plive");
        }catch(Exception e) {
            e.printStackTrace();
        }catch(Error e) {
            e.printStackTrace();
        }
    }



    public P2PLiveModule(Context context, String trackerIp, int port) {
        this.trackerIp = trackerIp;
        this.port = port;
        // The tracker info reaches native code before any request URL is built.
        setTrackerInfo(trackerIp, port);
        this.context = context;
        // CommandManager is given the application context rather than the context passed in.
        this.cmdManager = new CommandManager(context.getApplicationContext(), trackerIp, port);
    }

    private String getRawUrl(String listenerId, String cid, WorkType workType) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.CHINA,
                "http://%s:%s/geturl?token=%s", localServer, getHttpSrvPort(), listenerId));
        sb.append("&packname=" + context.getPackageName());
        sb.append("&cid=" + cid);
        if (workType.ordinal() == 0) {
            sb.append("&worktype=1");
        }
        return sb.toString();
    }

    private String parseHlsUrl(String html) {
        String uri = "";
        try {
            JSONObject jsonObject = new JSONObject(html);
            // The reply must be a JSON object with a string message field; malformed JSON or a
            // missing field leaves uri empty, which getPlayUrl treats as a failed attempt.
            uri = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return uri;
    }

    public String getP2PStatusInfo(String cid) {
        try {
            String url = String.format(Locale.CHINA, "http://%s:%s/p2p_status?cid=%s",
                    localServer, getHttpSrvPort(), cid);
            String html = P2PLiveUtils.httpGet(url);
            // Example: "a:1; b : x:y" splits into "a:1" and " b : x:y", giving
            // {"a":"1","b":"x:y"}, because only the first colon divides name from value. Items
            // without a colon, or starting with one, are dropped, and a failed request (empty
            // text) yields "{}".
            String[] arrayStr = html.split(";");
            JSONObject result = new JSONObject();
            for (int i = 0; i < arrayStr.length; i++) {
                String item = arrayStr[i];
                if (item == null) {
                    continue;
                }
                int index = item.indexOf(':');
                if (index > 0) {
                    String name = item.substring(0, index);
                    String val = item.substring(index + 1);
                    result.put(name.trim(), val.trim());
                }
            }
            return result.toString(4);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPlayUrl(String listenerId, String cid) {

        // The request blocks on network I/O, so a call from the main looper thread throws at once
        // instead of making it.
        if(Looper.getMainLooper() == Looper.myLooper()) {
            throw new NetworkOnMainThreadException();
        }

        String request = USE_HLS_MODE
                ? this.cmdManager.makeM3U8Command(cid)
                : getRawUrl(listenerId, cid, WorkType.PRIVATE_LIVE);

        try {
            String devId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String playUrl = "";
            // With attemptCount starting at 2, the pre-decrement runs the body for 1 and then 0,
            // giving at most two requests; an empty result or any exception moves on to the next
            // attempt.
            int attemptCount = 2;
            //播放地址请求失败最多自动重试1次
            while (--attemptCount >= 0) {
                try {
                    if (USE_HLS_MODE) {
                        // The JSON route allows 5 s each for connect and read, while the raw route
                        // returns the URL as the plain body and allows 1.5 s each.
                        String json = P2PLiveUtils.httpGet(request, 5000, 5000);
                        playUrl = parseHlsUrl(json);
                    } else {
                        playUrl = P2PLiveUtils.httpGet(request, 1500, 1500);
                    }
                    if (!TextUtils.isEmpty(playUrl)) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
            // An empty playUrl returns "" with no suffix. zq is -1, 1 or 2
            // from getNetworkType.
            if (TextUtils.isEmpty(playUrl)) {
                return "";
            }
            return String.format(Locale.CHINA, "%s&zq=%s&zr=%s", playUrl,
                    P2PLiveUtils.getNetworkType(context), devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 结束播放
     */
    public void stopP2PPlay(final String cid) {
        // doInBackground returns null and there is no onPostExecute, so callers get no signal when
        // the stop finishes.
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                stopP2PPlaySynchronous(cid);
                return null;
            }
        }.executeOnExecutor(POOL);

    }

    public void stopP2PPlaySynchronous(String cid) {
        // A null or empty cid sends no request at all.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        try {
            String url = USE_HLS_MODE
                    ? this.cmdManager.makeStopCommand(cid)
                    : String.format(Locale.CHINA,
                        "http://%s:%s/p2p_stop?worktype=%d&cid=%s",
                        localServer, getHttpSrvPort(), WorkType.PRIVATE_LIVE.getIntVal(), cid);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The boolean result is not checked, so a failed stop leaves no trace beyond the
            // request itself.
            P2PLiveUtils.execHttpRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
