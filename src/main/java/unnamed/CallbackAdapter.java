/*
 * Wraps a ResultCallback in a RemoteCallback.Stub and keeps it in a public final field.
 */
package unnamed;

public final class CallbackAdapter extends RemoteCallback.Stub {
  public final ResultCallback callback;

  public CallbackAdapter(ResultCallback callback) {
    this.callback = callback;
  }

}
