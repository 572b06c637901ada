package unnamed;

/**
 * Gives access to a session's options and ends it.
 */
public interface Session {
    SessionOptions getOptions();

    void close();
}
