package unnamed;

/**
 * Exception class for RPC errors.
 */
public class RpcException extends RuntimeException {

  /**
   * Null parts are left out, e.g. (5, "x") gives "RPCException: [5] : x" and (null, null) gives
   * "RPCException:  : ".
   */
  public static String formatMessage(Integer code, String detailMsg) {
    StringBuilder buildMsg = StringUtils.newBuilder("RPCException: ");
    if (code != null) {
      buildMsg.append("[");
      buildMsg.append(code);
      buildMsg.append("]");
    }

    buildMsg.append(" : ");
    if (detailMsg != null) {
      buildMsg.append(detailMsg);
    }

    return(buildMsg.toString());
  }

  /**
   * Create an Exception object from an error code and a specific error
   * detail message.
   *
   * @param code The error code.
   * @param detailMsg The specific error detail message.
   */
  public RpcException(Integer code, String detailMsg) {

    super(formatMessage(code, detailMsg));
    // The code must be non-null: it is unboxed here, after the message is built.
    code.intValue();
  }

  /**
   * Create an Exception object from an error code, a specific error
   * detail message, and an encapsulated throwable object.
   *
   * @param code The error code.
   * @param detailMsg The specific error detail message.
   * @param cause The Throwable to be encapsulated in this Exception.
   */
  public RpcException(Integer code, String detailMsg, Throwable cause) {

    super(formatMessage(code, detailMsg), cause);

    // As above, a null code throws here.
    code.intValue();
  }

}
