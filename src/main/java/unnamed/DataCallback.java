package unnamed;

/**
 * Receives the data of a request, or the reason it failed.
 */
public interface DataCallback {
    void onData(CallbackData data);

    void onError(String errorReason);
}
