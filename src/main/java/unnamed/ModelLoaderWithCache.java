package unnamed;

import android.content.Context;

import java.io.InputStream;

public class ModelLoaderWithCache implements ModelLoader<HttpRequest, InputStream> {

    /**
     * One factory's cache, created with 500, is shared by every loader it builds.
     */
    public static class CachingLoaderFactory implements ResourceLoaderFactory<HttpRequest, InputStream> {

        public final KeyedLruCache<HttpRequest, HttpRequest> sharedCache;

        public CachingLoaderFactory() {
            sharedCache = new KeyedLruCache<HttpRequest, HttpRequest>(500);
        }

        @Override
        public ModelLoader<HttpRequest, InputStream> build(Context context, LoaderOptions factories) {
            return new ModelLoaderWithCache(this.sharedCache);
        }

        @Override
        public void release() {

        }
    }

    public final KeyedLruCache<HttpRequest, HttpRequest> resourceCache;

    public ModelLoaderWithCache(KeyedLruCache<HttpRequest, HttpRequest> cache) {
        resourceCache = cache;
    }

    @Override
    public DataFetcher buildLoadData(Object model, int width, int height) {
        HttpRequest request = (HttpRequest) model;

        // Without a cache each request is passed on as given.
        if (resourceCache != null) {
            // Requests are cached without size, so equal requests share one instance
            KeyedLruCache.Key key = KeyedLruCache.Key.obtain(request, 0, 0);
            Object cached = resourceCache.cache.entries.get(key);
            // The lookup key goes back to the pool right after get; put takes a fresh key because
            // the stored key stays with the cache.
            KeyedLruCache.Key.pool.offer(key);
            HttpRequest cachedItem = (HttpRequest) cached;

            if (cachedItem != null) {
                request = cachedItem;
            } else {
                resourceCache.cache.put(KeyedLruCache.Key.obtain(request, 0, 0), request);
            }
        }

        return new DataFetcher2(request);
    }
}
