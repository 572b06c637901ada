/*
 * Lists two fixed FM stations in a ListView inside a pull-to-refresh layout and acts as the
 * playback host for FMBroadcastAdapter. Each createContentView rebuilds the station list, with
 * stream URLs made from streamUrl plus a file name, and either creates the adapter or reattaches
 * the existing one. When the fragment pauses while a player and a playing station are both set,
 * the player is stopped and every checked state in the adapter is cleared. A refresh only advances
 * page and hides the spinner after two seconds.
 */
package android.media.ViviTV.fragmens;

import android.media.MediaPlayer;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.FMBroadcastInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import unnamed.FMBroadcastAdapter;

public class FMCheckedBroadcastFragment extends BaseHomeItemFragment
        implements SwipyRefreshLayout.OnRefreshListener,
        FMBroadcastAdapter.PlaybackHost {

    public ListView listView;
    public FMBroadcastAdapter adapter;
    public SwipyRefreshLayout refreshLayout;

    /**
     * Both entries are added again on every createContentView, after this same list is cleared.
     */
    public List<FMBroadcastInfo> broadcastList = new ArrayList<>();

    public View rootView;

    /**
     * Both this and mediaPlayer must be non-null for onPause to stop playback and clear the
     * checks.
     */
    public FMBroadcastInfo playingInfo;

    public MediaPlayer mediaPlayer;
    public String currentUrl;

    public int page = 1;

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(2131492963, null);

        listView = (ListView) rootView.findViewById(R.id.frequency_list_view);

        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);

        // The two stations differ in stream file, name, collection flag and id ("101" and "102").
        FMBroadcastInfo info = new FMBroadcastInfo();
        //声音地址
        info.setFrequencyURL(streamUrl() + "tanxiaoyao.mp3");
        //收藏图片
        info.setFmImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1552299509949&di=956d14da1a3893743fd2b036531ebb1b&imgtype=0&src=http%3A%2F%2Fimg.25pp.com%2Fuploadfile%2Fsoft%2Fimages%2F2015%2F0525%2F20150525054640525.jpg");
        //名字
        info.setFmName("暖阳FM1");
        //是否收藏
        info.setHasCollection(false);
        info.setFmType("TV");
        //电台唯一标识
        info.setId("101");

        FMBroadcastInfo info1 = new FMBroadcastInfo();
        info1.setFrequencyURL(streamUrl() + "shuiguoyinfu.mp3");
        info1.setFmImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1552299509949&di=956d14da1a3893743fd2b036531ebb1b&imgtype=0&src=http%3A%2F%2Fimg.25pp.com%2Fuploadfile%2Fsoft%2Fimages%2F2015%2F0525%2F20150525054640525.jpg");
        info1.setFmName("暖阳FM2");
        info1.setHasCollection(true);
        info1.setFmType("TV");
        info1.setId("102");

        broadcastList.clear();
        broadcastList.add(info);
        broadcastList.add(info1);


        // An existing adapter is given the list, attached to the new list view and refreshed. Only
        // the first creation builds an adapter and attaches it to the list view.
        if (adapter != null) {
            adapter.broadcasts = broadcastList;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new FMBroadcastAdapter(getActivity(), broadcastList, this);
            listView.setAdapter(adapter);
        }

        return rootView;
    }

    /**
     * Where the stations stream from: the "fm_stream_url" setting, by default the radio server.
     */
    public static String streamUrl() {
        // Read on each call from MainApp.preferences, so a changed "fm_stream_url" applies the
        // next time the list is built; the value needs a trailing slash because file names are
        // appended to it directly.
        return MainApp.preferences.getString("fm_stream_url", "http://203.0.113.10:8080/");
    }

    @Override
    public void bindAdapter(final BaseSpannableRecyclerViewAdapter adapter){

    }

    @Override
    public void onPause() {
        if (mediaPlayer != null && playingInfo != null) {
            stopPlayer();
            // 停止播放并清空勾选状态
            for (String key : adapter.checkedStates.keySet()) {
                adapter.checkedStates.put(key, Boolean.FALSE);
            }
            adapter.notifyDataSetChanged();
        }
        super.onPause();
    }

    public final void stopPlayer() {
        // stop followed by reset returns the player to its idle state; an IllegalStateException
        // from stop in a state that does not allow it is caught and printed.
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection refreshEvent) {
        // Runs on the UI thread after 2000 ms; no stations are loaded, page just grows by one per
        // refresh.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                refreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

}
