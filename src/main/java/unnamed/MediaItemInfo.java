/*
 * Contract for an item that reports a duration in seconds and an SN string.
 */
package unnamed;

public interface MediaItemInfo {
   int getDurationSeconds();

   String getSN();
}
