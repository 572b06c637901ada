/*
 * Callbacks that a WebSocket user implements: open, text and binary messages, the start of the
 * closing handshake, the final close, and failure. All six are abstract, so each subclass has to
 * implement every one of them.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

import javax.annotation.Nullable;

public abstract class WebSocketListener {
    public abstract void onOpen(WebSocket webSocket, Response response);

    public abstract void onMessage(WebSocket webSocket, String text);


    public abstract void onMessage(WebSocket webSocket, ByteString bytes);

    public abstract void onClosing(WebSocket webSocket, int code, String reason);

    public abstract void onClosed(WebSocket webSocket, int code, String reason);

    /**
     * response is null when the failure happened without an HTTP response.
     */
    public abstract void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response);
}
