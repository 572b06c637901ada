/*
 * List adapter showing each VideoSet's setName in a small one-text item, with positions as item
 * ids and recycled rows reused.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class VideoSetAdapter2 extends BaseAdapter {

    public Context context;

    public List<VideoSet> videoSets;

    /**
     * The list is stored, not copied, so the caller's later changes show once the adapter is
     * notified; its elements must be VideoSet because getView reads them as such.
     */
    public VideoSetAdapter2(Context ctx, List videoSetList) {
        this.context = ctx;
        this.videoSets = videoSetList;
    }

    @Override
    public int getCount() {
        return videoSets.size();
    }

    @Override
    public Object getItem(int position) {
        return videoSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated without a parent, so the item root's layout_ attributes from XML are
            // ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_video_set_small, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.textViewVideoSetSmallName);
        textView.setText(videoSets.get(position).setName);
        return view;
    }
}
