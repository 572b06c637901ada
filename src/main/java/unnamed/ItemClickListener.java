/*
 * On a channel list click, shows the host's channel info panel unless EPG is hidden, sends the
 * clicked adapter item to the host's handler and loads EPG for the clicked position.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelPopupWindow host;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (!host.hideEpg) {
            host.channelInfoLayout.setVisibility(View.VISIBLE);
        }
        Message message = host.handler.obtainMessage();
        message.what = 0;
        message.obj = adapterView.getAdapter().getItem(i);
        message.arg1 = 3456;
        host.handler.sendMessage(message);
        host.loadEpgFor(i);
    }

    public ItemClickListener(ChannelPopupWindow host) {
        this.host = host;
    }
}
