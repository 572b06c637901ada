/*
 * Passes list selections to the channel popup. Items that are LiveTypeInfo go to
 * ChannelPopupWindow.onTypeSelected; any other item, null included, is ignored. Clearing the
 * selection does nothing.
 */
package unnamed;

import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.view.View;
import android.widget.AdapterView;

public class LiveTypeSelectListener implements AdapterView.OnItemSelectedListener {

    public final ChannelPopupWindow presenter;

    public LiveTypeSelectListener(ChannelPopupWindow presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        Object live = object instanceof LiveTypeInfo ? (LiveTypeInfo) object : null;
        if (live == null) {
            return;
        }
        ChannelPopupWindow.onTypeSelected(this.presenter, (LiveTypeInfo) live);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
