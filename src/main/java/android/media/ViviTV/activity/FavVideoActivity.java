package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseConfig;
import unnamed.FavVideoLongClickListener;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;
import unnamed.VodRecordRepository;

/**
 * The local lists of videos: favourites (favType 1, records of types 1 and 5), followed series
 * (favType 2, type 2) and play history (favType 3, types 3 and 4), newest first. A click opens
 * the details; a long click turns on edit mode, where a click removes the record and the edit bar
 * can clear the whole list.
 */
public class FavVideoActivity extends BaseActivity {

    public int favType;
    public FavAdapter adapter;
    public GridView gridView;
    public TextView emptyText;
    /**
     * The hint bar of the normal mode and the bar of the edit mode; one of them shows.
     */
    public View normalLayout;
    public View editLayout;
    public List<VodRecode> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favType = getIntent().getIntExtra("favType", 1);
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        TextView titleText = newText(26);
        titleText.setId(View.generateViewId());
        titleText.setText(favType == 2 ? R.string.fav_followed : favType == 3 ? R.string.home_play_history
                : R.string.favorite);
        root.addView(titleText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView normalHint = newText(18);
        normalHint.setText(R.string.fav_edit_hint);
        normalLayout = normalHint;
        RelativeLayout.LayoutParams normalParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        normalParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(normalLayout, normalParams);

        LinearLayout editBar = new LinearLayout(this);
        editBar.setOrientation(LinearLayout.HORIZONTAL);
        Button clearButton = new Button(this);
        clearButton.setText(R.string.fav_clear_all);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        editBar.addView(clearButton);
        Button doneButton = new Button(this);
        doneButton.setText(R.string.fav_edit_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveEditMode();
            }
        });
        editBar.addView(doneButton);
        editLayout = editBar;
        editLayout.setVisibility(View.GONE);
        root.addView(editLayout, new RelativeLayout.LayoutParams(normalParams));

        gridView = new GridView(this);
        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gridParams.addRule(RelativeLayout.BELOW, titleText.getId());
        gridParams.topMargin = padding;
        root.addView(gridView, gridParams);

        emptyText = addEmptyText(root, getText(R.string.hint_should_not_be_empty));
        setContentView(root);

        adapter = new FavAdapter(this);
        adapter.itemClickListener = new VideoListAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position, VideoInfo info) {
                if (adapter.editMode) {
                    removeRecord(position);
                } else {
                    new VideoDetailsLoadTask(FavVideoActivity.this, String.valueOf(info.getId()), false).execute();
                }
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new FavVideoLongClickListener(this));
        loadRecords();
    }

    /**
     * Reads the records of this list's types, newest first, and shows them.
     */
    public void loadRecords() {
        String[] types;
        if (favType == 2) {
            types = new String[]{"2"};
        } else if (favType == 3) {
            types = new String[]{"3", "4"};
        } else {
            types = new String[]{"1", "5"};
        }
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? " type = ?" : " or type = ?");
        }
        List<VodRecode> found = null;
        try {
            found = BaseConfig.find(VodRecode.class, where.toString(), types, null, "update_Time desc", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        records = found == null ? new ArrayList<VodRecode>() : found;
        List<VideoInfo> videos = new ArrayList<>();
        for (VodRecode record : records) {
            VideoInfo video = new VideoInfo();
            video.setId(record.getVodId());
            video.setImg(record.getImgUrl());
            video.setTitle(record.getTitle());
            video.setSource(record.getSource());
            videos.add(video);
        }
        adapter.setVideos(videos);
        emptyText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void removeRecord(int position) {
        if (position < 0 || position >= records.size()) {
            return;
        }
        VodRecode record = records.get(position);
        VodRecordRepository.getInstance(this).deleteRecord(record.getVodId(), record.getType(), true);
        notifyRecordsChanged();
        loadRecords();
    }

    public void clearAll() {
        VodRecordRepository repository = VodRecordRepository.getInstance(this);
        if (favType == 2) {
            repository.deleteByType(2);
        } else if (favType == 3) {
            repository.deleteByType(3);
            repository.deleteByType(4);
        } else {
            repository.deleteByType(1);
            repository.deleteByType(5);
        }
        notifyRecordsChanged();
        leaveEditMode();
        loadRecords();
    }

    /**
     * The home's favourites row reloads on this broadcast.
     */
    public void notifyRecordsChanged() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getPackageName() + ".FAVORITE_CHANGED"));
    }

    public void leaveEditMode() {
        adapter.setEditMode(false);
        editLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back leaves edit mode first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter != null && adapter.editMode) {
            leaveEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The video grid; in edit mode the posters are dimmed to show that a click removes them.
     */
    public static class FavAdapter extends VideoListAdapter2 {
        public boolean editMode = false;

        public FavAdapter(Context context) {
            super(context, null, false);
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        @Override
        public void bindExtraViews(ViewHolder holder, VideoInfo video, int position) {
            holder.posterImage.setAlpha(editMode ? 0.5f : 1f);
        }
    }
}
