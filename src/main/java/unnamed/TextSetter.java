/*
 * Runnable that sets the stored text on the stored TextView when run. The LivePlayer constructor
 * argument is accepted but not kept.
 */
package unnamed;

import android.media.ViviTV.player.LivePlayer;
import android.widget.TextView;

public class TextSetter implements Runnable {
    public final TextView textView;
    public final String text;

    public TextSetter(LivePlayer livePlayer, TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void run() {
        this.textView.setText(this.text);
    }
}
