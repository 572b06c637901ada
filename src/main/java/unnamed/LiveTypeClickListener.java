package unnamed;

import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.view.View;
import android.widget.AdapterView;

public class LiveTypeClickListener implements AdapterView.OnItemClickListener {
    public final ChannelPopupWindow owner;

    public LiveTypeClickListener(ChannelPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);

        LiveTypeInfo typeInfo = null;
        if(obj instanceof LiveTypeInfo) {
            typeInfo = (LiveTypeInfo)obj;
        }

        // Null items and items that are not LiveTypeInfo are ignored. Only a LiveTypeInfo reaches
        // selectType.
        if(typeInfo == null) {
            return;
        }

        ChannelPopupWindow.onTypeSelected(this.owner, typeInfo);
    }
}
