/*
 * BaseAdapter that shows VideoInfo items as view_video rows with a title and a Picasso-loaded
 * poster, reusing rows through a ViewHolder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    public Context context;
    public List<VideoInfo> videoList;

    public VideoListAdapter(Context context, List<VideoInfo> videoList) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.videoList = videoList == null ? new ArrayList<>() : videoList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            // Recycled views are expected to come from this adapter and carry the ViewHolder set
            // below.
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.view_video, null);
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.thumbView = view.findViewById(R.id.iv_poster);
            view.setTag(holder);
        }
        VideoInfo item = videoList.get(i);
        holder.titleView.setText(item.getTitle());
        // Each bind starts a new load into the reused ImageView with no callback; Picasso drops an
        // earlier pending load into the same ImageView.
        Picasso.with(context).load(item.img).into(holder.thumbView, null);
        return view;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int i) {
        return videoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public class ViewHolder {
        public TextView titleView;
        public ImageView thumbView;
    }
}
