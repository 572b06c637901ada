package unnamed;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;

/**
 * Builds ModelLoader instances from T to Y using a context and options.
 */
public interface ResourceLoaderFactory<T, Y> {

  /**
   * Builds a new {@link ModelLoader} using the given options.
   */
  ModelLoader<T, Y> build(Context context, GenericLoaderFactory loaderOptions);

  void release();
}
