/*
 * Wraps an Exception inside an Error, keeping the exception in the public cause field.
 */
package unnamed;

public class ErrorHolder {
    public static class WrappedError extends Error {
        public Exception cause;

        public WrappedError(String message, Exception e) {
            super(message);
            this.cause = e;
        }
    }
}
