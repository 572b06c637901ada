package unnamed;

import android.media.ViviTV.fragmens.ChannelListFragment;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.view.View;
import android.widget.AdapterView;

/**
 * A click on a type of the channel list fragment shows that type's channels.
 */
public class TypeItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelListFragment fragment;

    public TypeItemClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof LiveTypeInfo) {
            fragment.onTypeSelected((LiveTypeInfo) item);
        }
    }
}
