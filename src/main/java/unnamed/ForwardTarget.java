package unnamed;

/**
 * The target a ForwardingListener keeps.
 */
public class ForwardTarget {
}
