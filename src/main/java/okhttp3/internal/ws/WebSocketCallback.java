package okhttp3.internal.ws;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

/**
 * Finishes the web socket handshake. A rejected response fails the socket and is closed; an
 * accepted one hands its connection to the frame reader.
 */
public class WebSocketCallback implements Callback {
    public final RealWebSocket listener;
    public final Request call;

    public WebSocketCallback(RealWebSocket listener, Request call) {
        this.listener = listener;
        this.call = call;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure has no response, so null is passed.
        this.listener.failWebSocket(e, null);
    }

    @Override
    public void onResponse(Call httpCall, Response response) {
        try {
            this.listener.checkResponse(response);
        } catch (ProtocolException e) {
            this.listener.failWebSocket(e, response);
            Util.closeQuietly(response);
            return;
        }

        Internal hooks = Internal.instance;
        Objects.requireNonNull(hooks);
        StreamAllocation connection = hooks.streamAllocation(httpCall);
        // The connection is taken over for frames, so no new streams are placed on it.
        connection.noNewStreams();
        RealConnection conn = connection.connection();
        RealWebSocket.Streams reader = conn.newWebSocketStreams(connection);

        try {
            this.listener.listener.onOpen(this.listener, response);
            String name = "OkHttp WebSocket " + this.call.url().redact();
            this.listener.initReaderAndWriter(name, reader);
            // A timeout of 0 lets reads block without limit, since frames can arrive at any time.
            connection.connection().socket().setSoTimeout(0);
            this.listener.loopReader();
        } catch (Exception e) {
            this.listener.failWebSocket(e, null);
        }

    }
}
