package unnamed;

import java.util.List;

/* 按请求地址缓存列表 */
public final class CacheListStore implements ListCache {

    /**
     * Replaces any list already stored under the same key.
     */
    @Override
    public void saveCategories(RequestUrl url, List<CachedEntry> categories) {
        HttpHelper.cacheByKey.put(url.key, categories);
    }

    /**
     * Falls back to HttpHelper.pendingCallbacks when nothing is cached under url.key.
     */
    @Override
    public List<CachedEntry> loadCategories(RequestUrl url) {
        List<CachedEntry> categories = null;
        categories = HttpHelper.cacheByKey.get(url.key);
        if (categories == null) {
            categories = HttpHelper.pendingCallbacks;
        }

        return categories;
    }
}
