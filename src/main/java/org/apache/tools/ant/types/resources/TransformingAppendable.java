/*
 * Adapts an Appendable so that each append stream it hands out passes through a
 * ContentTransformingResource. getAppendOutputStream asks the wrapped source for its stream and
 * wraps it with wrapStream; a null stream from the source is returned as null, unwrapped.
 */
package org.apache.tools.ant.types.resources;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class TransformingAppendable implements Appendable {
    public final ContentTransformingResource transformer;
    public final Appendable source;

    @Override
    public final OutputStream getAppendOutputStream() throws IOException {
        ContentTransformingResource resource = this.transformer;
        Appendable appendable = this.source;
        // A null transformer fails here with NullPointerException before the source is asked for a
        // stream.
        Objects.requireNonNull(resource);
        OutputStream stream = appendable.getAppendOutputStream();
        OutputStream result;
        if (stream == null) {
            result = null;
        } else {
            result = resource.wrapStream(stream);
        }

        return result;
    }

    public TransformingAppendable(ContentTransformingResource transformer, Appendable source) {
        this.transformer = transformer;
        this.source = source;
    }
}
