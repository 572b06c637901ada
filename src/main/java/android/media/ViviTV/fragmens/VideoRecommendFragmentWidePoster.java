/*
 * Swaps in the poster layouts and acts as its own image binder, loading each video's wide poster
 * with Picasso. A click fetches the video's details asynchronously through AppHelper. On success
 * it looks up a stored VodRecode for that video and opens VideoDetailsFragmentActivity with it.
 */
package android.media.ViviTV.fragmens;

import android.app.Activity;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.VideoDetailsFragmentActivity;
import android.media.ViviTV.adapters.LabelVideoListAdapter;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import unnamed.AppHelper;
import unnamed.VideoDetailCallback;
import unnamed.VideoDetailListener;
import unnamed.VodRecordRepository;

public class VideoRecommendFragmentWidePoster extends VideoRecommendFragmentV2 implements LabelVideoListAdapter.ImageBinder {

  @Override
  public void bindImage(ImageView imageView, VideoInfo video) {
    String url = video.getWidePosterUrl();
    RequestCreator creator;
    // A null or empty URL loads the bundled drawable directly; otherwise the same drawable is the
    // placeholder shown until the URL loads.
    if (TextUtils.isEmpty(url)) {
      creator = Picasso.with(getActivity()).load(R.drawable.bg_recommend_small);
    } else {
      creator = Picasso.with(getActivity()).load(url);
      creator.placeholder(R.drawable.bg_recommend_small);
    }
    // No callback is passed, so load success or failure is not reported here.
    creator.into(imageView, null);
  }

  @Override
  public int getAdapterItemLayout() {
    return R.layout.layout_adapter_item_v2_poster;
  }

  @Override
  public int getLayoutId() {
    return R.layout.video_recommend_horizontal_recycler_view_poster;
  }

  @Override
  public LabelVideoListAdapter.ImageBinder getItemClickListener() {
    return this;
  }

  @Override
  public void onItemClick(int position, VideoInfo video) {
    if (video == null) return;
    // Held in a final local so the anonymous listener can still use it when the details arrive
    // later.
    final Activity activity = getActivity();
    // The clicked video's details are loaded first; a saved record changes the start call to the
    // record-aware entry point.
    AppHelper.executeAsync(activity, video.getId(), new VideoDetailCallback(activity, new VideoDetailListener() {
      @Override
      public void onFailure(int code) {
      }

      @Override
      public void onSuccess(VideoDetailInfo detail) {
        VodRecode oVodRecode = VodRecordRepository.getInstance(activity).findRecord(detail.getId(), 3);
        VideoDetailsFragmentActivity.launchWithRecord(activity, detail, 0, oVodRecode);
      }
    }));
  }
}
