/*
 * Shows one label's videos as a strip of wide posters, reusing LabelListActivity's single-label
 * mode: start() always sends mode 1 with the label. The overrides give a taller row, a wide-poster
 * item layout and this activity as the image binder, which loads each poster with Picasso. Opening
 * a video fetches its details asynchronously, then launches VideoDetailsFragmentActivity with any
 * stored playback record found for it.
 */
package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.LabelVideoListAdapter;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.AppHelper;
import unnamed.VideoDetailCallback;
import unnamed.VideoDetailListener;
import unnamed.VodRecordRepository;

public class LabelWidePosterActivity extends LabelListActivity implements LabelVideoListAdapter.ImageBinder {

    public static final void start(Context context, VideoLabelInfo labelInfo) {
        // Without a label, nothing is launched.
        if (labelInfo == null) return;
        Intent localIntent = new Intent();
        localIntent.setClass(context, LabelWidePosterActivity.class);
        localIntent.putExtra("mode", 1);
        localIntent.putExtra("videoLabelInfo", labelInfo);
        context.startActivity(localIntent);
    }

    @Override
    public int getItemHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.label_wide_poster_list_img_height);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.l_label_video_list_item_wide_poster;
    }

    @Override
    public LabelVideoListAdapter.ImageBinder getVideoItemListener() {
        return this;
    }

    @Override
    public void openVideo(VideoInfo video) {
        if (video == null) return;
        // Reads the id field directly, where the parent class calls getId().
        int id = video.id;
        VideoDetailListener target = new VideoDetailListener() {
            @Override
            public void onFailure(int stateCode) {
                // empty
            }

            @Override
            public void onSuccess(VideoDetailInfo videoDetail) {
                // A record is looked up by the detail's id with 3 as the second argument; when
                // none is found, the details screen is launched with a null record.
                VodRecode vodRecode = VodRecordRepository.getInstance(LabelWidePosterActivity.this).findRecord(videoDetail.getId(), 3);
                if (vodRecode != null) {
                    VideoDetailsFragmentActivity.launchWithRecord(LabelWidePosterActivity.this, videoDetail, 0, vodRecode);
                } else VideoDetailsFragmentActivity.launchWithRecord(LabelWidePosterActivity.this, videoDetail, 0, null);
            }
        };
        AppHelper.executeAsync(LabelWidePosterActivity.this, id, new VideoDetailCallback(LabelWidePosterActivity.this, target));
    }

    @Override
    public void bindImage(final ImageView imageView, final VideoInfo video) {
        RequestCreator requestCreator;
        // An empty poster URL loads the bundled default image; otherwise the URL is loaded with
        // that same image as the placeholder while it downloads.
        if (TextUtils.isEmpty(video.getWidePosterUrl())) {
            requestCreator = Picasso.with(this).load(R.drawable.video_default_big);
        } else {
            requestCreator = Picasso.with(this).load(video.getWidePosterUrl());
            requestCreator.placeholder(R.drawable.video_default_big);
        }
        // No callback is passed, so load results are not observed.
        requestCreator.into(imageView, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Only delegates; the rows come from LabelListActivity, and the overrides above apply
        // because the parent's adapter calls getItemHeight and getItemLayoutId.
        super.onCreate(bundle);
    }
}
