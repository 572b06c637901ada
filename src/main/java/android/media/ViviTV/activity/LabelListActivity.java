/*
 * Shows labelled rows of horizontal video strips: a vertical ListView whose LabelAdapter gives
 * each row a title and a TwoWayView backed by a per-position LabelVideoListAdapter. In mode 1 the
 * screen holds a single row for the label passed in the intent, with its title hidden and the list
 * pinned to the bottom. In other modes the list starts empty, and loadLabels appends generated
 * rows four at a time on MainApp.taskExecutor. Strips report focus, keys, clicks and loading to
 * shared handlers, and a click ends in openVideo. Subclasses change row height, item layout, image
 * binding and video opening by overriding getItemHeight, getItemLayoutId, getVideoItemListener and
 * openVideo.
 */
package android.media.ViviTV.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.LabelVideoListAdapter;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.BackgroundImageLoader;
import unnamed.LabelAdapterRefresher;
import unnamed.LabelItemSelectListener;
import unnamed.LabelScrollListener;
import unnamed.LoadingDialog;
import unnamed.ScrollPositionRunnable;
import unnamed.StringUtils;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListListener;
import unnamed.ViewVisibilityUtil;

public class LabelListActivity extends BaseActivity {
    /**
     * Passed to loadLabels on the first call; when a call's argument equals it, the scroll
     * positioning is posted again once the new rows arrive.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * 1 shows only the label from the intent; any other value takes its rows from loadLabels. It
     * stays 1 when the intent has no extras or no "mode" key.
     */
    public int mode = 1;
    public RelativeLayout listContainer;
    public ListView listView;
    public VideoLabelInfo labelInfo;
    public LabelAdapter adapter;
    /**
     * The loading dialog the strips show while a page loads; made by the first showLoadingDialog.
     */
    public Dialog dialog;

    /**
     * One instance is shared by every strip adapter as its focusHost.
     */
    public LabelVideoListAdapter.FocusHost itemListener = new LabelListFocusHandler(this);

    /**
     * Focus host of every strip; the strip adapter plays its focus animations on this activity.
     */
    public static class LabelListFocusHandler implements LabelVideoListAdapter.FocusHost {
        public final LabelListActivity activity;

