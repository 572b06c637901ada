/*
 * Forwards a playback request to the VodPlayer activity and closes when that activity returns.
 * onCreate reads media, playinfo and skipAd from the VODEXTRA bundle, repacks them into a new
 * VODEXTRA bundle and starts VodPlayer for a result; onActivityResult then finishes this activity.
 * A branch guarded by MainApp.crashRestartHandled deals with a restart after a crash before the
 * normal path runs. The lifecycle methods log and report page start and end to MobclickAgent, and
 * getResources passes through AppHelper.resetFontScale.
 */
package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.VodPlayer;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import unnamed.AppHelper;
import unnamed.ConfigStore;
import unnamed.StringUtils;

public class VideoPlayActivity extends Activity {
    public VideoDetailInfo videoDetailInfo;
    public VodRecode recode;
    /**
     * Copied from the launch bundle and passed to VodPlayer unchanged; the crash restart path
     * always passes true instead.
     */
    public boolean skipAd;
    public boolean started = false;
    /**
     * Page key for MobclickAgent, set from the class name in onCreate and used by onResume and
     * onPause.
     */
    public String pageName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.attachActivity(this);
        this.pageName = ConfigStore.lastDotSegment(getClass().getName());
        if (this.started) {
            finish();
            return;
        }
        this.started = true;
        // The flag is static on MainApp and set before anything else in the branch, so the branch
        // runs only while it is still false and later launches take the normal path.
        if (!MainApp.crashRestartHandled) {
            MainApp.crashRestartHandled = true;
            if (this.videoDetailInfo != null) {
                int id = this.videoDetailInfo.id;
                throw null;
            }
            // Resume playback directly, skipping the ad, after a restart from a crash
            if (recode != null) {
                // Elapsed time since the crash in whole seconds by integer division, so 90500 ms
                // logs 90.
                Log.d("VideoPlayActivity", "RestartFromCrash2 , dur: " + (System.currentTimeMillis() - recode.getCrashTime()) / 1000L + ", crash: " + recode.getCrashTime());
                Intent vpi = new Intent(this, VodPlayer.class);
                Bundle b = new Bundle();
                b.putSerializable("media", this.videoDetailInfo);
                b.putSerializable("playinfo", recode);
                b.putBoolean("skipAd", true);
                Log.i("info", recode.toString());
                vpi.putExtra("VODEXTRA", b);
                startActivityForResult(vpi, 0);
                return;
            }
        }
        // The launch intent must carry VODEXTRA with a playinfo record, since that record is
        // logged below.
        Bundle extra = getIntent().getBundleExtra("VODEXTRA");
        this.recode = (VodRecode) extra.get("playinfo");
        this.videoDetailInfo = (VideoDetailInfo) extra.get("media");
        this.skipAd = extra.getBoolean("skipAd");
        Intent vpi3 = new Intent(this, VodPlayer.class);
        Bundle b3 = new Bundle();
        b3.putSerializable("media", this.videoDetailInfo);
        b3.putSerializable("playinfo", this.recode);
        b3.putBoolean("skipAd", this.skipAd);
        Log.i("info", this.recode.toString());
        vpi3.putExtra("VODEXTRA", b3);
        startActivityForResult(vpi3, 0);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity goes through resetFontScale.
        return AppHelper.resetFontScale(super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i("VideoPlayActivity", "VideoPlayActivity onActivityResult >>>>");
        super.onActivityResult(requestCode, resultCode, intent);
        // Finishes whatever the request or result code, so this activity closes as soon as the
        // player returns.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A font scale other than 1.0 triggers getResources, which runs resetFontScale; the
        // returned Resources is not kept.
        if (((double) newConfig.fontScale) != 1.0d) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("VideoPlayActivity", "VideoPlayActivity onResume");
        MobclickAgent.onPageEnd(this.pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i("VideoPlayActivity", "VideoPlayActivity onRestoreInstanceState called. ");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("VideoPlayActivity", "VideoPlayActivity onResume");
        MobclickAgent.onPageStart(this.pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("VideoPlayActivity", "VideoPlayActivity onSaveInstanceState called. ");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("VideoPlayActivity", "VideoPlayActivity  onStart>>>>");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("VideoPlayActivity", "VideoPlayActivity onStop called.");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("VideoPlayActivity", StringUtils.newStringBuilder("VideoPlayActivity onWindowFocusChanged called.").append(hasFocus ? " true " : "false").toString());
    }
}
