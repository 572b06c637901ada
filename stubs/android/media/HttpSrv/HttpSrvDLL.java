package android.media.HttpSrv;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.HttpHelper;

/**
 * Stand-in for the Java face of the app's native HTTP library (HttpSrvDLL), which cannot be had.
 * It keeps only the members the app calls. NativeHttpGet/NativeHttpPost do plain HTTP through
 * HttpHelper's OkHttp client and answer the way HttpHelper.requestNative reads the native reply:
 * JSON {"NativeCode": "0", "NativeRet": <the answer opened with MediaEncHelper.decryptPro>}, or a
 * non-zero NativeCode (minus the HTTP status, or "-1" on an exception). The per-URL checks
 * answered by the native library give the refusing value.
 */
public class HttpSrvDLL {

    // The second argument is passed by the callers as the native call's limit; the OkHttp
    // client's own timeouts apply here.
    public static String NativeHttpGet(String url, int timeout) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        return execute(requestBuilder.build());
    }

    // query is the form body, e.g. "q=<cipher>".
    public static String NativeHttpPost(String url, int timeout, String query) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(RequestBody.create(HttpHelper.formMediaType, query == null ? "" : query));
        return execute(requestBuilder.build());
    }

    public static String execute(Request request) {
        String nativeCode;
        String nativeRet = "";
        try (Response response = HttpHelper.getClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                nativeCode = "0";
                nativeRet = MediaEncHelper.get(null).decryptPro(response.body().string());
            } else {
                nativeCode = String.valueOf(-response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeCode = "-1";
        }
        try {
            JSONObject answer = new JSONObject();
            answer.put("NativeCode", nativeCode);
            answer.put("NativeRet", nativeRet);
            return answer.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // 1 = the native library flagged the stream URL and it must not be played; without the
    // native library no URL is flagged. (The device's licence is the activation record, checked
    // elsewhere.)
    public static int IsChecked(String url) {
        return 0;
    }

    // The native allow-list check is not here, so it refuses.
    public static boolean CheckUrlAllowed(String url, String extra) {
        return false;
    }
}
