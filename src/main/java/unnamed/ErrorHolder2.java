/*
 * Holds WrappedError, an unchecked Error that keeps an inner Exception in its own public field.
 */
package unnamed;

public class ErrorHolder2 {
  public static class WrappedError extends Error {
    public WrappedError(String message, Exception inner) {
      super(message);
      cause = inner;
    }

    public Exception cause;
  }

}
