/*
 * Routes a video click by the extras' isLive flag. Missing extras or an empty id just finish. A
 * live click starts LivePlayer with the id as an int vid and posts DelayedLaunchTask two seconds
 * later; any other click runs VideoDetailsLoadTask for the id.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.player.LivePlayer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import unnamed.DelayedLaunchTask;
import unnamed.VideoDetailsLoadTask;

public class VideoClickDispatchActivity extends Activity {

    /**
     * 按 isLive 分发到直播播放器或点播详情加载
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            finish();
            return;
        }
        String id = bundle.getString("id", null);

        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        // Only the value 1 means live; a missing or other value takes the on-demand path.
        boolean isLive = bundle.getInt("isLive", 0) == 1;// 1 为直播
        if(isLive){
            try {
                String tid = null;
                Intent intent = new Intent();
                intent.setClass(this, LivePlayer.class);
                if (!TextUtils.isEmpty(tid))
                    intent.putExtra("tid", tid);
                // A non-numeric id makes parseInt throw. The exception is caught, so LivePlayer is
                // not started, but the delayed task is still posted.
                intent.putExtra("vid", Integer.parseInt(id));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getWindow().getDecorView().postDelayed(new DelayedLaunchTask(this), 2000);
        }
        else {
            try {
                new VideoDetailsLoadTask(this, id, false).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
