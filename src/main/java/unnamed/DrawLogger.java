package unnamed;

/**
 * Hears the steps of opening a book in the reader.
 */
public interface DrawLogger {
    void log(String message);
}
