/*
 * Checked exception whose message always has a fixed version suffix appended, with or without a
 * cause.
 */
package unnamed;

public class SdkException extends Exception {
   public SdkException(String message) {
      super(StringUtils.concat(message, ". Version: 2.7.1"));
   }

   public SdkException(String message, Throwable cause) {
      super(StringUtils.concat(message, ". Version: 2.7.1"), cause);
   }
}
