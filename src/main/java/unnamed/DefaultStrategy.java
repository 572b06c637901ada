package unnamed;

/**
 * The line breaker that the reader takes when the settings turn useTextLineBuilder off; it
 * breaks lines as TextLineBuilder does.
 */
public class DefaultStrategy extends TextLineBuilder {
    public DefaultStrategy(ResourceRecycler layout) {
        super(layout);
    }
}
