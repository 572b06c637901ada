package unnamed;

import android.media.ViviTV.fragmens.ChannelListFragment;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * A click on a channel of the channel list fragment marks it and asks the live player hosting
 * the fragment to switch to it, as a click in the channel popup does (code 3456, so a locked
 * type still asks for its password).
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelListFragment fragment;

    public ChannelItemClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof LiveChannelInfo) || !(fragment.getActivity() instanceof LivePlayer)) {
            return;
        }
        fragment.currentChannelIndex = position;
        fragment.highlightItem(fragment.channelListView, position);
        LivePlayer player = (LivePlayer) fragment.getActivity();
        Message message = player.handler.obtainMessage(0, item);
        message.arg1 = 3456;
        player.handler.sendMessage(message);
    }
}
