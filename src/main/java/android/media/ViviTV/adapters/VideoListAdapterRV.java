/*
 * Abstract base for video tiles on top of RecyclerAdapterPTR. It supplies the item layout id, a
 * holder that stores no views, and a bindItemView that finds each child view by id on every bind.
 * It then fills the title, a Picasso cover, a type icon and, when present, youtubeLogo.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.model.VideoInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.videolan.R;

public abstract class VideoListAdapterRV extends RecyclerAdapterPTR {
  public VideoListAdapterRV(Context context, List list) {
    super(context, list);
  }

  @Override public RecyclerView.ViewHolder createViewHolder(View view) {
    return new VideoInfoViewHolder(view);
  }

  @Override public int getLayoutId() {
    return 2131493097;
  }

  @Override public void bindItemView(RecyclerView.ViewHolder holder, int position) {
    VideoInfoViewHolder vh = (VideoInfoViewHolder) holder;
    // The item at position must be a VideoInfo; the views are looked up on each bind because
    // VideoInfoViewHolder keeps no references.
    VideoInfo videoInfo = (VideoInfo) getItem(position);
    ImageView coverView = vh.itemView.findViewById(2131297302);
    TextView titleView = vh.itemView.findViewById(R.id.title);
    TextView subtitleView = vh.itemView.findViewById(2131296739);
    ImageView icon = vh.itemView.findViewById(2131298124);
    View youtubeLogo = vh.itemView.findViewById(2131297592);
    titleView.setText(videoInfo.getTitle());
    RequestCreator creator = null;
    // An empty img loads the same drawable that otherwise serves as the placeholder while the real
    // image loads.
    if (TextUtils.isEmpty(videoInfo.img)) {
      creator = Picasso.with(vh.itemView.getContext().getApplicationContext()).load(2131230854);
    } else {
      creator = Picasso.with(vh.itemView.getContext().getApplicationContext()).load(videoInfo.img);
      creator.placeholder(2131230854);
    }
    creator.into(coverView, null);
    // Type 1 hides the icon but keeps its space; any other type shows it.
    if(videoInfo.getVideoType() == 1){
      icon.setVisibility(View.INVISIBLE);
    }else {
      icon.setVisibility(View.VISIBLE);
    }
    // youtubeLogo is optional, so layouts without that id simply skip it, while the other views
    // are used without checks.
    if(youtubeLogo != null){
      if(videoInfo.isYoutubeSource()){
        youtubeLogo.setVisibility(View.VISIBLE);
      }else {
        youtubeLogo.setVisibility(View.GONE);
      }
    }
  }

  public static class VideoInfoViewHolder extends RecyclerView.ViewHolder{

    public VideoInfoViewHolder(View itemView) {
      super(itemView);
    }
  }
}
