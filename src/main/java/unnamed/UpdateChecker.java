/*
 * Fetches update data over HTTP and turns it into an UpdateResponse. checkUpdate first requires a
 * connected network. It then appends the query from buildQuery to the URL and sends a GET through
 * the shared OkHttp client. It parses the body, decrypting it first when a callback is given, and
 * fills UpdateInfo. It returns null when offline or on a non-success status, and any exception on
 * the way is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.tordarel.updatelib.services.UpdateService.UpdateCallback;

import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Built once in the static block, with the default HTTPS hostname verifier and the socket
     * factory from ConfigStore.
     */
    public static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        builder.sslSocketFactory(ConfigStore.createSslSocketFactory());
        client = builder.build();
    }

    public interface Listener {

    }

    public static class UpdateResponse {
        /**
         * Stays -1 until a response is parsed; 0 is the only code for which info is filled.
         */
        public int code = -1;
        public String message;
        public UpdateInfo info;
    }

    public static UpdateResponse checkUpdate(Context context, String url, HashMap<String,String> queryData, UpdateCallback updateCallback) {
        boolean valid = false;
        ConnectivityManager cn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( cn != null ) {
            // Any network that is both available and connected counts as online.
            NetworkInfo[] info = cn.getAllNetworkInfo();
            if ( info != null ) {
                for ( int i=0;i<info.length;i++ ) {
                    if ( info[i].isAvailable() && info[i].isConnected() ) {
                        valid = true;
                        break;
                    }
                }
            }
        }
        if ( !valid ) {
            return null;
        }
        try {
            String query = buildQuery(queryData);
            String joinStr = "?";
            // For example, "/check" with {v=3} becomes "/check?v=3&", while "/check?a=1" becomes
            // "/check?a=1&v=3&".
            if ( url.contains("?") ) {
                joinStr = "&";
            }
            url = String.format(Locale.CHINA, "%s%s%s", url, joinStr, query);
            Request.Builder requestBuilder = new Request.Builder();
            // "connection: close" asks the server not to keep the connection open after this
            // request.
            requestBuilder.header("connection", "close");
            requestBuilder.get();
            requestBuilder.url(url);
            Call call = client.newCall(requestBuilder.build());
            Call response = call;
            Response res = response.execute();
            if ( res.isSuccessful() ) {
                UpdateResponse updateResponse = new UpdateResponse();
                String data = res.body().string();
                // Without a callback the body is the update object itself and code is set to 0;
                // with one, the body is an encrypted envelope holding code, msg and data.
                if ( updateCallback == null ) {
                    updateResponse.code = 0;
                } else {
                    String decyptedData;
                    try {
                        decyptedData = MediaEncHelper.get(MainApp.appContext).decryptPro(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An empty string makes the JSONObject below throw, and that error is
                        // rethrown by the outer catch.
                        decyptedData = "";
                    }
                    JSONObject jo = new JSONObject(decyptedData);
                    data = jo.getString("data");
                    updateResponse.code = jo.getInt("code");
                    updateResponse.message = jo.getString("msg");
                }
                // Any other code returns the response with its message and a null info.
                if ( updateResponse.code == 0 ) {
                    JSONObject j = new JSONObject(data);
                    // getString throws JSONException when a key is missing, so each required field
                    // ends the check with that exception.
                    String md5 = j.getString("apkMd5");
                    if ( md5 != null ) {
                        md5 = md5.trim();
                    } else {
                        md5 = "";
                    }
                    UpdateInfo info = new UpdateInfo();
                    info.md5 = md5;
                    info.apkUrl = j.getString("apkUrl");
                    // The appName and verName values are discarded, but a missing key still
                    // throws.
                    j.getString("appName");
                    info.instruction = j.getString("instruction");
                    info.forceUpdate = j.getInt("isEnforce");
                    info.verCode = j.getInt("verCode");
                    j.getString("verName");
                    updateResponse.info = info;
                }
                return updateResponse;
            }
            // A non-success status closes the response and returns null.
            res.close();
        } catch (Exception e ) {
            // The original exception escapes as is, without being wrapped or declared.
            throw sneakyThrow(e);
        }
        return null;
    }

    /**
     * Joins the entries as key=value, each followed by "&", in HashMap order and without URL
     * encoding. For example, {v=3} gives "v=3&", and a null map gives "".
     */
    public static String buildQuery(HashMap<String,String> queryData) {
        String query = "";
        if ( queryData == null ) {
            return query;
        }
        StringBuilder builder = new StringBuilder();
        for ( String key : queryData.keySet() ) {
            String data = String.format(Locale.CHINA, "%s=%s", key, queryData.get(key));
            builder.append(data);
            builder.append("&");
        }
        return builder.toString();
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
