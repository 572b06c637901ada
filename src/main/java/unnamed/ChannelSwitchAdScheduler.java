package unnamed;

import java.util.List;

/**
 * Shows the ads of a channel switch once each, in order, while the new channel starts; the
 * callback hears onCancel when the last one is done.
 */
public class ChannelSwitchAdScheduler extends SubtitleAdScheduler {

    public ChannelSwitchAdScheduler(List<MediaItemInfo> items, ViewCallback callback) {
        super(items, callback);
    }
}
