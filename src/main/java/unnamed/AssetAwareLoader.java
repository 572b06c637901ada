/*
 * Glide model loader from Uri to InputStream that overrides the base class's asset and resource
 * hooks, returning an asset-path fetcher for asset paths and a local-URI fetcher for resource
 * URIs; its Factory builds it with a GlideUrl loader taken from the shared factories.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads input streams from Android assets and from local URIs.
 */
public class AssetAwareLoader extends UriModelLoader implements ModelLoader {
    public AssetAwareLoader(Context context, ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    public DataFetcher<InputStream> buildAssetLoadData(Context context, String assetPath) {
        // The AssetManager comes from the application context, so the fetcher does not depend on
        // the lifetime of the context passed in.
        return new StreamAssetPathFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    @Override
    public DataFetcher<InputStream> buildResourceLoadData(Context ctx, Uri uri) {
        return new StreamLocalUriFetcher(ctx, uri);
    }

    /**
     * The default factory for {@link AssetAwareLoader}s.
     */
    public static class Factory implements ResourceLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The GlideUrl-to-InputStream loader is looked up from the factories on every build
            // and handed to the new loader.
            return new AssetAwareLoader(context, factories.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void release() {

        }
    }
}
