/*
 * Supplies the EPG bundle for the channel at a fixed index of the popup's channel list, using that
 * channel's EPG id converted to a string.
 */
package unnamed;

import android.os.Bundle;

public class EpgBundleProvider implements AsyncLoader.Supplier2 {

    public final ChannelPopupWindow popup;
    public final int index;

    public EpgBundleProvider(ChannelPopupWindow popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public Object load() {
        Bundle data = null;
        // Any failure, including an index outside the channel list, is printed and gives a null
        // result instead of an exception.
        try {
            ChannelPopupWindow popup = this.popup;
            data = AppHelper.getEpgBundle(popup.context,
                    String.valueOf(popup.channels.get(index).getEpgId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
