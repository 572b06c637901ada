package unnamed;

/**
 * The screen whose views a NetworkEventListener updates (the home activity).
 */
public interface ActivityHost {
}
