package unnamed;

/**
 * Holds the one listener that the download threads tell about their tasks. It may be null.
 */
public class ListenerHolder {

    public ProgressListener listener;

    public ListenerHolder(ProgressListener listener) {
        this.listener = listener;
    }
}
