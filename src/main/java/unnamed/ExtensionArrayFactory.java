/*
 * Shared stateless IntFunction that creates an empty Extension array of the requested length,
 * returned as Object because the interface is raw.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.taskdefs.optional.extension.Extension;

@SuppressWarnings({"ALL", "unchecked", "rawtypes"})
public final class ExtensionArrayFactory implements IntFunction {

    public final static ExtensionArrayFactory INSTANCE =
            new ExtensionArrayFactory();

    @Override
    public final Object apply(int size) {
        return new Extension[size];
    }
}
