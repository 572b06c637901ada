/*
 * Sends the app's HTTP requests through one shared OkHttp client and turns the responses into
 * HttpResult values. Most request paths merge the caller's parameters with CommonParams and join
 * them into a query string. That string is encrypted through MainApp and sent as a single q
 * parameter, either in the URL for GETs or in a form or multipart body for uploads. Encrypted
 * responses are decoded by parseResponse. Failures return negative result codes, on some paths
 * record the message in lastErrorMessage, and queue a network diagnostic on a single-thread
 * executor. requestNative applies the same parameter handling over the native HTTP library.
 */
package unnamed;

import android.media.HttpSrv.HttpSrvDLL;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class HttpHelper {
    public static final HashMap<String, List<Cookie>> cacheByKey = new HashMap<>();
    public static final List<Cookie> pendingCallbacks = new ArrayList<>(0);
    /**
     * Built once in the static block and shared by every request method here, so its timeouts,
     * cookie jar and interceptors apply to all of them.
     */
    public static OkHttpClient client;
    /**
     * Runs the diagnostics from reportError one at a time, in the order they are queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Written only by request and upload when a call fails; other methods leave it unchanged, so
     * it may describe an older failure.
     */
    public static String lastErrorMessage = "";

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // A connect or read timeout of 6 seconds surfaces as an IOException in the callers, which
        // map it to -4002.
        builder.connectTimeout(6L, timeUnit);
        builder.readTimeout(6L, timeUnit);
        builder.cookieJar(new CacheListStore());
        builder.followRedirects(true);
        // The network interceptor runs for every network exchange, including each redirect hop,
        // while the interceptor added below runs once per call.
        builder.addNetworkInterceptor(new RequestInterceptor());
        builder.dns(ConfigStore.getDns());
        builder.addInterceptor(new ResponseInterceptor());
        client = builder.build();
    }

    // Turns the request into a multipart POST carrying the file and the encrypted query as "q".
    public static void buildMultipartRequest(Request.Builder requestBuilder, RequestParts requestParts, File file) {
        MediaType imageMediaType = MediaType.parse("image/*");
        RequestBody fileBody = RequestBody.create(imageMediaType, file);
        // Drops the leading "q=" that buildQueryParts puts on the query, and Uri.decode undoes its
        // Uri.encode, so for example "q=a%2Bb" becomes the part text "a+b".
        String param = requestParts.query.substring(2);
        RequestBody queryRequestBody = RequestBody.create(MediaType.parse("text/plain"), Uri.decode(param));
        UUID randomUUID = UUID.randomUUID();
        String boundary = randomUUID.toString();
        MultipartBody.Builder part = new MultipartBody.Builder(boundary);
        MediaType type = MultipartBody.FORM;
        Objects.requireNonNull(type, "type == null");
        if (type.type().equals("multipart")) {
            String name = file.getName();
            part.setType(type);
            part.addPart(MultipartBody.Part.createFormData("file", name, fileBody));
            part.addPart(Headers.of("Content-Disposition", "form-data; name=q"), queryRequestBody);
            // build() fails with "Multipart body must have at least one part." when empty.
            requestBuilder.method("POST", part.build());
            return;
        }
        throw new IllegalArgumentException(("multipart != " + type));
    }

    /**
     * Error codes: -2000 minus the status when response.isSuccessful() is false, so 404 gives
     * -2404. An empty body gives -3001. -5001 is used when decryption yields nothing and -5002
     * when it throws; both of these still parse the raw body.
     */
    public static HttpResult parseResponse(Response response) throws IOException {
        // Non-2xx responses are closed without reading the body, so no decryption is tried.
        if (!response.isSuccessful()) {
            response.close();
            return new HttpResult(-2000 - response.code());
        }
        // string() reads the whole body once; the body cannot be read again afterwards.
        String bodyString = response.body().string();
        if (TextUtils.isEmpty(bodyString)) {
            return new HttpResult(-3001);
        }
        String decryptPro;
        try {
            decryptPro = MediaEncHelper.get(MainApp.instance).decryptPro(bodyString);
            if (TextUtils.isEmpty(decryptPro)) {
                HttpResult httpResult2 = new HttpResult(-5001);
                httpResult2.parseJson(bodyString);
                return httpResult2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HttpResult httpResult3 = new HttpResult(-5002);
            httpResult3.parseJson(bodyString);
            return httpResult3;
        }
        // On success the result holds the decrypted text, while parseJson still receives the raw
        // body, as in the two fallback cases.
        HttpResult httpResult = new HttpResult(response, decryptPro);
        httpResult.parseJson(bodyString);
        return httpResult;
    }

    // Goes through the native HTTP library; any failure gives null.
    public static HttpResult requestNative(String url, List<Pair<String, String>> params, int timeout, HttpMethod method) {
        try {
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            List<Pair<String, String>> mergeParams = mergeParams(params, commonParams);
            String responseText;
            // Only GET puts the encrypted query in the URL; POST, or a null method, passes url and
            // query to the native call separately.
            if (method == HttpMethod.GET) {
                String fullUrl = buildFullUrl(url, mergeParams);
                responseText = HttpSrvDLL.NativeHttpGet(fullUrl, timeout);
            } else {
                RequestParts buildQueryParts = buildQueryParts(url, mergeParams);
                String nativeHttpPost = HttpSrvDLL.NativeHttpPost(buildQueryParts.url, timeout, buildQueryParts.query);
                responseText = nativeHttpPost;
            }
            JSONObject json = new JSONObject(responseText);
            // The native reply is a JSON envelope whose NativeCode must be 0 and whose NativeRet
            // holds the body; a missing or non-numeric NativeCode throws and is caught, giving
            // null.
            int parseInt = Integer.parseInt(json.getString("NativeCode"));
            String nativeRet = json.has("NativeRet") ? json.getString("NativeRet") : "";
            if (parseInt != 0) {
                return null;
            }
            // An empty NativeRet, or one whose result has an empty raw body, falls through to the
            // final null.
            if (!TextUtils.isEmpty(nativeRet)) {
                HttpResult httpResult = new HttpResult(nativeRet);
                if (!TextUtils.isEmpty(httpResult.getRawBody())) {
                    return httpResult;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Fetches url with only the common params added. With isDecrypted false the body is wrapped as
     * it is, without a status check; with true it goes through parseResponse. Failures queue a
     * diagnostic but leave lastErrorMessage unchanged.
     */
    public static HttpResult getText(String url, boolean isDecrypted) {
        Request.Builder requestBuilder = new Request.Builder();
        // Asks the server to close the connection after the response instead of keeping it for
        // reuse.
        requestBuilder.header("connection", "close");
        requestBuilder.get();
        try {
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            requestBuilder.url(buildFullUrl(url, mergeParams(null, commonParams)));
            Call call = client.newCall(requestBuilder.build());
            try {
                Response response = call.execute();
                if (!isDecrypted) {
                    return new HttpResult(response, response.body().string());
                }
                return parseResponse(response);
            } catch (IOException e) {
                reportError(e, url);
                return new HttpResult(-4002);
            } catch (Exception e) {
                reportError(e, url);
                return new HttpResult(-4001);
            }
        } catch (Exception e) {
            reportError(e, url);
            return new HttpResult(-4001);
        }
    }

    /**
     * Like getText, but when isFullUrl is false the url is requested exactly as given, with no
     * common params and no q. The common params are built either way, so a failure there still
     * gives -4001.
     */
    public static HttpResult getTextWithUrl(String url, boolean isDecrypted, boolean isFullUrl) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("connection", "close");
        requestBuilder.get();
        try {
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            String fullUrlStr = buildFullUrl(url, mergeParams(null, commonParams));
            if (!isFullUrl) {
                fullUrlStr = url;
            }
            requestBuilder.url(fullUrlStr);
            Call call = client.newCall(requestBuilder.build());
            try {
                Response response = call.execute();
                if (!isDecrypted) {
                    return new HttpResult(response, response.body().string());
                }
                return parseResponse(response);
            } catch (IOException e) {
                reportError(e, url);
                return new HttpResult(-4002);
            } catch (Exception e) {
                reportError(e, url);
                return new HttpResult(-4001);
            }
        } catch (Exception e) {
            reportError(e, url);
            return new HttpResult(-4001);
        }
    }

    public static String getString(String url) {
        return getStringOrNull(url, null, null);
    }

    /**
     * Gives null for any result that isSuccess rejects, otherwise the result's getDataSafe text.
     */
    public static String getStringOrNull(String url, StringPair[] headers, List<Pair<String, String>> params) {
        HttpResult request = request(url, null, params);
        if (!request.isSuccess()) {
            return null;
        }
        return request.getDataSafe();
    }

    /**
     * Returns the body stream of a GET carrying the common params, or null if building or
     * executing the call throws; the response status is not inspected.
     */
    public static InputStream openStream(String imgUrl) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("connection", "close");
            requestBuilder.get();
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            requestBuilder.url(buildFullUrl(imgUrl, mergeParams(null, commonParams)));
            Call call = client.newCall(requestBuilder.build());
            try {
                // The stream reads from the still-open response, so the caller has to close it to
                // release the connection.
                return call.execute().body().source().inputStream();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends params as a urlencoded form POST with no extra headers and no file.
     */
    public static HttpResult postForm(String url, List<Pair<String, String>> params) {
        return upload(url, null, params, null);
    }

    // IO failures give -4002, any other failure -4001.
    public static HttpResult request(String url, StringPair[] headers, List<Pair<String, String>> params) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("connection", "close");
        requestBuilder.get();
        try {
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            List<Pair<String, String>> mergedParams = mergeParams(params, commonParams);
            String u = buildFullUrl(url, mergedParams);
            // header() replaces any earlier value of the same name, so a caller's "connection"
            // header overrides the close set above.
            if (headers != null && headers.length > 0) {
                for (StringPair header : headers) {
                    requestBuilder.header(header.getFirst(), header.getSecond());
                }
            }
            requestBuilder.url(u);
            Call call = client.newCall(requestBuilder.build());
            try {
                Response response = call.execute();
                // Logging happens only in debuggable builds and after parsing, so it does not
                // change the returned result.
                if (!AppUtils2.isDebuggable()) {
                    return parseResponse(response);
                }
                HttpResult parseResponse = parseResponse(response);
                String queryString = joinParams(mergedParams, true);
                Object[] formatArgs = new Object[3];
                formatArgs[0] = url;
                formatArgs[1] = url.indexOf("?") >= 0 ? "&" : "?";
                formatArgs[2] = queryString;
                String log = String.format(Locale.CHINA, "%s%s%s", formatArgs);
                Logger.INSTANCE.d(log);
                String data = parseResponse.getData();
                Logger.INSTANCE.d(data);
                return parseResponse;
            } catch (IOException e) {
                lastErrorMessage = e.getMessage();
                reportError(e, url);
                return new HttpResult(-4002);
            } catch (Exception e) {
                lastErrorMessage = e.getMessage();
                reportError(e, url);
                return new HttpResult(-4001);
            }
        } catch (Exception e) {
            lastErrorMessage = e.getMessage();
            reportError(e, url);
            return new HttpResult(-4001);
        }
    }

    /**
     * Output of buildQueryParts: url is the address without its query, and query is "q=" plus the
     * encrypted, Uri-encoded parameters.
     */
    public static final class RequestParts {
        public String url = "";
        public String query = "";
    }

    // Posts the params as a form, or as multipart together with the file when a path is given.
    public static HttpResult upload(String url, StringPair[] headers, List<Pair<String, String>> params, String filePath) {
        String divider;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("connection", "close");
        new ArrayList<>();
        new ArrayList<>();
        try {
            List<Pair<String, String>> commonParams = CommonParams.buildCommonParams();
            List<Pair<String, String>> mergedParams = mergeParams(params, commonParams);
            // With an empty merged list neither URL nor body is set, so building the request
            // throws and the outer catch returns -4001.
            if (mergedParams.size() > 0) {
                RequestParts buildQueryParts = buildQueryParts(url, mergedParams);
                requestBuilder.url(buildQueryParts.url);
                if (TextUtils.isEmpty(filePath)) {
                    // The body is the whole "q=..." string under the form media type, so the
                    // server receives the single field q.
                    requestBuilder.method("POST", RequestBody.create(formMediaType, buildQueryParts.query));
                } else {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        return new HttpResult(-4001);
                    }
                    // With a file, the encrypted query moves into a multipart part beside the
                    // file; the URL carries no query in either case.
                    buildMultipartRequest(requestBuilder, buildQueryParts, file);
                }
            }
            if (headers != null && headers.length > 0) {
                int length = headers.length;
                for (int i = 0; i < length; i++) {
                    requestBuilder.header(headers[i].getFirst(), headers[i].getSecond());
                }
            }
            Call call = client.newCall(requestBuilder.build());
            try {
                Response response = call.execute();
                if (!AppUtils2.isDebuggable()) {
                    return parseResponse(response);
                } else {
                    HttpResult parseResponse = parseResponse(response);
                    String queryString = joinParams(mergedParams, true);
                    Object[] formatArgs = new Object[3];
                    formatArgs[0] = url;
                    if (url.indexOf("?") < 0) {
                        divider = "?";
                    } else {
                        divider = "&";
                    }
                    formatArgs[1] = divider;
                    formatArgs[2] = queryString;
                    String log = String.format(Locale.CHINA, "%s%s%s", formatArgs);
                    Logger.INSTANCE.d(log);
                    String data = parseResponse.getData();
                    Logger.INSTANCE.d(data);
                    return parseResponse;
                }
            } catch (IOException e) {
                lastErrorMessage = e.getMessage();
                reportError(e, url);
                return new HttpResult(-4002);
            } catch (Exception e) {
                lastErrorMessage = e.getMessage();
                reportError(e, url);
                return new HttpResult(-4001);
            }
        } catch (Exception e) {
            lastErrorMessage = e.getMessage();
            reportError(e, url);
            return new HttpResult(-4001);
        }
    }

    public static void reportError(Exception error, String url) {
        // The exception is not used; only the url is passed to the diagnostic task on the
        // single-thread executor.
        new NetworkDiagnosticTask(url).executeOnExecutor(executor, new Void[0]);
    }

    public static final String buildFullUrl(String url, List<Pair<String, String>> config1) {
        RequestParts requestParts = buildQueryParts(url, config1);
        String log = String.format(Locale.CHINA, "%s?%s", requestParts.url, requestParts.query);
        return log;
    }

    public static HttpResult get(String url) {
        return request(url, null, null);
    }

    public static HttpResult getWithParams(String url, List<Pair<String, String>> params) {
        return request(url, null, params);
    }

    public static OkHttpClient getClient() {
        return client;
    }

    // Splits the url at '?', appends the params to its query and sends the whole query encrypted as q=...
    public static final RequestParts buildQueryParts(String url, List<Pair<String, String>> params) {
        String param = "";
        RequestParts requestParts = new RequestParts();
        if (TextUtils.isEmpty(url)) {
            return requestParts;
        }
        int indexOf = url.indexOf('?');
        // A '?' at index 0 is not treated as a separator, so such a url is kept whole and
        // contributes no old query.
        boolean hasQueryString = indexOf > 0;
        String fixedUrl = hasQueryString ? url.substring(0, indexOf) : url;
        String oldQuery = (!hasQueryString || indexOf >= url.length() - 1) ? "" : url.substring(indexOf + 1);
        String divider = (TextUtils.isEmpty(oldQuery) || oldQuery.endsWith("&")) ? "" : "&";
        Object[] formatArgs = new Object[3];
        formatArgs[0] = oldQuery;
        formatArgs[1] = divider;
        formatArgs[2] = joinParams(params, false);
        String finalQuery = String.format(Locale.CHINA, "%s%s%s", formatArgs);
        requestParts.url = fixedUrl;
        if (!TextUtils.isEmpty(finalQuery)) {
            try {
                // If encryption throws, param stays empty and the query becomes just "q=".
                param = MainApp.instance.encrypt(finalQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Escapes every character outside the unreserved set, so the encrypted value can sit in a
        // URL or a form body.
        String encodedQuery = Uri.encode(param, "UTF-8");
        requestParts.query = String.format(Locale.CHINA, "q=%s", encodedQuery, "UTF-8");
        return requestParts;
    }

    // Keeps the first pair for each key; the given params win over the common ones.
    public static List<Pair<String, String>> mergeParams(List<Pair<String, String>> config1, List<Pair<String, String>> list) {
        String key;
        if (config1 != null) {
            if (!config1.isEmpty()) {
                if (!list.isEmpty()) {
                    List<Pair<String, String>> params = new ArrayList<>();
                    try {
                        HashSet<String> keys = new HashSet<>();
                        // Caller pairs go in first, so their keys block common pairs with the same
                        // key; [("a","1"),("a","2")] with common [("a","9"),("b","3")] gives
                        // [("a","1"),("b","3")].
                        for (Pair<String, String> pair : config1) {
                            key = pair.first;
                            if (keys.contains(key)) {
                                continue;
                            } else {
                                keys.add(key);
                                params.add(pair);
                            }
                        }
                        for (Pair<String, String> pair : list) {
                            key = pair.first;
                            if (keys.contains(key)) {
                                continue;
                            } else {
                                keys.add(key);
                                params.add(pair);
                            }
                        }
                        return params;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
                return config1;
            }
        }
        return list;
    }

    /**
     * A null or empty list gives "". Keys are never encoded, and values only when urlEncode is
     * true and the value is non-empty, so [("a","x y"),("b",null)] with encoding on gives
     * "a=x+y&b=".
     */
    public static final String joinParams(List<Pair<String, String>> params, boolean urlEncode) {
        if (params != null) {
            try {
                if (params.size() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < params.size(); i++) {
                        if (i > 0) {
                            sb.append("&");
                        }
                        Pair<String, String> pair = params.get(i);
                        String value = pair.second == null ? "" : pair.second;
                        if (urlEncode && !TextUtils.isEmpty(value)) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                        sb.append(String.format("%s=%s", pair.first, value));
                    }
                    String joined = sb.toString();
                    return joined;
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    /**
     * Pair order follows the map's key iteration order; an empty map gives null rather than an
     * empty list.
     */
    public static List<Pair<String, String>> mapToPairs(Map<String, String> params) {
        Set<String> keySet = params.keySet();
        if (keySet != null && keySet.size() != 0) {
            Object[] keys = keySet.toArray(new String[0]);
            ArrayList result = new ArrayList();
            for (int i = 0; i < keys.length; i++) {
                result.add(new Pair(keys[i], params.get(keys[i])));
            }
            return result;
        }
        return null;
    }

    /**
     * requestNative tests only for GET; every other value takes its POST branch.
     */
    public enum HttpMethod {
        POST,
        GET
    }
}
