/*
 * Shows a list of VideoSet episodes in a RecyclerView driven by focus and keys. createViewHolder
 * inflates either the layout given to the constructor or a default one, stores the holder as the
 * view's tag, and registers this adapter as that view's focus, key and click listener; each
 * handler reads the holder back from the tag. Focus updates focusedView and selectedIndex, while a
 * click or a confirm key-down passes the holder to clickListener. Binding shows either the file
 * name or the set name depending on MainApp.V2 and marks the playing episode as selected.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoSet;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppHelper;
import unnamed.EpisodePreDrawListener;
import unnamed.ResultCallback;

public class VideoEpisodeAdapterV2 extends RecyclerView.Adapter implements
  View.OnFocusChangeListener, View.OnKeyListener, View.OnClickListener {

  public Context context;
  public List<VideoSet> videoSets;
  /**
   * Index of the last focused episode whose file name matched; it starts at 0 and is left
   * unchanged when nothing matches.
   */
  public int selectedIndex;
  public View focusedView;
  public ResultCallback<ViewHolderEpisode> clickListener;
  /**
   * 0 means no custom layout was given, so the default episode item layout is inflated.
   */
  public int layoutId = 0;

  public VideoEpisodeAdapterV2(Context context, List<VideoSet> mVideoSets) {
    this.context = context;
    this.videoSets = mVideoSets;
  }

  public VideoEpisodeAdapterV2(Context context, List<VideoSet> mVideoSets, int resourceId) {
    this.context = context;
    this.videoSets = mVideoSets;
    this.layoutId = resourceId;
  }

  public ViewHolderEpisode createViewHolder() {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = null;
    if (this.layoutId != 0) {
      // With a null parent, layout attributes on the item's root are not applied at inflation
      // time.
      view = inflater.inflate(this.layoutId, null);
    } else {
      view = inflater.inflate(R.layout.video_episode_item, null);
    }
    ViewHolderEpisode viewHolderEpisode = new ViewHolderEpisode(view);
    // The tag is the only way onFocusChange, onClick and onKey find the holder behind a view.
    view.setTag(viewHolderEpisode);
    view.setOnFocusChangeListener(this);
    view.setOnKeyListener(this);
    view.setOnClickListener(this);
    return viewHolderEpisode;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createViewHolder();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolderEpisode hd = (ViewHolderEpisode) holder;
    VideoSet videoSet = videoSets.get(position);
    // The file-name branch needs V2 mode and a non-empty fileName; fileName must not be null here
    // or isEmpty throws.
    if (MainApp.V2 && !videoSet.fileName.isEmpty()) {
      hd.setNameView.setVisibility(View.GONE);
      hd.fileNameView.setVisibility(View.VISIBLE);
      hd.fileNameView.setText(videoSet.fileName);
      hd.fileNameView.getViewTreeObserver().addOnPreDrawListener(new EpisodePreDrawListener(hd));
    } else {
      hd.setNameView.setVisibility(View.VISIBLE);
      hd.setNameView.setText(videoSet.setName);
      hd.fileNameView.setVisibility(View.GONE);
      // iconView is hidden only in this branch; the file-name branch does not set its visibility
      // here.
      hd.iconView.setVisibility(View.GONE);
    }
    // The selected state is set on every bind, so a recycled row never keeps the previous
    // episode's playing mark.
    boolean selected = videoSet.isBePlaying();
    hd.rootView.setSelected(selected);
  }

  @Override
  public int getItemCount() {
    return videoSets == null ? 0 : videoSets.size();
  }

  @Override public void onFocusChange(View view, boolean focused) {
    // Losing focus changes nothing, so focusedView keeps the last focused view.
    if (!focused) return;
    Object vh = view.getTag();
    if (vh instanceof ViewHolderEpisode) {
      focusedView = view;
      ViewHolderEpisode holder = (ViewHolderEpisode) view.getTag();
      String fileName = (String) holder.fileNameView.getText();
      // Matches by file name rather than adapter position, and without a break the last match
      // wins: sets named "a" at indexes 2 and 5 give selectedIndex 5. An empty name on either side
      // never matches.
      for (int i = 0; i < videoSets.size(); i++) {
        VideoSet videoSet = videoSets.get(i);
        String cur = videoSet.getFileName();
        if (!(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(cur))
          && fileName.equals(cur)) {
          selectedIndex = i;
        }
      }
    }
  }

  @Override public void onClick(View view) {
    if(clickListener != null){
      Object tag = view.getTag();
      if(tag instanceof ViewHolderEpisode){
        clickListener.accept((ViewHolderEpisode) tag);
      }
    }
  }

  public static class ViewHolderEpisode extends RecyclerView.ViewHolder {
    public TextView setNameView;
    public TextView fileNameView;
    public ImageView iconView;
    public View rootView;

    public ViewHolderEpisode(View view) {
      super(view);
      setNameView = view.findViewById(R.id.set_name);
      fileNameView = view.findViewById(R.id.file_name);
      iconView = view.findViewById(R.id.izzy);
      rootView = view;
    }

  }

  /**
   * On a confirm key-down the callback runs and the event is consumed, so no click follows on
   * key-up.
   */
  @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // With no callback set, every key passes through to the view's default handling.
    if(clickListener == null) return false;
    int action = keyEvent.getAction();
    if(action == KeyEvent.ACTION_DOWN){
      if(AppHelper.isConfirmKey(keyCode)){
        if(view.getTag() instanceof ViewHolderEpisode){
          clickListener.accept((ViewHolderEpisode) view.getTag());
          return true;
        }
      }
    }
    return false;
  }
}
