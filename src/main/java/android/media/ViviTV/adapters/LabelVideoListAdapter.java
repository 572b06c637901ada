/*
 * Backs one horizontal row of video cards for a label. It tracks which card should hold focus and
 * pages more videos in from the server. focusedPosition is the shared marker: onProgress moves it
 * and re-binds the old and new cards, onBindViewHolder turns it into a real focus request, and
 * onComplete clears it. Key events on the cards drive the flow: right on the last card calls
 * loadMore, confirm keys open the item, and up or down hand the marker to the same column of the
 * neighbouring row in the enclosing ListView. loadMore runs its request on MainApp.taskExecutor
 * and appends the results back on the UI thread.
 */
package android.media.ViviTV.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.LabelListActivity;
import android.media.ViviTV.activity.LabelListActivity.LabelAdapter;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.media.ViviTV.model.VideoList;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.lucasr.twowayview.widget.TwoWayView;
import org.videolan.R;

import unnamed.AppHelper;
import unnamed.ChildScrollRunnable;
import unnamed.PlaybackListener;
import unnamed.ScrollPositionRunnable;
import unnamed.ServerConfig;
import unnamed.VideoListListener;
import unnamed.ViewVisibilityUtil;

public class LabelVideoListAdapter extends RecyclerView.Adapter implements View.OnKeyListener, PlaybackListener,
        View.OnFocusChangeListener {

    public static interface FocusHost {
    }

    public static interface LoadHost {
    }

    public static interface ImageBinder {
        void bindImage(ImageView imageView, VideoInfo videoInfo);
    }

    /**
     * Keeps the binder it was given at creation, so a later change to the adapter's imageBinder
     * only affects holders created afterwards.
     */
    public static class VideoInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageBinder imageBinder;

        public VideoInfoViewHolder(View view, ImageBinder imageBinder) {
            super(view);
            this.imageBinder = imageBinder;
        }
    }

    public Context context;
    public List<VideoInfo> videos;
    /**
     * -1 means no card is marked; it never matches a bound position, so no card requests focus.
     */
    public int focusedPosition = -1;
    public FocusHost focusHost;
    public LoadHost loadHost;
    /**
     * Set before a request starts and cleared in onPostExecute or on cancel; while it is true
     * loadMore returns at once, so at most one page request runs per adapter.
     */
    public boolean loading = false;
    public VideoLabelInfo labelInfo;
    public VideoListListener keyListener;
    /**
     * Last page response, written on the background thread; the next loadMore reads its maxpage to
     * stop once the computed page passes it.
     */
    public VideoList videoList;
    /**
     * -1 selects the default item layout in createViewHolder.
     */
    public int layoutResId = -1;
    public ImageBinder imageBinder;
    public View.OnClickListener itemClickListener;
    // 固定点击转发器，内部转发到 itemClickListener。
    public View.OnClickListener clickForwarder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every card holds the fixed clickForwarder, so itemClickListener can be replaced or
            // cleared after views exist and each click uses the current value; while it is null,
            // clicks are dropped.
            if (itemClickListener == null) {
                return;
            }
            itemClickListener.onClick(v);
        }
    };

    public LabelVideoListAdapter(Context context, List<VideoInfo> videos, int layoutResId) {
        this.context = context;
        this.videos = videos;
        this.layoutResId = layoutResId;
    }

    @Override
    public void onComplete() {
        focusedPosition = -1;
    }

    @Override
    public void onProgress(int pos) {
        if (pos < 0 || pos >= getItemCount()) {
            return;
        }
        // Skips the re-bind when no card was marked (-1) or when the list has shrunk below the old
        // index.
        if (focusedPosition >= 0 && focusedPosition < getItemCount()) {
            notifyItemChanged(focusedPosition);
        }
        focusedPosition = pos;
        if (focusedPosition < 0 || focusedPosition >= getItemCount()) {
            return;
        }

        notifyItemChanged(focusedPosition);
    }

    /**
     * Fetches the next page of 24 videos for labelInfo and appends it. It does nothing while a
     * request is in flight or when no label is set.
     */
    public void loadMore() {
        int page;
        if (loading)
            return;
        if (this.labelInfo == null) {
            return;
        }
        if (videos == null || videos.isEmpty()) {
            page = 1;
        } else {
            // Derives the page from the current count: 48 videos gives 48/24 + 1 = 3, and 30
            // videos gives 30/24 + 2 = 3.
            page = (videos.size() / 24) + (videos.size() % 24 == 0 ? 1 : 2);
        }
        // Before any response has arrived videoList is null, so no page limit applies.
        if (videoList != null) {
            if (page > videoList.maxpage) {
                return;
            }
        }
        // Set before the dialog is shown and the task is queued, so a repeated key press that
        // calls again returns early.
        loading = true;
        if (loadHost != null) {
            // loadHost must be a LabelAdapter.LabelLoadHandler, because it is cast here and again
            // in onPostExecute. The loading dialog is made non-cancelable while the page loads.
            LabelAdapter.LabelLoadHandler handler = (LabelAdapter.LabelLoadHandler) loadHost;
            LabelListActivity activity2 = handler.labelAdapter.activity;
            activity2.showLoadingDialog();
            Dialog dialog2 = handler.labelAdapter.activity.dialog;
            if (dialog2 != null) {
                dialog2.setCancelable(false);
            }
        }
        final int finalPage = page;
        AsyncTask<Void, Void, List<VideoInfo>> task = new AsyncTask<Void, Void, List<VideoInfo>>() {
            @Override
            protected List<VideoInfo> doInBackground(Void... voidArr) {
                // Runs off the UI thread. The query carries the label id, and the page size of 24
                // matches the one used to compute the page number.
                videoList = AppHelper.searchVideos(
                        String.format(Locale.CHINA, "%s?label=%d", ServerConfig.getMovieListLabel(), labelInfo.getLabelId()),
                        "",
                        finalPage,
                        24);
                // A null response yields null, which onPostExecute treats as a failed load.
                return videoList == null ? null : videoList.video;
            }

            @Override
            public void onPostExecute(List<VideoInfo> result) {
                // Cleared first, so a failed or empty response still allows a later call.
                loading = false;
                if (result == null) {
                    if (loadHost != null) {
                        ((LabelAdapter.LabelLoadHandler) loadHost).labelAdapter.activity.dismissLoadingDialog();
                        return;
                    }
                    return;
                }
                if (loadHost != null) {
                    ((LabelAdapter.LabelLoadHandler) loadHost).labelAdapter.activity.dismissLoadingDialog();
                }
                // An empty page only dismisses the dialog. Results are also dropped when the
                // context is an Activity that is finishing or destroyed.
                if (!result.isEmpty()) {
                    if (!(context instanceof Activity)
                            || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                        LoadHost loadHost = LabelVideoListAdapter.this.loadHost;
                        // The insert point is the old size. With 24 loaded and 24 new, the range
                        // 24..47 is inserted and onProgress(23) marks the last card seen before
                        // the load. With no earlier videos, i is 0 and onProgress(-1) is ignored.
                        int i = videos.size();
                        videos.addAll(result);
                        notifyItemRangeInserted(i, result.size());
                        onProgress(i - 1);
                        if (loadHost != null) {
                            LabelAdapter.LabelLoadHandler loadHandler = (LabelAdapter.LabelLoadHandler) loadHost;
                            ListView listView = loadHandler.labelAdapter.activity.listView;
                            if (listView != null) {
                                int count = listView.getCount();
                                // scrollPending is consumed by the first successful page. A
                                // ScrollPositionRunnable is posted only when the ListView holds
                                // exactly one row.
                                if (loadHandler.scrollPending) {
                                    if (count == 1) {
                                        listView = loadHandler.labelAdapter.activity.listView;
                                        ScrollPositionRunnable runnable = new ScrollPositionRunnable(loadHandler.labelAdapter.activity);
                                        listView.post(runnable);
                                    }
                                    loadHandler.scrollPending = false;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void onCancelled(List<VideoInfo> list) {
                // Cancelling clears the flag so loadMore can run again.
                loading = false;
            }

            @Override
            protected void onCancelled() {
                loading = false;
            }
        };
        task.executeOnExecutor(MainApp.taskExecutor);
    }

    @Override
    public int getItemCount() {
        if (videos == null)
            return 0;
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfoViewHolder holderMovie = (VideoInfoViewHolder) holder;
        VideoInfo video = videos.get(position);

        ImageView cover = holderMovie.itemView.findViewById(R.id.cover);
        TextView title = holderMovie.itemView.findViewById(R.id.title);
        TextView episode = holderMovie.itemView.findViewById(R.id.episode);
        View movieMask = holderMovie.itemView.findViewById(R.id.mask);
        View sourceIcon = holderMovie.itemView.findViewById(R.id.source_icon);

        title.setText(video.getTitle());
        // A holder-level imageBinder takes over cover loading. Otherwise Picasso loads video.img,
        // or a fixed drawable resource when img is null or empty.
        if (holderMovie.imageBinder != null) {
            holderMovie.imageBinder.bindImage(cover, video);
        } else if (TextUtils.isEmpty(video.img)) {
            Picasso.with(holderMovie.itemView.getContext().getApplicationContext()).load(
                    2131230854).into(cover, null);
        } else {
            Picasso.with(holderMovie.itemView.getContext().getApplicationContext()).load(
                    video.img).into(cover, null);
        }

        // Type 1 hides the mask overlay; every other type shows it.
        if (video.getVideoType() == 1) {
            movieMask.setVisibility(View.INVISIBLE);
        } else {
            movieMask.setVisibility(View.VISIBLE);
        }

        // The source icon is optional, so layouts without R.id.source_icon still bind.
        if (sourceIcon != null) {
            if (video.isYoutubeSource()) {
                sourceIcon.setVisibility(View.VISIBLE);
            } else {
                sourceIcon.setVisibility(View.GONE);
            }
        }

        // Turns the marker set by onProgress into real focus once the card is bound. The hasFocus
        // check skips a card that already holds focus.
        if (position == focusedPosition && !holderMovie.itemView.hasFocus()) {
            holderMovie.itemView.requestFocus();
        }
    }

    /**
     * Inflates layoutResId, or a default layout when it is -1, and wires this adapter in as both
     * key and focus listener.
     */
    public VideoInfoViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                layoutResId == -1 ? 2131493068 : layoutResId, viewGroup, false);
        VideoInfoViewHolder holderMovie = new VideoInfoViewHolder(itemView, imageBinder);
        itemView.setOnKeyListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(clickForwarder);
        return holderMovie;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyListener != null) {
            LabelAdapter.LabelKeyHandler handler = (LabelAdapter.LabelKeyHandler) keyListener;
            boolean isHandle = false;
            Objects.requireNonNull(handler);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Right on a card that ViewVisibilityUtil.isLastItem reports as last in its
                // TwoWayView asks that row's adapter for the next page. Normal focus movement
                // still runs afterwards.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && view != null) {
                    // 外层 RecyclerView
                    TwoWayView rvTmp = null;
                    if (view.getParent() instanceof TwoWayView) {
                        rvTmp = (TwoWayView) view.getParent();
                    }
                    if (rvTmp != null && ViewVisibilityUtil.isLastItem(rvTmp, view)) {
                        LabelVideoListAdapter adapter = null;
                        if (rvTmp.getAdapter() instanceof LabelVideoListAdapter) {
                            adapter = (LabelVideoListAdapter) rvTmp.getAdapter();
                        }
                        if (adapter != null) {
                            adapter.loadMore();
                        }
                    }
                }
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (AppHelper.isConfirmKey(keyCode)) {
                        LabelAdapter.handleItemClick(handler.labelAdapter, view);
                        isHandle = true;
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // 外层 RecyclerView
                        TwoWayView rv = null;
                        // The card's parent is its row's TwoWayView, and that row's parent is the
                        // ListView item used to find the row index.
                        if (view.getParent() instanceof TwoWayView) {
                            rv = (TwoWayView) view.getParent();
                        }
                        if (rv != null) {
                            View maskImageView = null;
                            if (rv.getParent() instanceof View) {
                                maskImageView = (View) rv.getParent();
                            }
                            if (maskImageView != null) {
                                // 当前项位置（position）
                                int position = handler.labelAdapter.activity.listView.getPositionForView((View) maskImageView);
                                if (position != ListView.INVALID_POSITION) {
                                    int targetPosition;
                                    // Up targets the previous row and down the next one. A target
                                    // outside 0..count-1 leaves focus in place, but the key is
                                    // still consumed.
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                        targetPosition = position - 1;
                                    } else {
                                        targetPosition = position + 1;
                                    }

                                    if (targetPosition >= 0 && targetPosition < handler.labelAdapter.activity.listView.getCount()) {
                                        //获取目标项在ListView可视区域中的索引。
                                        int index = targetPosition - handler.labelAdapter.activity.listView.getFirstVisiblePosition();
                                        // maskImageView 目标项
                                        maskImageView = (View) handler.labelAdapter.activity.listView.getChildAt(index);
                                        if (maskImageView != null) {
                                            // This is the target row's own TwoWayView; both rows
                                            // need laid-out children before a column can be
                                            // matched.
                                            TwoWayView tv = (TwoWayView) maskImageView.findViewById(R.id.rv_list);
                                            if (rv.getChildCount() != 0 && tv.getChildCount() != 0) {
                                                int orgCenterCellIndex = rv.getFirstVisiblePosition();
                                                // Gives the column counted from the first visible
                                                // card. For example, adapter position 7 with first
                                                // visible 5 gives column 2, which maps to the target
                                                // row's first visible position plus 2.
                                                int orgFocousCellIndex = rv.getChildAdapterPosition(view) - orgCenterCellIndex;

                                                int visibleIndex = tv.getFirstVisiblePosition() + orgFocousCellIndex;

                                                // Applies only when the target row shows at least
                                                // that many children. A ChildScrollRunnable is
                                                // posted after 150 ms, onComplete clears the current
                                                // row's marker, and onProgress(visibleIndex) marks
                                                // the target row so its bind requests focus.
                                                if (orgFocousCellIndex >= 0 && orgFocousCellIndex < tv.getChildCount()) {
                                                    handler.labelAdapter.activity.listView.postDelayed(new ChildScrollRunnable(handler, tv, orgFocousCellIndex), 150);

                                                    PlaybackListener rvListener = null;
                                                    if (rv.getAdapter() instanceof PlaybackListener) {
                                                        rvListener = (PlaybackListener) rv.getAdapter();
                                                    }
                                                    if (rvListener != null) {
                                                        rvListener.onComplete();
                                                    }
                                                    PlaybackListener tvListener = null;
                                                    if (tv.getAdapter() instanceof PlaybackListener) {
                                                        tvListener = (PlaybackListener) tv.getAdapter();
                                                    }
                                                    if (tvListener != null) {
                                                        tvListener.onProgress(visibleIndex);
                                                    }
                                                }

                                                // Stores the target row's visible rectangle,
                                                // relative to the ListView, in the LabelAdapter's
                                                // shared visibleRect.
                                                maskImageView.getGlobalVisibleRect(handler.labelAdapter.visibleRect);
                                                handler.labelAdapter.activity.listView.getGlobalVisibleRect(handler.labelAdapter.scrollRect);
                                                handler.labelAdapter.visibleRect.offset(-handler.labelAdapter.scrollRect.left, -handler.labelAdapter.scrollRect.top);
                                                // Falls back to the measured height when the
                                                // ListView has not been laid out yet.
                                                int listHeight = handler.labelAdapter.activity.listView.getHeight() > 0 ? handler.labelAdapter.activity.listView.getHeight() :
                                                        handler.labelAdapter.activity.listView.getMeasuredHeight();

                                                int scrollY;
                                                boolean shouldScroll = false;

                                                // Scrolls so the target row ends up centred. With
                                                // list height 1000, row height 300 and bottom 1100,
                                                // scrollY is 100 + 350 = 450; with top -50 it is
                                                // -(50 + 350) = -400. A fully visible row is not
                                                // scrolled.
                                                if (maskImageView.getBottom() >= listHeight) {
                                                    scrollY = maskImageView.getBottom() - listHeight + (listHeight - maskImageView.getMeasuredHeight()) / 2;
                                                    shouldScroll = true;
                                                } else if (maskImageView.getTop() < 0) {
                                                    scrollY = maskImageView.getTop();
                                                    scrollY = -(Math.abs(scrollY) + (listHeight - maskImageView.getMeasuredHeight()) / 2);
                                                    shouldScroll = true;
                                                } else {
                                                    scrollY = 0;
                                                }

                                                if (shouldScroll) {
                                                    handler.labelAdapter.activity.listView.smoothScrollBy(scrollY, 150);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    isHandle = true;
                }
            }
            if (isHandle) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusHost != null) {
            LabelListActivity.LabelListFocusHandler handler = (LabelListActivity.LabelListFocusHandler) focusHost;
            v.startAnimation(AnimationUtils.loadAnimation((Context) (hasFocus ? handler.activity : handler.activity), hasFocus ? 2130772033 : 2130772036));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int p1) {
        return createViewHolder(viewGroup);
    }
}
