/*
 * Shows a horizontal home row of favorite videos read from local records, and reloads it whenever
 * a local favorite-changed broadcast arrives. The inner adapter's fetchPage turns each stored
 * record into a VideoInfo. The receiver is registered when the holder is built and is also handed
 * to listenWhileAttached, which drops it on detach and re-registers it with an immediate reload on
 * reattach. A click opens the video's details through a background task, but only when the row's
 * context is an Activity.
 */
package android.media.ViviTV.viewholders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;
import android.media.ViviTV.adapters.VideoListAdapterRV;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoDetailsLoadTask;
import unnamed.VodRecordRepository;

public class ViewHolderFavorite extends ViewHolderHorizontalLoad {
    public ViewHolderFavorite(View itemView) {
        super(itemView);

        // The action is prefixed with the package name, so a sender must build the same string;
        // any intent carrying it makes the row reload from storage.
        IntentFilter filter = new IntentFilter();
        filter.addAction(itemView.getContext().getPackageName() + ".FAVORITE_CHANGED");
        try {
            LocalBroadcastManager.getInstance(itemView.getContext()).registerReceiver(favoriteReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listenWhileAttached(favoriteReceiver, filter);

    }

    @Override
    public RecyclerAdapterPTR<VideoListAdapterRV.VideoInfoViewHolder, VideoInfo> createAdapter() {
        return new FavoriteListAdapter(itemView.getContext(), new ArrayList<VideoInfo>());
    }

    @Override
    public void onAdapterBound() {

    }

    @Override
    public void onItemClick(int position, Object data) {
        showVideoDetail((VideoInfo) data);
    }

    @Override
    public int getTitleResId() {
        return R.string.favorite;
    }


    public class FavoriteListAdapter extends VideoListAdapterRV {

        public FavoriteListAdapter(Context context, List<VideoInfo> data) {
            super(context, data);
            this.replaceOnLoad = true;
        }

        @Override
        public List<VideoInfo> fetchPage(int currentPage, int pageSize) {
            List<VodRecode> favList = null;
            List<VodRecode> mediaList = null;
            VodRecordRepository repo = VodRecordRepository.getInstance(itemView.getContext());
            try {
                // group 1 holds the records of types 1 and 5
                favList = repo.findRecentByGroup(1);
            } catch (Exception e) {
                return null;
            }

            // mediaList stays null: group 1 already holds both types.
            if (mediaList != null) {
                if (favList == null) {
                    favList = new ArrayList<>();
                }
                favList.addAll(mediaList);
            }

            if (favList == null) {
                return null;
            }

            List<VideoInfo> result = new ArrayList<>();
            VideoInfo vd;
            // Only id, image URL, title and source are copied from each record; an empty record
            // list gives an empty, non-null result.
            for (VodRecode vr : favList) {
                vd = new VideoInfo();
                vd.setId(vr.getVodId());

                vd.setImg(vr.getImgUrl());
                vd.setTitle(vr.getTitle());
                vd.setSource(vr.getSource());

                result.add(vd);
            }

            return result;
        }
    }


    // video details
    public void showVideoDetail(VideoInfo item) {
        // A non-Activity context, such as the application context, turns the click into a no-op.
        Activity activity = null;
        if (itemView.getContext() instanceof Activity) {
            activity = (Activity) itemView.getContext();
        }
        if (activity == null) {
            return;
        }

        // The numeric id is passed as its decimal string, so an id of 42 becomes "42".
        VideoDetailsLoadTask task = new VideoDetailsLoadTask(itemView.getContext(), String.valueOf(item.getId()), false);
        task.execute();
    }


    public BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // adapter stays null until bindData runs, so broadcasts that arrive before binding are
            // ignored. The intent is never read, which lets listenWhileAttached call this with a
            // null intent after a reattach.
            if (adapter != null) {
                adapter.loadMore(false);
            }
        }
    };

}
