package unnamed;

/**
 * The base of PendingInfo.
 */
public class BaseInfo {
}
