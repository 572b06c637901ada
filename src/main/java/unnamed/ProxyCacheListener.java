package unnamed;

import java.io.File;

/**
 * Told how far the video cache has filled a file that is being played through the cache proxy.
 */
public interface ProxyCacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);

}
