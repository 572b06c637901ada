package unnamed;

/**
 * A media item that is due a number of seconds after its schedule starts.
 */
public interface DelayAdItem extends MediaItemInfo {
   int getDelaySeconds();
}
