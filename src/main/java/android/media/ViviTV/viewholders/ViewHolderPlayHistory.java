/*
 * Shows the recent play history as a horizontal row on the home screen. HistoryAdapter.fetchPage
 * reads play records from VodRecordRepository and maps each one to a VideoInfo carrying its id,
 * image, title and source. The constructor listens for the local broadcast named after the package
 * plus ".PLAY_RECODE_CHANGED". On each such broadcast, recordChangedReceiver calls loadMore(false)
 * on whichever adapter the holder has at that moment. Clicking an entry starts
 * VideoDetailsLoadTask for its id, but only when the view's context is an Activity.
 */
package android.media.ViviTV.viewholders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;
import android.media.ViviTV.adapters.VideoListAdapterRV;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.VodRecordRepository;
import unnamed.VideoDetailsLoadTask;

public class ViewHolderPlayHistory extends ViewHolderHorizontalLoad {
    @Override
    public void onAdapterBound() {
    }

    @Override
    public int getTitleResId() {
        return 2131821190;
    }

    @Override
    public RecyclerAdapterPTR<VideoListAdapterRV.VideoInfoViewHolder, VideoInfo> createAdapter() {
        // The adapter starts with an empty mutable list, and entries arrive only through
        // fetchPage.
        return new HistoryAdapter(itemView.getContext(), new ArrayList<>());
    }

    public class HistoryAdapter extends VideoListAdapterRV {

        public HistoryAdapter(Context context, List<VideoInfo> itemList) {
            super(context, itemList);
            // replaceOnLoad is set in the constructor, so it is already in force before the first
            // fetchPage call.
            replaceOnLoad = true;
        }

        // Turns the play records (types 3 and 4) into video entries.
        @Override
        public List<VideoInfo> fetchPage(int pageNumber, int pageSize) {
            VodRecordRepository phRepo = VodRecordRepository.getInstance(ViewHolderPlayHistory.this.itemView.getContext());
            List<VodRecode> vodRecords, vodRecords2, fullVodRecords;
            try {
                // any group but 1 holds the records of types 3 and 4
                vodRecords = phRepo.findRecentByGroup(3);
                vodRecords2 = null;
            } catch (Exception e) {
                return null;
            }
            // vodRecords2 stays null: group 3 already holds both types.
            if (vodRecords2 != null) {
                if (vodRecords == null) {
                    vodRecords = new ArrayList<>();
                }
                vodRecords.addAll(vodRecords2);
            }
            if (vodRecords == null) {
                return null;
            }
            fullVodRecords = vodRecords;
            List<VideoInfo> videoInfoList = new ArrayList<>();
            // Each record becomes one VideoInfo, kept in the repository's order. Fields other than
            // the four set here keep VideoInfo's defaults.
            for (VodRecode vr : fullVodRecords) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setId(vr.getVodId());
                videoInfo.setImg(vr.getImgUrl());
                videoInfo.setTitle(vr.getTitle());
                videoInfo.setSource(vr.getSource());
                videoInfoList.add(videoInfo);
            }
            return videoInfoList;
        }
    }

    @Override
    public void onItemClick(int pPosition, Object pItem) {
        // The cast holds because this holder's adapter only holds VideoInfo items.
        openVideoDetail((VideoInfo) pItem);
    }

    public BroadcastReceiver recordChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The outer adapter field is read when the broadcast arrives, not when the receiver is
            // built. A broadcast that comes before createAdapter has run is ignored.
            RecyclerAdapterPTR<VideoListAdapterRV.VideoInfoViewHolder, VideoInfo> adapter = ViewHolderPlayHistory.this.adapter;
            if (adapter != null) {
                adapter.loadMore(false);
            }
        }
    };

    public ViewHolderPlayHistory(View itemView) {
        super(itemView);
        IntentFilter intentFilter = new IntentFilter();
        // For a package "a.b" the action is "a.b.PLAY_RECODE_CHANGED", so only senders that build
        // the same string reach this receiver.
        intentFilter.addAction(itemView.getContext().getPackageName() + ".PLAY_RECODE_CHANGED");
        try {
            // A registration failure is printed and swallowed, so the holder is still built.
            LocalBroadcastManager.getInstance(itemView.getContext()).registerReceiver(recordChangedReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listenWhileAttached(recordChangedReceiver, intentFilter);
    }

    public void openVideoDetail(VideoInfo videoInfo) {
        // With any other context the click does nothing. The task gets the id as its decimal
        // string, so 42 is passed as "42".
        Activity activity = itemView.getContext() instanceof Activity ? ((Activity) itemView.getContext()) : null;
        if (activity == null) return;
        new VideoDetailsLoadTask(itemView.getContext(), String.valueOf(videoInfo.getId()), false).execute();
    }
}
