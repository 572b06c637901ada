package unnamed;

import java.io.IOException;

public interface ResourceFetcher<T, Z> {

    /**
     * May throw IOException while fetching.
     */
    Resource2<Z> fetch(T t, int i, int j) throws IOException;

    String getId();
}
