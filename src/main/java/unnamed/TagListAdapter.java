package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoDetailInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The album screen's tag list: the album itself, then the albums it belongs to, by name.
 */
public class TagListAdapter extends SelectableAdapter {

    public Context context;
    public List<VideoDetailInfo.VideoTagInfo> tags;

    public TagListAdapter(Context context, List<VideoDetailInfo.VideoTagInfo> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_album_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_common)).setText(tags.get(position).getTagName());
        return convertView;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.album_list_item_selector;
    }

    @Override
    public int getSelectorResId() {
        return R.drawable.album_list_item_selector;
    }
}
