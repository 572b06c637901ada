package unnamed;

/**
 * Adds start, end and last times and a retry count, each starting at -1.
 */
public class PendingInfo extends BaseInfo {
    public long startTimeMs = -1;
    public long endTimeMs = -1;
    public long lastTimeMs = -1;
    public int retryCount = -1;
}
