/*
 * Adapter for the episode list of the first playlist of a video. Row selection comes from
 * SelectableAdapter's selectedPosition: the selected row gets the selected text color and a
 * running playing animation, and all other rows get the normal color and a stopped, invisible
 * indicator. Colors come from theme attributes resolved once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VideoSetAdapter extends SelectableAdapter {

    /**
     * Never null after construction: either the first playlist's sets or an empty list.
     */
    public List<VideoSet> videoSets;
    public ColorStateList normalTextColor, selectedTextColor;
    public Context context;

    public VideoSetAdapter(Context context, VideoDetailInfo info) {
        super();
        this.context = context;
        // Only playlist index 0 is shown; other playlists are ignored.
        if (info.playlist != null && info.playlist.size() > 0) {
            videoSets = info.playlist.get(0).sets;
        }
        if (videoSets == null) {
            videoSets = new ArrayList<VideoSet>();
        }
        // Both color lists come from theme attributes; resolveAttributeResId gives 0 when an
        // attribute does not resolve.
        normalTextColor = context.getResources().getColorStateList(resolveAttributeResId(2130968823));
        selectedTextColor = context.getResources().getColorStateList(resolveAttributeResId(2130968824));
    }

    @Override
    public int getBackgroundResId() {
        return 2131230894;
    }

    @Override
    public int getSelectorResId() {
        return 2131230894;
    }

    public final int resolveAttributeResId(int resId) {
        TypedValue outValue = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId names the final resource.
        if (context.getTheme().resolveAttribute(resId, outValue, true)) {
            return outValue.resourceId;
        }
        return 0;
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
        // The position doubles as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The layout is picked by MainApp.useAlternateLayout and is inflated only when there
            // is no recycled row.
            convertView = LayoutInflater.from(context).inflate(MainApp.useAlternateLayout ? 2131493005 : 2131493004, container, false);
        }
        VideoSet set = videoSets.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.text_common);
        ImageView playing = (ImageView) convertView.findViewById(R.id.set_tab_item_playing);

        // For example, sort id 3 and name "Pilot" give "3·Pilot".
        textView.setText(String.format("%s·%s", set.getFileSortId(), set.setName));
        boolean selected = position == selectedPosition;
        textView.setTextColor(selected ? selectedTextColor : normalTextColor);

        if (playing != null) {
            playing.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The indicator drawable is assumed to be an AnimationDrawable. It is started only
            // when the row becomes selected and stopped when it is deselected, so recycled rows do
            // not keep animating.
            AnimationDrawable startDrawable = (AnimationDrawable) playing.getDrawable();
            if (startDrawable != null) {
                if (selected && !startDrawable.isRunning()) {
                    startDrawable.start();
                } else if (!selected && startDrawable.isRunning()) {
                    startDrawable.stop();
                }
            }
        }
        return convertView;
    }

}
