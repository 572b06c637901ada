/*
 * Supplies the cells of an episode-number grid for one page, each one a newly created, centered
 * TextView whose label comes from a string resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class EpisodeNumberAdapter extends BaseAdapter
{
    public Context context;

    public List<VideoSet> videoSets;

    /**
     * Zero-based page number; each page covers 30 episodes.
     */
    public int pageIndex;

    @Override
    public int getCount()
    {
        return videoSets.size();
    }

    public EpisodeNumberAdapter(Context context, List<VideoSet> videoSets,
            int pageIndex)
    {
        this.context = context;
        this.videoSets = videoSets;
        this.pageIndex = pageIndex;
    }

    @Override
    public Object getItem(int position)
    {
        return videoSets.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // 30 episodes per page
        int episodeNumber = pageIndex * 30 + position;
        // A new TextView is built on every call, and convertView is not reused.
        int height = context.getResources()
                .getDimensionPixelSize(R.dimen.episode_number_height);
        int width = context.getResources()
                .getDimensionPixelSize(R.dimen.episode_number_width);
        int text_size = context.getResources()
                .getDimensionPixelSize(R.dimen.episode_number_text_size);
        TextView tv = new TextView(context);
        tv.setWidth(width);
        tv.setHeight(height);
        String text = context.getString(R.string.channel_episode_number);
        // The label is one-based: on page index 1, position 0 shows 31.
        String numText = String.valueOf(episodeNumber + 1);
        // The resource's "%s" placeholder is replaced by plain text substitution, not by
        // String.format.
        text = text.replace("%s", numText);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
        // The tag is the zero-based episode index minus one, e.g. -1 for the first cell of page 0
        // and 29 for the first cell of page 1.
        tv.setTag(episodeNumber - 1);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.epg_number_bg_selector);
        tv.setTextColor(Color.LTGRAY);
        return tv;
    }

}
