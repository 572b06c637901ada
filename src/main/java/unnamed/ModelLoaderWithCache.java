/*
 * Glide model loader that fetches GlideUrl models over HTTP through HttpUrlFetcher. Before
 * fetching, it swaps each request for an equal GlideUrl already held in a KeyedLruCache.
 * CachingLoaderFactory creates that cache with size 500 and passes the same instance to every
 * loader it builds, so all those loaders share one set of request instances.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;

import java.io.InputStream;

public class ModelLoaderWithCache implements ModelLoader<GlideUrl, InputStream> {

    public static class CachingLoaderFactory implements ResourceLoaderFactory<GlideUrl, InputStream> {

        public final KeyedLruCache<GlideUrl, GlideUrl> sharedCache;

        public CachingLoaderFactory() {
            sharedCache = new KeyedLruCache<GlideUrl, GlideUrl>(500);
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ModelLoaderWithCache(this.sharedCache);
        }

        @Override
        public void release() {

        }
    }

    public final KeyedLruCache<GlideUrl, GlideUrl> resourceCache;

    public ModelLoaderWithCache(KeyedLruCache<GlideUrl, GlideUrl> cache) {
        resourceCache = cache;
    }

    @Override
    public DataFetcher getResourceFetcher(GlideUrl model, int width, int height) {
        GlideUrl request = (GlideUrl) model;

        // With a null cache the request is fetched as given.
        if (resourceCache != null) {
            // Requests are cached without size, so equal requests share one instance
            KeyedLruCache.Key key = KeyedLruCache.Key.obtain(request, 0, 0);
            Object cached = resourceCache.cache.get(key);
            // The lookup key returns to the pool right after get; the key used for put is obtained
            // separately because the cache keeps it.
            KeyedLruCache.Key.POOL.offer(key);
            GlideUrl cachedItem = (GlideUrl) cached;

            // On a miss this request becomes the cached instance for later equal requests.
            if (cachedItem != null) {
                request = cachedItem;
            } else {
                resourceCache.cache.put(KeyedLruCache.Key.obtain(request, 0, 0), request);
            }
        }

        return new HttpUrlFetcher(request);
    }
}
