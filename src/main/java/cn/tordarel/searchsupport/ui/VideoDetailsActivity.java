/*
 * Looks up the row at the URI in the launching intent's data, takes its "video_id" and
 * "suggest_is_live" values, and hands them to whatever activity handles the
 * "cn.tordarel.ott.VIEW_SEARCH_VIDEO_ITEM" action. The activity shows nothing and finishes on
 * every path.
 */
package cn.tordarel.searchsupport.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * This activity can be started from the search results from the SearchManager.
 * <p/>
 * 这个Activity可以从SearchManager的搜索结果中开始，它查出视频id后转交给播放界面并立即结束。
 */
public class VideoDetailsActivity extends Activity{

    /**
     * 这里，我们使用Intent中的Uri来找到 videoId。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            Cursor cursor = null;
            try {
                // The query passes no projection, so every column the provider returns is
                // available; a null cursor throws on moveToFirst, and that ends in the catch
                // block.
                cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("video_id");
                    if (column >= 0) {
                        int isLiveColumn = cursor.getColumnIndex("suggest_is_live");
                        String videoDataId = cursor.getString(column);
                        if (!TextUtils.isEmpty(videoDataId)) {
                            intent = new Intent();
                            intent.setAction("cn.tordarel.ott.VIEW_SEARCH_VIDEO_ITEM");

                            intent.putExtra("id", videoDataId);
                            // isLive falls back to 0 when the row has no suggest_is_live column.
                            intent.putExtra("isLive", isLiveColumn >= 0 ? cursor.getInt(isLiveColumn) : 0);

                            PackageManager packageManager = getPackageManager();
                            // resolveActivity avoids an ActivityNotFoundException; if nothing
                            // handles the action, the activity simply finishes.
                            if (packageManager.resolveActivity(intent, 0) != null)
                                startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // finish runs even when the lookup throws, and the cursor is closed after it.
                finish();
                if (cursor != null)
                    cursor.close();
            }
        } else {
            finish();
        }
    }
}
