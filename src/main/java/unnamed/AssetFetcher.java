/*
 * Base for Glide data fetchers that read one asset through an AssetManager. Subclasses supply
 * openData and closeData; loadData opens the asset path and keeps the result in data, and cleanup
 * later closes that same object. The asset path is also the fetcher's id, so fetchers for the same
 * path report the same id.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
  public final String assetPath;
  public T data;
  public final AssetManager assets;

  public abstract void closeData(T data) throws IOException;

  public abstract T openData(AssetManager manager, String path) throws IOException;

  public AssetFetcher(AssetManager assets, String assetPath) {
    this.assets = assets;
    this.assetPath = assetPath;
  }

  @Override
  public T loadData(Priority priority) throws IOException {
    // The opened object is stored so that cleanup can close it; a second loadData call replaces it
    // without closing the first.
    data = openData(assets, assetPath);
    return data;
  }

  @Override
  public void cleanup() {
    // Nothing is closed when loadData never ran or openData returned null.
    if (data == null) {
      return;
    }
    try {
      closeData(data);
    } catch (IOException e) {
      if (Log.isLoggable("AssetUriFetcher", Log.VERBOSE)) {
        Log.v("AssetUriFetcher", "Failed to close data", e);
      }
    }
  }

  @Override
  public String getId() {
    return assetPath;
  }

  @Override
  public void cancel() {
    // Do nothing.
  }
}
