/*
 * Shows recommended VideoInfo items as cover-only tiles in a RecyclerView. createViewHolder
 * inflates one fixed layout, tags the view with its holder and registers this adapter for focus,
 * key and click. Focus changes are ignored, while clicks and DPAD_CENTER or ENTER key-downs pass
 * the adapter position and item to listener through handleItemClick. No constructor is declared,
 * so context, videos and listener are assigned directly on the fields, and context must be set
 * before any holder is created.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import unnamed.VideoListAdapter2;

public class VodRecommendAdapter extends RecyclerView.Adapter implements View.OnFocusChangeListener,
  View.OnKeyListener, View.OnClickListener {
  /**
   * Used by LayoutInflater.from in createViewHolder, so a null context fails on the first holder
   * creation.
   */
  public Context context;

  public List<VideoInfo> videos;
  public VideoListAdapter2.ItemClickListener listener;

  /**
   * Registered as the focus listener but empty, so focus has no effect beyond the view's default
   * behaviour.
   */
  @Override public void onFocusChange(View view, boolean hasFocus) {
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder();
  }

  public ViewHolderVodRecommend createViewHolder() {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.vod_recommend_item_cover_only, null);
    ViewHolderVodRecommend holder = new ViewHolderVodRecommend(view);
    view.setOnFocusChangeListener(this);
    view.setTag(holder);
    view.setOnClickListener(this);
    view.setOnKeyListener(this);
    return holder;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolderVodRecommend rvHolder = (ViewHolderVodRecommend) holder;
    VideoInfo videoInfo = videos.get(position);
    // A null entry returns early and leaves the recycled tile with its previous cover.
    if(videoInfo == null) return;
    Context context = rvHolder.itemView.getContext();
    RequestCreator creator = null;
    if (TextUtils.isEmpty(videoInfo.img)) {
      creator = Picasso.with(context).load(R.drawable.default_bg);
    } else {
      creator = Picasso.with(context).load(videoInfo.img);
      creator.placeholder(R.drawable.default_bg);
    }
    creator.into(rvHolder.coverView, null);
    // Video type 3 shows the label_left badge; other types hide it with INVISIBLE, so it keeps its
    // space.
    if(videoInfo.getVideoType() == 3){
      rvHolder.badgeView.setVisibility(View.VISIBLE);
    }else {
      rvHolder.badgeView.setVisibility(View.INVISIBLE);
    }

    // Only the exact source "y" shows the icon, and the literal-first equals keeps a null source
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
   * Only DPAD_CENTER or ENTER key-downs with a listener set are consumed; everything else,
   * including key-ups, returns false and reaches the view's default handling.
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
    if(listener != null){
      handleItemClick(view);
    }
  }

  public final boolean handleItemClick(View view){
    ViewHolderVodRecommend holderRv = null;
    if(view.getTag() instanceof ViewHolderVodRecommend){
      holderRv = (ViewHolderVodRecommend)view.getTag();
    }
    if(holderRv == null)return true;
    // NO_POSITION appears while the holder is being removed or its update is pending, and the
    // click is dropped rather than indexing videos with -1.
    int pos = holderRv.getAdapterPosition();
    if(pos == RecyclerView.NO_POSITION)return true;
    listener.onItemClick(pos, videos.get(pos));
    // Consumes the key so the view does not fire a second click on key up.
    return true;
  }

  public static class ViewHolderVodRecommend extends RecyclerView.ViewHolder{
    public ImageView coverView;
    public TextView badgeView;
    public ImageView sourceIcon;

    public ViewHolderVodRecommend(View itemView) {
      super(itemView);
      coverView = itemView.findViewById(R.id.cover);
      badgeView = itemView.findViewById(R.id.label_left);
      sourceIcon = itemView.findViewById(R.id.icon);
    }
  }
}
