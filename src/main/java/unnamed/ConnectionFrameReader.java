package unnamed;

public class ConnectionFrameReader extends Tr.f {
      public final ar connection;

      public ConnectionFrameReader(Wq owner, boolean client, ds source, cs sink, ar connection) {
         super(client, source, sink);
         this.connection = connection;
      }

      @Override public void close() {
         dr codec;
         // The field is read while holding the lock; the call below runs after the lock is
         // released.
         synchronized (connection.d) {
            codec = connection.n;
         }
         connection.i(true, codec, -1L, null);
      }
   }
