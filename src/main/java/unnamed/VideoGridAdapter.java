/*
 * Grid variant of VideoListAdapter2 that supplies the grid item layout and, for each bound item,
 * hides the badge image and shows the corner image only when the video's source is "y".
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.VideoInfo;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class VideoGridAdapter extends VideoListAdapter2 {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_video_grid;
    }

    @Override
    public void bindExtraViews(ViewHolder holder, VideoInfo videoInfo, int position) {
        // The badge view may be absent from the layout, hence the null check; the corner image has
        // no check and must exist.
        if (holder.badgeImage != null) {
            holder.badgeImage.setVisibility(View.GONE);
        }

        // Comparing from the literal means a null source counts as not free.
        boolean isFree = "y".equals(videoInfo.getSource());

        ImageView cornerImage = holder.cornerImage;

        if (isFree) {
            cornerImage.setVisibility(View.VISIBLE);

        } else {
            cornerImage.setVisibility(View.GONE);
        }
    }

    public VideoGridAdapter(Context context, ArrayList<VideoInfo> videoList, boolean useMorePages) {
        super(context, videoList, useMorePages);
    }
}
