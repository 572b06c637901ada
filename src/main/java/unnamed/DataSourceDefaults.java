/*
 * Supplies a DataSource's default response headers, which is always an empty, immutable map
 * whatever source is passed.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceDefaults
{
    public static Map $default$getResponseHeaders(DataSource mapVar)
    {
        return Collections.emptyMap();
    }
}