        public LabelListFocusHandler(LabelListActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.label_video_list);
        listContainer = this.findViewById(R.id.rl_container_label);
        listView = this.findViewById(R.id.lv_labels);
        initViews();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mode = data.getInt("mode", 1);
            Serializable labelInfo = data.getSerializable("videoLabelInfo");
            // A missing extra, or one of another type, leaves labelInfo null.
            if (labelInfo instanceof VideoLabelInfo) this.labelInfo = (VideoLabelInfo) labelInfo;
        }
        // In single-label mode the list is aligned to the parent's bottom and wraps its content,
        // so the one row sits at the bottom of the container. MATCH_PARENT is -1, the same value
        // as RelativeLayout.TRUE, so the rule is switched on.
        if (mode == 1) {
            RelativeLayout.LayoutParams layoutParams = listView.getLayoutParams() instanceof RelativeLayout.LayoutParams ?
                    (RelativeLayout.LayoutParams) listView.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(layoutParams);
            }
        }
        if (mode == 1) {
            ArrayList<VideoLabelInfo> labels = new ArrayList<>();
            // A null label gives an empty list, and because loadLabels returns at once in this
            // mode, the screen then has no rows.
            if (labelInfo != null) labels.add(labelInfo);
            adapter = new LabelAdapter(labels);
            adapter.showTitle = false;
        } else adapter = new LabelAdapter(new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LabelScrollListener(this, 1));
        listView.setOnItemSelectedListener(new LabelItemSelectListener(this));
        // Posted, so it runs later on the UI thread rather than inside onCreate.
        listView.post(new ScrollPositionRunnable(this));
        // Does nothing in mode 1 because of the guard at the top of loadLabels.
        loadLabels(INITIAL_INDEX);
        // The background loader only starts when the label exists and has a non-empty background
        // URL.
        if (labelInfo != null && !TextUtils.isEmpty(labelInfo.getBackgroundUrl())) new BackgroundImageLoader(this).execute();
    }

    /**
     * The parameter mode shadows the field: the guard reads the field through this.mode, while
     * onPostExecute compares the parameter with INITIAL_INDEX.
     */
    public final void loadLabels(int mode) {
        if (this.mode == 1) return;
        new AsyncTask<Void, Void, List<VideoLabelInfo>>() {
            @Override
            protected List<VideoLabelInfo> doInBackground(Void... params) {
                // Builds four sample label rows after the rows already listed
                List<VideoLabelInfo> labels = new ArrayList<>();
                // Row numbers continue after the rows already listed: with 4 rows shown, i runs
                // from 4 to 7. The bound re-reads getCount on each pass, but rows are only added
                // later, in onPostExecute.
                for (int i = listView.getCount(); i < listView.getCount() + 4; i++) {
                    String s = StringUtils.concat("R", i);
                    List<VideoInfo> videos = new ArrayList<>();
                    // Each row gets 12 videos, all with the id 20757, so a click on any of them
                    // opens the same details.
                    for (int j = 0; j < 12; j++) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setTitle(s + "别跑" + j);
                        videoInfo.setId(20757);
                        videos.add(videoInfo);
                    }
                    VideoLabelInfo videoLabelInfo = new VideoLabelInfo();
                    // The row name is the current time in milliseconds, so rows built within the
                    // same millisecond share a name.
                    videoLabelInfo.setName(String.valueOf(System.currentTimeMillis()));
                    videoLabelInfo.setLabelId(2450);
                    videoLabelInfo.setVideoList(videos);
                    labels.add(videoLabelInfo);
                }
                return labels;
            }

            @Override
            protected void onPostExecute(List<VideoLabelInfo> labels) {
                if (labels != null) {
                    // The list is invalidated before the rows are appended, and
                    // LabelAdapterRefresher then runs on the UI thread with the adapter. Appending
                    // keeps existing positions, so the strip adapters cached by position still
                    // match their rows.
                    adapter.notifyDataSetInvalidated();
                    adapter.labels.addAll(labels);
                    runOnUiThread(new LabelAdapterRefresher(adapter));
                    if (mode == INITIAL_INDEX) listView.post(new ScrollPositionRunnable(LabelListActivity.this));
                }
            }
        }.executeOnExecutor(MainApp.taskExecutor);
    }

    /**
     * Rows of the vertical list: one VideoLabelInfo per row, each drawn as a title above a
     * horizontal strip.
     */
    public class LabelAdapter extends BaseAdapter {
        public List<VideoLabelInfo> labels;
        public final Rect visibleRect = new Rect();
        public final Rect scrollRect = new Rect();
        /**
         * Holds one strip adapter per row position for the adapter's lifetime, so a row's loaded
         * videos survive view recycling. Entries are keyed by position, so rows may only be
         * appended; inserting or reordering would pair rows with the wrong strips.
         */
        public final SparseArray<LabelVideoListAdapter> adapterCache = new SparseArray<>();
        public boolean showTitle = true;
        /**
         * Set once in the constructor from the activity's getItemHeight, so a subclass override
         * applies to every strip.
         */
        public int itemHeight = -1;
        /**
         * Shared by all strips; it passes this adapter along so the click can reach the activity.
         */
        public View.OnClickListener itemClickListener = view -> handleItemClick(this, view);
        public final LabelListActivity activity = LabelListActivity.this;
        public VideoListListener videoListListener = new LabelKeyHandler(this);
        public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // empty
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0) {
                    TwoWayView recyclerView1 = recyclerView instanceof TwoWayView ? (TwoWayView) recyclerView : null;
                    if (recyclerView1 == null) return;
                    // Children start at the first visible position, so the last visible item's
                    // child index is the difference of the two positions: first 3 and last 7 give
                    // child 4.
                    int position = recyclerView1.getLastVisiblePosition() - recyclerView1.getFirstVisiblePosition();
                    View item = position >= 0 && position < recyclerView1.getChildCount() ? recyclerView1.getChildAt(position) : null;
                    if (item == null) return;
                    // A further page is requested only when the strip has stopped scrolling and
                    // its last visible child passes ViewVisibilityUtil's check.
                    if (!ViewVisibilityUtil.isViewVisible(recyclerView1, item)) return;
                    LabelVideoListAdapter adapter = recyclerView1.getAdapter() instanceof LabelVideoListAdapter ? (LabelVideoListAdapter) recyclerView1.getAdapter() : null;
                    if (adapter != null) adapter.loadMore();
                }
            }
        };
        public LabelVideoListAdapter.LoadHost selectionListener = new LabelLoadHandler(this);

        /**
         * Key handler of every strip; the strip adapter reaches the rows through labelAdapter.
         */
        public class LabelKeyHandler implements VideoListListener {
            public final LabelAdapter labelAdapter;

            public LabelKeyHandler(LabelAdapter labelAdapter) {
                this.labelAdapter = labelAdapter;
            }
        }

        /**
         * Load host of every strip: shows the loading dialog while a page loads. scrollPending lets
         * the first non-empty load post the scroll positioning once.
         */
        public class LabelLoadHandler implements LabelVideoListAdapter.LoadHost {
            public final LabelAdapter labelAdapter;
            public boolean scrollPending = true;

            public LabelLoadHandler(LabelAdapter labelAdapter) {
                this.labelAdapter = labelAdapter;
            }
        }

        /**
         * Gives the static handleItemClick access to the outer activity.
         */
        private LabelListActivity getOuterActivity() {
            return LabelListActivity.this;
        }

        /**
         * Resolves a click on a strip item. The view must be a direct child of a RecyclerView
         * whose adapter is a LabelVideoListAdapter. Its adapter position picks the video, and the
         * activity's openVideo handles it, so subclasses decide what opening does.
         * getChildAdapterPosition returns -1 for a view with no position, and the range check
         * rejects it.
         */
        public static void handleItemClick(LabelAdapter labelAdapter, View view) {
            if (view == null || !(view.getParent() instanceof RecyclerView)) return;
            RecyclerView parent = (RecyclerView) view.getParent();
            LabelVideoListAdapter adapter = parent.getAdapter() instanceof LabelVideoListAdapter ? (LabelVideoListAdapter) parent.getAdapter() : null;
            if (adapter == null) return;
            int position = parent.getChildAdapterPosition(view);
            VideoInfo item = position >= 0 && position < adapter.getItemCount() ? adapter.videos.get(position) : null;
            if (item != null) labelAdapter.getOuterActivity().openVideo(item);
        }

        public LabelAdapter(List<VideoLabelInfo> labels) {
            this.labels = labels;
            // Calls the activity's overridable getItemHeight, so a subclass's row height is in
            // place before any row is bound.
            itemHeight = getItemHeight();
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoLabelInfo labelInfo = labels.get(position);
            // Noted before inflating, so the dividers and orientation below are set only once per
            // row view; adding decorations on every bind would draw the dividers again each time.
            boolean freshView = convertView == null;
            if (convertView == null) convertView = LayoutInflater.from(parent.getContext()).inflate(2131493067, null);
            TextView title = convertView.findViewById(R.id.tv_item_title);
            TwoWayView recyclerView = convertView.findViewById(R.id.rv_list);
            recyclerView.setForceMaintainOldFocus(true);
            // Decorations and orientation are set up once per inflated row view.
            if (freshView) {
                Resources resources = parent.getContext().getResources();
                RecyclerView.ItemDecoration horizontal = new DividerItemDecoration(resources.getDrawable(R.drawable.divider_horizontal));
                DividerItemDecoration vertical = new DividerItemDecoration(resources.getDrawable(R.drawable.divider_vertical));
                recyclerView.addItemDecoration(horizontal);
                recyclerView.addItemDecoration(vertical);
                recyclerView.setOrientation(TwoWayLayoutManager.Orientation.HORIZONTAL);
            }
            // The cast requires rv_list to sit in a RelativeLayout. The params are replaced only
            // when the height differs, so an unchanged bind does not request a new layout.
            if (((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).height != itemHeight) {
                ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).height = itemHeight;
                recyclerView.setLayoutParams(recyclerView.getLayoutParams());
            }
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            title.setText(labelInfo.getName());
            List<VideoInfo> videoList = labelInfo.getVideoList();
            // A label without a video list gets an empty strip, which then loads its first page
            // below.
            if (videoList == null) videoList = new ArrayList<>();
            LabelVideoListAdapter videoListAdapter = adapterCache.get(position);
            // The adapter and its listeners are set up only the first time a position is bound.
            if (videoListAdapter == null) {
                videoListAdapter = new LabelVideoListAdapter(title.getContext(), videoList, getItemLayoutId());
                videoListAdapter.imageBinder = getOuterActivity().getVideoItemListener();
                videoListAdapter.labelInfo = labelInfo;
                videoListAdapter.loadHost = selectionListener;
                videoListAdapter.keyListener = videoListListener;
                videoListAdapter.itemClickListener = itemClickListener;
                videoListAdapter.focusHost = getOuterActivity().itemListener;
                adapterCache.put(position, videoListAdapter);
            }
            // A recycled row view may still hold another position's strip adapter, so the adapter
            // is swapped when it differs. A strip with no items starts its first load here.
            if (recyclerView.getAdapter() != videoListAdapter) {
                recyclerView.setAdapter(videoListAdapter);
                recyclerView.addOnScrollListener(scrollListener);
                if (videoListAdapter.getItemCount() == 0) videoListAdapter.loadMore();
            }
            return convertView;
        }
    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    public void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // No show is attempted while the activity is finishing, or when the dialog is already up.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public int getItemHeight() {
        // Row height is the image width divided by 0.69, plus the title height. For example, a
        // width of 138 px gives 200 px, and with a 40 px title the row is 240 px. The cast drops
        // any fraction.
        int imageHeight = (int)(getResources().getDimensionPixelOffset(R.dimen.video_list_img_width) / 0.69F);
        int titleHeight = getResources().getDimensionPixelOffset(R.dimen.video_item_title_height);
        return imageHeight + titleHeight;
    }

    public int getItemLayoutId() {
        return R.layout.label_video_list_item;
    }

    public LabelVideoListAdapter.ImageBinder getVideoItemListener() {
        // Returns null here, so strips get no image binder unless a subclass supplies one.
        return null;
    }

    public void openVideo(VideoInfo video) {
        // The video id is passed to the load task as its decimal string.
        new VideoDetailsLoadTask(this, String.valueOf(video.getId()), false).execute();
    }
}
