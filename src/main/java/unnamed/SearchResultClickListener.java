/*
 * Handles a click on a search result: it either asks for access through a confirm dialog or starts
 * loading the clicked video's details.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.SearchActivityPortrait;
import android.media.ViviTV.model.VideoInfo;

/** 搜索视频结果列表项点击事件监听器 */
public class SearchResultClickListener implements VideoListAdapter2.ItemClickListener {

    /** 持有的搜索Activity */
    public final SearchActivityPortrait activity;

    public SearchResultClickListener(SearchActivityPortrait activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, VideoInfo video) {
        /** 获取点击的视频点播信息 */
        SearchActivityPortrait activity = this.activity;
        // The video is looked up by position in the adapter's list rather than taken from the
        // video argument; a null entry yields null.
        VideoInfo videoInfo = activity.resultAdapter.videos.get(position) instanceof VideoInfo ? activity.resultAdapter.videos.get(position) : null;

        // The access check applies only while MainApp.accessCheckEnabled is set.
        if(MainApp.accessCheckEnabled && !AppHelper.canPlayVideo(videoInfo)) {
            /** 无权限时弹出对话框 */
            AppHelper.showConfirmDialog(activity, new SearchAccessCallback(activity));
        }else {
            /** 加载视频详情 */
            boolean isPhone = MainApp.isPhone;
            VideoInfo item = activity.resultAdapter.videos.get(position);
            VideoDetailsLoadTask loadTask = new VideoDetailsLoadTask(activity, String.valueOf(item.getId()), false, 0, true, false, null);
            loadTask.execute();
            // The transition animation is applied right after the load task is started.
            activity.overridePendingTransition(2130772043, 2130772040);
        }
    }

}
