package unnamed;

/**
 * Holds an EventListener as a Callback and adds no methods of its own.
 */
public class WrappedListener implements EventListener.Callback{
    public final EventListener listener;

    public WrappedListener(EventListener listener) {
        this.listener = listener;
    }
}
