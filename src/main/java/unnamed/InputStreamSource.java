/*
 * Wraps an InputStream as a Source, keeping the given reference.
 */
package unnamed;

import java.io.InputStream;

public class InputStreamSource implements Source {
    public InputStream stream;

    public InputStreamSource(InputStream stream) {
        this.stream = stream;
    }
}
