package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Holds an EventListener as a factory that hands the same listener to every call.
 */
public class WrappedListener implements EventListener.Factory {
    public final EventListener listener;

    public WrappedListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public EventListener create(Call call) {
        return listener;
    }
}
