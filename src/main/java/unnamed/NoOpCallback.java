package unnamed;

/**
 * A callback that ignores the data passed to it.
 *
 */
public class NoOpCallback implements DataCallback
{
    // No-op.
    @Override
    public void onData(CallbackData data) {}

    /**
     * Errors are dropped as well; the reason is never read.
     */
    @Override
    public void onError(String errorReason) {}
}
