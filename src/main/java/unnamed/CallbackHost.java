package unnamed;

/**
 * Holds the listener type that ForwardingListener implements.
 */
public class CallbackHost {

    public interface Listener {
    }
}
