/*
 * Two static helpers for an Ant ResourceCollection: an emptiness check by size, and a Stream built
 * in iteration order.
 */
package unnamed;

import java.util.stream.Stream;

import org.apache.tools.ant.types.ResourceCollection;

public final class ResourceCollectionHelper
{
    public static boolean isEmpty(final ResourceCollection resourceCollection) {
        return resourceCollection.size() == 0;
    }
    
    public static Stream stream(final ResourceCollection resourceCollection) {
        final Stream.Builder<Object> builder = Stream.builder();
        // Walks the whole collection at once, so the stream holds its contents as of this call.
        resourceCollection.forEach(builder::add);
        return builder.build();
    }
}
