/*
 * Supplies request headers; DEFAULT returns the headers of one empty LazyHeaders that is built
 * once.
 */
package unnamed;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

public interface HeaderProvider {
    HeaderProvider DEFAULT = new LazyHeaders.Builder().build()::getHeaders;

    Map<String, String> getHeaders();

}
