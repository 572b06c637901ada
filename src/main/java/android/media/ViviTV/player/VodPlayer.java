/*
 * Activity that hosts the on-demand playback screen. onCreate keeps the screen on, hides the
 * navigation bar and places a new VodPlayFragment in the main_browse_fragment container. It passes
 * activity results on to that fragment and answers the fragment's LeftAdHost query with a refusal.
 */
package android.media.ViviTV.player;

import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

/**
 * 点播播放器
 */
public class VodPlayer extends BaseActivity implements VodPlayFragment.LeftAdHost {


    // 播放Fragment
    public VodPlayFragment playFragment;
    // Fragment容器
    public FrameLayout fragmentContainer;

    @Override
    public boolean hasActionBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        playFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The content view must be set before findViewById, or fragmentContainer would be null.
        setContentView(R.layout.activity_video_play);

        fragmentContainer = findViewById(R.id.main_browse_fragment);
        fragmentContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        playFragment = new VodPlayFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace rather than add, so any fragment already in the container is removed and only
        // this one plays.
        transaction.replace(R.id.main_browse_fragment, playFragment);
        transaction.commit();

        setupWindow(this);
    }

    @Override
    public boolean isLeftAdAllowed() {
        // 点播禁用左侧广告
        return false;
    }
}
