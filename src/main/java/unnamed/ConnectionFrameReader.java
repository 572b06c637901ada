package unnamed;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.ws.RealWebSocket;
import okio.BufferedSink;
import okio.BufferedSource;

public class ConnectionFrameReader extends RealWebSocket.Streams {
      public final StreamAllocation connection;

      public ConnectionFrameReader(RealConnection owner, boolean client, BufferedSource source, BufferedSink sink, StreamAllocation connection) {
         super(client, source, sink);
         this.connection = connection;
      }

      @Override public void close() {
         HttpCodec codec;
         // codec() reads the field while holding the pool's lock; the call below runs after the
         // lock is released.
         codec = connection.codec();
         connection.streamFinished(true, codec, -1L, null);
      }
   }
