/*
 * Interface that fetches a Glide Resource from a source and two ints, and exposes an id.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceFetcher<T, Z> {

    Resource<Z> fetch(T t, int i, int j) throws IOException;

    String getId();
}
