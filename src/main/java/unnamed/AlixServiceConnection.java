/*
 * Receives the bind callbacks for the IAlixPay service and hands the resulting interface to the
 * owning PayServiceHelper. On connect it stores the interface in owner.service while holding
 * owner.lock, then calls notify so a thread waiting on that lock can resume; on disconnect it
 * clears the field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class AlixServiceConnection implements ServiceConnection {
  public final PayServiceHelper owner;

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    synchronized(this.owner.lock) {
      PayServiceHelper helper = this.owner;
      int stubField = IAlixPay.Stub.a;
      Object service;
      if (binder == null) {
        service = null;
      } else {
        IInterface local = binder.queryLocalInterface("com.alipay.android.app.IAlixPay");
        // A binder living in this process returns its own IAlixPay object here; any other binder
        // is wrapped in a Proxy that forwards calls over it.
        if (local != null && local instanceof IAlixPay) {
          service = (IAlixPay)local;
        } else {
          service = new IAlixPay.Stub.Proxy(binder);
        }
      }

      helper.service = (IAlixPay)service;
      // The store above happens first inside the same monitor, so the woken thread sees the new
      // service.
      this.owner.lock.notify();
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    this.owner.service = null;
  }

  public AlixServiceConnection(PayServiceHelper owner) {
    super();
    this.owner = owner;
  }
}
