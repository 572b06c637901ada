/*
 * OkHttp CookieJar that keeps the cookies of each response in HttpHelper.cacheByKey, keyed by host
 * name, and hands them back for requests to that host.
 */
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/* 按请求地址缓存列表 */
public final class CacheListStore implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> categories) {
        // Each save replaces the whole list stored for the host rather than merging it with
        // cookies saved earlier.
        HttpHelper.cacheByKey.put(url.host(), categories);
    }

    /**
     * Falls back to HttpHelper.pendingCallbacks when nothing is cached under url.host().
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> categories = null;
        categories = HttpHelper.cacheByKey.get(url.host());
        if (categories == null) {
            categories = HttpHelper.pendingCallbacks;
        }

        return categories;
    }
}
