package unnamed;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Handles one command: only a non-null command whose action is "toast" shows anything. Every other
 * command is ignored.
 */
public final class ToastTask implements Runnable {
    public final MessageHandler host;
    public final Command message;
    
    public ToastTask(final MessageHandler host, final Command message) {
        this.host = host;
        this.message = message;
    }
    
    @Override
    public final void run() {
        final MessageHandler host = this.host;
        final Command message = this.message;
        if (message != null) {
            if ("toast".equals(message.action)) {
                final JSONObject params = message.params;
                final String content = params.optString("content");
                // A missing or non-numeric duration reads as 0, so the toast uses the short
                // length.
                final int duration = params.optInt("duration");
                // Toast.LENGTH_LONG for durations of 2500 ms and more, otherwise Toast.LENGTH_SHORT
                int length = 1;
                if (duration < 2500) {
                    length = 0;
                }
                Toast.makeText(host.context, content, length).show();
                // ToastFinishedTask gets the same host and command once the toast is shown.
                new Timer().schedule(new ToastFinishedTask(host, message), length);
            }
        }
    }
}
