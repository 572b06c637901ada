/*
 * Lays out VideoInfo items as poster tiles in a RecyclerView. Each tile created by
 * createViewHolder carries its VideoHolderRv as tag and this adapter as focus, key and click
 * listener. Gaining focus plays a scale animation and lets the title use two lines; losing it
 * plays the other animation and goes back to one line. Binding fills the title, cover, type label,
 * episode or score badge and source icon, loading the cover through the holder's ImageBinder when
 * one was set before the holder was created and through Picasso otherwise. Clicks and DPAD_CENTER
 * or ENTER key-downs reach listener through handleItemClick with the item's adapter position.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoListAdapter2;

public class VideoInfoAdapterV2 extends RecyclerView.Adapter implements View.OnFocusChangeListener,
  View.OnKeyListener, View.OnClickListener {
  public Context context;

  public List<VideoInfo> videos;
  /**
   * Read only when a holder is created, so setting it later affects only holders made afterwards.
   */
  public LabelVideoListAdapter.ImageBinder holderListener;
  /**
   * -1 selects the default tile layout.
   */
  public int layoutId = -1;
  public VideoListAdapter2.ItemClickListener listener;

  public VideoInfoAdapterV2(Context context, List<VideoInfo> videos) {
    this.context = context;

    // A null list is replaced by an empty one, so bind and click code can index videos without a
    // null check.
    if(videos == null)videos = new ArrayList<>();

    this.videos = videos;
  }

  public VideoInfoAdapterV2(Context context, List<VideoInfo> videos, int resId) {
    this.context = context;
    if(videos == null)videos = new ArrayList<>();
    this.videos = videos;
    this.layoutId = resId;
  }


  @Override public void onFocusChange(View view, boolean hasFocus) {
    if(view.getTag() instanceof VideoHolderRv){
      // Any exception here, such as a missing title view, is printed and swallowed, so a focus
      // change never throws out of the listener.
      try {
        VideoHolderRv holderRv = null;
        if(!(view.getTag() instanceof VideoHolderRv)) return;
        holderRv = (VideoHolderRv) view.getTag();
        if (hasFocus) {
          Animation scaleAnimation =
            AnimationUtils.loadAnimation(context, R.anim.scale);
          view.startAnimation(scaleAnimation);
          holderRv.titleView.setLines(2);
        } else {
          holderRv.titleView.setLines(1);
          Animation destroy =
            AnimationUtils.loadAnimation(context, R.anim.de);
          view.startAnimation(destroy);
        }
      }catch (Exception exception){
        exception.printStackTrace();
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder();
  }

  public VideoHolderRv createViewHolder() {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = null;
    if(layoutId != -1) {
      view = inflater.inflate(layoutId, null);
    }else {
      view = inflater.inflate(R.layout.video_info_item_label_s, null);
    }
    // The holder keeps the binder that is current at creation time.
    VideoHolderRv holder = new VideoHolderRv(view, holderListener);
    view.setOnFocusChangeListener(this);
    view.setTag(holder);
    view.setOnClickListener(this);
    view.setOnKeyListener(this);
    return holder;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    VideoHolderRv rvHolder = (VideoHolderRv) holder;
    VideoInfo videoInfo = videos.get(position);
    // A null entry returns early, leaving the recycled tile with whatever it last showed.
    if(videoInfo == null) return;
    rvHolder.titleView.setText(videoInfo.getTitle());
    Context context = rvHolder.itemView.getContext();
    // When a binder is present it alone loads the cover and Picasso is skipped.
    if(rvHolder.callback != null){
      rvHolder.callback.bindImage(rvHolder.coverView, videoInfo);
    }else {
      RequestCreator creator = null;
      if (TextUtils.isEmpty(videoInfo.img)) {
        creator = Picasso.with(context).load(R.drawable.default_bg);
      } else {
        creator = Picasso.with(context).load(videoInfo.img);
        creator.placeholder(R.drawable.default_bg);
      }
      // Passing a null callback means no success or error notification for the load.
      creator.into(rvHolder.coverView, null);
    }
    // Video type 3 shows the label_left view; every other type hides it with INVISIBLE, so it
    // keeps its space.
    if(videoInfo.getVideoType() == 3){
      rvHolder.subtitleView.setVisibility(View.VISIBLE);
    }else {
      rvHolder.subtitleView.setVisibility(View.INVISIBLE);
    }
    try {
      // For more than one episode the two branches together cover every case, because the second
      // one is episodeCount != updateEpisodeCount. So 20 of 20 shows episode_count_t, 20 against
      // 12 shows episode_count_update, and both show the update count.
      if (videoInfo.getEpisodeCount() > 1
        && videoInfo.getEpisodeCount() == videoInfo.getUpdateEpisodeCount()) {
        rvHolder.episodeCountView.setVisibility(View.VISIBLE);
        rvHolder.episodeCountView.setText(
          String.format(context.getString(R.string.episode_count_t), videoInfo.getUpdateEpisodeCount()));
        rvHolder.episodeCountView.setTextColor(context.getResources().getColor(R.color.mainColor));
      } else if (videoInfo.getEpisodeCount() > 1 && (videoInfo.getEpisodeCount()
        > videoInfo.getUpdateEpisodeCount()
        || videoInfo.getEpisodeCount() < videoInfo.getUpdateEpisodeCount())) {
        rvHolder.episodeCountView.setVisibility(View.VISIBLE);
        rvHolder.episodeCountView.setText(
          String.format(context.getString(R.string.episode_count_update), videoInfo.getUpdateEpisodeCount()));
        rvHolder.episodeCountView.setTextColor(context.getResources().getColor(R.color.mainColor));
      }
      // Single-episode items show mark as a score, only when it parses above 0. A null or
      // non-numeric mark throws and is logged, and the badge stays hidden.
      if (videoInfo.getEpisodeCount() <= 1) {
        rvHolder.episodeCountView.setVisibility(View.GONE);
        if (Float.valueOf(videoInfo.mark) > 0) {
          rvHolder.episodeCountView.setVisibility(View.VISIBLE);
          rvHolder.episodeCountView.setText(videoInfo.mark);
          rvHolder.episodeCountView.setTextColor(
            context.getResources().getColor(R.color.iqyColor));
        } else {
          rvHolder.episodeCountView.setVisibility(View.GONE);
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }

    // Only the exact source "y" shows the icon; calling equals on the literal keeps a null source
    // from throwing.
    if("y".equals(videoInfo.getSource())){
      rvHolder.sourceIcon.setVisibility(View.VISIBLE);
    }else {
      rvHolder.sourceIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return videos == null ? 0 : videos.size();
  }

  /**
   * Only DPAD_CENTER or ENTER key-downs with a listener set are consumed; key-ups and other keys
   * return false. Once such a key-down is handled, the result is true even if handleItemClick
   * dispatches nothing.
   */
  @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    boolean handle = false;
    int key = keyEvent.getKeyCode();
    if(listener != null){
      if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
        if(key == KeyEvent.KEYCODE_DPAD_CENTER){
          handle = true;
        }else if(key == KeyEvent.KEYCODE_ENTER){
          handle = true;
        }
      }
    }
    if(handle){
      handle = handleItemClick(view);
    }
    return handle;
  }

  @Override public void onClick(View view) {
    if(listener != null) handleItemClick(view);
  }

  /**
   * Returns true in every case, so a handled key is consumed even when no holder or position is
   * found. The position is NO_POSITION while the holder is removed or its update is pending, and
   * then the click is dropped.
   */
  public final boolean handleItemClick(View view){
    VideoHolderRv holderRv = null;
    if(view.getTag() instanceof VideoHolderRv){
      holderRv = (VideoHolderRv)view.getTag();
    }
    if(holderRv == null)return true;
    int pos = holderRv.getAdapterPosition();
    if(pos == RecyclerView.NO_POSITION)return true;
    // listener is dereferenced without a check; onKey and onClick test it before calling.
    listener.onItemClick(pos, videos.get(pos));
    return true;
  }

  /**
   * The views are found once per holder, so the layout in use must provide cover, title,
   * label_left, icon and episode_count, since binding uses them without null checks outside the
   * badge try block.
   */
  public static class VideoHolderRv extends RecyclerView.ViewHolder{
    public TextView titleView;
    public TextView episodeCountView;
    public TextView subtitleView;
    public ImageView coverView;
    public LabelVideoListAdapter.ImageBinder callback;
    public ImageView sourceIcon;

    public VideoHolderRv(View itemView,
      LabelVideoListAdapter.ImageBinder holderListener) {
      super(itemView);
      this.callback = holderListener;
      coverView = itemView.findViewById(R.id.cover);
      titleView = itemView.findViewById(R.id.title);
      subtitleView = itemView.findViewById(R.id.label_left);
      sourceIcon = itemView.findViewById(R.id.icon);
      episodeCountView = itemView.findViewById(R.id.episode_count);
    }
  }
}
