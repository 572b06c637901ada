package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on the channel list of the channel popup: left goes back to the type list, right opens the
 * programme list of the channel when the popup shows one. Any key restarts the hide timer.
 */
public class ChannelKeyListener implements View.OnKeyListener {
    public final ChannelPopupWindow popup;

    public ChannelKeyListener(ChannelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        popup.cancelHide();
        popup.scheduleHide();
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            popup.hideEpg = true;
            popup.channelInfoLayout.setVisibility(View.INVISIBLE);
            popup.typeList.requestFocus();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && popup.epgRecyclerView.getVisibility() == View.VISIBLE
                && popup.epgLayout.getVisibility() == View.VISIBLE) {
            popup.epgRecyclerView.requestFocus();
            return true;
        }
        return false;
    }
}
