/*
 * A MediaItemInfo that also reports an interval in seconds.
 */
package unnamed;

public interface IntervalSettings extends MediaItemInfo {
   int getIntervalSeconds();
}
