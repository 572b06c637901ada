package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.media.ViviTV.model.VideoList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.media.ViviTV.databinding.LayoutActivityLabelVideoListBinding;

import unnamed.AppHelper;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;
import unnamed.VideoListScrollListener;

/**
 * The videos of one label (home routes "label" and "label2"), 24 to a page from
 * movie_list_label, in a grid that loads the next page when its end shows. The "label2" route
 * also shows the label's background picture behind the grid.
 */
public class LabelVideoListActivity extends BaseActivity {

    public static final int PAGE_SIZE = 24;

    public LayoutActivityLabelVideoListBinding binding;
    public VideoLabelInfo labelInfo;
    public boolean showBackground;
    public VideoList videoList;
    public int currentPage = 0;
    public boolean loading = false;
    public List<VideoInfo> videos = new ArrayList<>();
    public VideoListAdapter2 adapter;
    public LoadingDialog loadingDialog;

    public static void launch(Context context, VideoLabelInfo info, boolean showBackground) {
        Intent intent = new Intent(context, LabelVideoListActivity.class);
        intent.putExtra("videoLabelInfo", info);
        intent.putExtra("showBackground", showBackground);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelInfo = (VideoLabelInfo) getIntent().getSerializableExtra("videoLabelInfo");
        showBackground = getIntent().getBooleanExtra("showBackground", false);
        if (labelInfo == null) {
            finish();
            return;
        }
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setId(View.generateViewId());
        TextView titleText = newText(26);
        titleText.setText(labelInfo.getName());
        titleLayout.addView(titleText);
        TextView countText = newText(18);
        RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(countText, countParams);
        root.addView(titleLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout gridLayout = new RelativeLayout(this);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        gridLayout.addView(gridView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gridParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
        gridParams.topMargin = padding;
        root.addView(gridLayout, gridParams);

        binding = new LayoutActivityLabelVideoListBinding(root, gridView, titleLayout, gridLayout, titleText, countText);
        setContentView(root);

        adapter = new VideoListAdapter2(this, videos, false);
        adapter.itemClickListener = new VideoListAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position, VideoInfo info) {
                new VideoDetailsLoadTask(LabelVideoListActivity.this, String.valueOf(info.getId()), false).execute();
            }
        };
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnScrollListener(new VideoListScrollListener(this));
        loadingDialog = new LoadingDialog(this);

        if (showBackground && !TextUtils.isEmpty(labelInfo.getBackgroundUrl())) {
            new BackgroundTask().executeOnExecutor(MainApp.executor);
        }
        loadPage(1);
    }

    /**
     * Loads the given page and appends it; a page already loading, loaded or past the last one
     * is skipped.
     */
    public void loadPage(final int page) {
        if (loading || page <= currentPage) {
            return;
        }
        if (videoList != null && page > videoList.maxpage) {
            return;
        }
        loading = true;
        loadingDialog.show();
        new AsyncTask<Void, Void, VideoList>() {
            @Override
            public VideoList doInBackground(Void... voids) {
                return AppHelper.searchVideos(String.format(Locale.CHINA, "%s?label=%d",
                        ServerConfig.getMovieListLabel(), labelInfo.getLabelId()), "", page, PAGE_SIZE);
            }

            @Override
            public void onPostExecute(VideoList result) {
                loading = false;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (!alive || result == null) {
                    return;
                }
                videoList = result;
                currentPage = page;
                if (result.video != null) {
                    videos.addAll(result.video);
                }
                adapter.notifyDataSetChanged();
                binding.secondTextView.setText(String.valueOf(result.video_count));
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Fetches the label's background picture and lays it behind the grid.
     */
    public class BackgroundTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Void... voids) {
            try {
                return Picasso.with(LabelVideoListActivity.this).load(labelInfo.getBackgroundUrl()).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && alive) {
                binding.rootLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
