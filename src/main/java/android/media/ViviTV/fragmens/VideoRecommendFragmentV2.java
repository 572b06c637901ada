/*
 * Shows the current video's recommendations in a horizontal RecyclerView. Its layout, item layout
 * and image binder come from three overridable methods, so a subclass can change the look without
 * repeating onCreateView. The list is told to refuse left and right keys and sends key events to
 * handleKeyEvent, where a D-pad up press is reported to keyHandler and consumed. Clicks on items
 * start a details load keyed by the video id.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.LabelVideoListAdapter;
import android.media.ViviTV.adapters.VideoInfoAdapterV2;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;

public class VideoRecommendFragmentV2 extends VideoSlaveFragment
    implements HorizontalRecyclerView.KeyEventDispatcher, VideoListAdapter2.ItemClickListener {

  public HorizontalRecyclerView recyclerView;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(getLayoutId(), null);
    recyclerView = (HorizontalRecyclerView) v.findViewById(R.id.recycler_view);
    VideoInfoAdapterV2 adapter = new VideoInfoAdapterV2(getActivity(), videoInfo.recommends,
        getAdapterItemLayout());
    adapter.listener = this;
    // Null in this class, so the adapter gets no image binder; the wide-poster subclass returns
    // itself instead.
    adapter.holderListener = getItemClickListener();
    recyclerView.setAdapter(adapter);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vline_shape));
    recyclerView.addItemDecoration(dividerItemDecoration);
    RelativeLayout.LayoutParams lp = null;
    // Only RelativeLayout params are adjusted; with any other parent type the margin stays as
    // inflated.
    if (recyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
    }
    if (lp != null) {
      // The left margin shrinks by recycler_view_padding, pulling the list left; for example a 40
      // px margin and 16 px padding give 24 px. The params belong to a freshly inflated view, so
      // repeated onCreateView calls do not stack the subtraction.
      lp.leftMargin -= getResources().getDimensionPixelOffset(R.dimen.recycler_view_padding );
      recyclerView.setLayoutParams(lp);
    }
    recyclerView.setForbiddenLeftRightKeyEvent(true);
    recyclerView.setKeyEventDispatcher(this);
    return v;
  }

  @Override
  public boolean handleKeyEvent(KeyEvent keyEvent) {
    // Only the down half of a D-pad up press is taken. It returns true even when keyHandler is
    // null, and every other event returns false.
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
      if (keyHandler != null) {
        keyHandler.onFragmentShown(this);
      }
      return true;
    }
    return false;
  }

  @Override
  public void requestFocusOnChild() {

    // Focus goes to the first attached child view, which after scrolling need not be adapter
    // position 0; an empty list leaves focus unchanged.
    if (recyclerView.getChildCount() > 0) {
      recyclerView.getChildAt(0).requestFocus();
    }
  }

  public int getAdapterItemLayout() {
    return R.layout.layout_adapter_item_v2;
  }

  public int getLayoutId() {
    return R.layout.video_recommend_horizontal_recycler_view;
  }

  public LabelVideoListAdapter.ImageBinder getItemClickListener() {
    return null;
  }

  @Override
  public void onItemClick(int position, VideoInfo video) {
    // The id is turned into a string because the load task takes it in that form.
    new VideoDetailsLoadTask(getActivity(), String.valueOf(video.getId()), false).execute();
  }
}
