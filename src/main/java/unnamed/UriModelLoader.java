/*
 * Picks a Glide data fetcher by uri scheme. Local asset file uris go to buildAssetLoadData with
 * the path after the asset prefix. Other file, content and android.resource uris go to
 * buildResourceLoadData. Http and https go through the wrapped url loader when one is set. Any
 * other scheme, or a web uri with no url loader, yields null.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public abstract class UriModelLoader<T> implements ModelLoader<Uri, T> {
  public final Context context;
  public final ModelLoader<GlideUrl, T> urlLoader;

  public UriModelLoader(Context context, ModelLoader<GlideUrl, T> urlLoader) {
    this.context = context;
    this.urlLoader = urlLoader;
  }

  @Override
  public DataFetcher<T> getResourceFetcher(Uri model, int width, int height) {
    DataFetcher<T> result = null;

    String scheme = model.getScheme();
    if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
        || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {

      //This only handles assets paths.
      if (ContentResolver.SCHEME_FILE.equals(scheme) && !model.getPathSegments().isEmpty()
          && "android_asset".equals(model.getPathSegments().get(0))) {
        String assetPath = model.toString().substring("file:///android_asset/".length());
        result = buildAssetLoadData(context, assetPath);
      } else {
        result = buildResourceLoadData(context, model);
      }
    } else if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
      result = urlLoader.getResourceFetcher(new GlideUrl(model.toString()), width, height);
    }
    // A null result means this loader has no fetcher for the uri.
    return result;
  }

  public abstract DataFetcher<T> buildAssetLoadData(Context context, String assetPath);

  public abstract DataFetcher<T> buildResourceLoadData(Context context, Uri uri);
}
