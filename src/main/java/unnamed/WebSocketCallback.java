package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

/**
 * Finishes the web socket handshake. A rejected response fails the socket and is closed; an
 * accepted one hands its connection to the frame reader.
 */
public class WebSocketCallback implements HttpCallback {
    public final FrameCodec listener;
    public final Key call;

    public WebSocketCallback(FrameCodec listener, Key call) {
        this.listener = listener;
        this.call = call;
    }

    @Override
    public void onFailure(Duplicable call, IOException e) {
        // A transport failure has no response, so null is passed.
        this.listener.failWebSocket(e, null);
    }

    @Override
    public void onResponse(Duplicable httpCall, Response response) {
        try {
            this.listener.checkResponse(response);
        } catch (ProtocolException e) {
            this.listener.failWebSocket(e, response);
            ProxyUtils.closeQuietly(response);
            return;
        }

        HttpClient2.InternalHooksImpl hooks = (HttpClient2.InternalHooksImpl) InternalHooks.instance;
        Objects.requireNonNull(hooks);
        HttpResponse4 realCall = (HttpResponse4)httpCall;
        Http2Connection connection = realCall.retryHandler.allocation;
        // The connection is taken over for frames, so no new streams are placed on it.
        connection.noNewStreams();
        ConnectionBuilder conn = connection.connection();
        ConnectionFrameReader reader = new ConnectionFrameReader(conn, true, conn.source, conn.sink, connection);

        try {
            this.listener.webSocketListener.onOpen(this.listener, response);
            String name = "OkHttp WebSocket " + this.call.url.redact();
            this.listener.initReaderAndWriter(name, reader);
            // A timeout of 0 lets reads block without limit, since frames can arrive at any time.
            connection.connection().socket.setSoTimeout(0);
            this.listener.loopReader();
        } catch (Exception e) {
            this.listener.failWebSocket(e, null);
        }

    }
}
