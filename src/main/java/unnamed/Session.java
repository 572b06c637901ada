/*
 * Contract for a session that exposes an okio Sink and can be closed.
 */
package unnamed;

import okio.Sink;

public interface Session {
    Sink getOptions();

    void close();
}
