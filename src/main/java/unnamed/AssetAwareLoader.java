package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads input streams from Android assets and from local URIs.
 */
public class AssetAwareLoader extends UriModelLoader implements ModelLoader {
    public AssetAwareLoader(Context context, ModelLoader<HttpRequest, InputStream> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    public DataFetcher<InputStream> buildAssetLoadData(Context context, String assetPath) {
        return new AssetStreamFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    public DataFetcher<InputStream> buildResourceLoadData(Context ctx, Uri uri) {
        return new UriStreamFetcher(ctx, uri);
    }

    /**
     * The default factory for {@link AssetAwareLoader}s.
     */
    public static class Factory implements ResourceLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(Context context, LoaderOptions factories) {
            // Remote URIs are delegated to the loader registered for HttpRequest to InputStream.
            return new AssetAwareLoader(context, factories.getLoader(HttpRequest.class, InputStream.class));
        }

        @Override
        public void release() {

        }
    }
}
