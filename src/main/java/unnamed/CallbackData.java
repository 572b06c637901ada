package unnamed;

/**
 * The data handed to a DataCallback.
 */
public class CallbackData {
}
