/*
 * Updates a channel popup's hideEpg flag on focus gain: true when the newly focused view is its
 * type list, false for any other view; focus loss is ignored.
 */
package unnamed;

import android.view.View;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final ChannelPopupWindow owner;

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        if (z) {
            ChannelPopupWindow channelPopupWindow = this.owner;
            channelPopupWindow.hideEpg = view == channelPopupWindow.typeList;
        }
    }

    public SearchFocusChangeListener(ChannelPopupWindow channelPopupWindow) {
        this.owner = channelPopupWindow;
    }
}
