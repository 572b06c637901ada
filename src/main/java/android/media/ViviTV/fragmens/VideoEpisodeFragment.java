/*
 * Shows the title of the inherited videoInfo and a grid of its episodes, and starts playback of
 * the episode that is clicked. onCreateView fills the grid from the first playlist source. A click
 * at position n calls playEpisode, which builds a play record for episode n and opens
 * VideoPlayActivity with the record and the detail info bundled under "VODEXTRA".
 * requestFocusOnChild moves focus into the grid.
 */
package android.media.ViviTV.fragmens;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.VideoPlayActivity;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.FragmentGridHelper;
import unnamed.VideoSetAdapter2;

public class VideoEpisodeFragment extends VideoSlaveFragment implements AdapterView.OnItemClickListener {

  public GridView episodeGrid;
  public TextView titleView;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View parent = inflater.inflate(R.layout.fragment_video_episode, null);
    titleView = parent.findViewById(R.id.title);
    episodeGrid = parent.findViewById(R.id.episode_grid);
    episodeGrid.setSelector(R.drawable.video_grid_item_selector);
    episodeGrid.setOnKeyListener(new FragmentGridHelper(this, episodeGrid));
    episodeGrid.setOnItemClickListener(this);


    // Only the first source's episodes are listed; with no playlist, the grid gets no adapter and
    // stays empty.
    if (videoInfo.playlist != null && videoInfo.playlist.size() > 0) {
      VideoSource vs = videoInfo.playlist.get(0);
      VideoSetAdapter2 adapter = new VideoSetAdapter2(getActivity(), vs.sets);
      episodeGrid.setAdapter(adapter);
    }

    titleView.setText(videoInfo.title);
    return parent;
  }


  public static final void playEpisode(Activity activity, VideoDetailInfo info, int episode) {

    // The grid position is stored as the episode number unchanged, so the first cell plays episode
    // 0.
    VodRecode recode = new VodRecode(info.getId(), info.getTitle(), info.getBanben(), info.getImg(), 3, 0, episode, 0);

    // The flag is set before the player is started.
    MainApp.playRequested = true;
    Intent intent = new Intent(activity, VideoPlayActivity.class);
    Bundle data = new Bundle();
    data.putSerializable("playinfo", recode);
    data.putSerializable("media", info);
    intent.putExtra("VODEXTRA", data);
    activity.startActivity(intent);
  }

  @Override
  public void requestFocusOnChild() {
    episodeGrid.requestFocus();
    // Selecting the first visible position lands focus on a cell already on screen instead of
    // scrolling.
    episodeGrid.setSelection(episodeGrid.getFirstVisiblePosition());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    playEpisode(getActivity(), videoInfo, position);
  }
}
