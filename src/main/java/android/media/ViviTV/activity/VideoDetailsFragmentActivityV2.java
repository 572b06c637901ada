package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityVideoDetailsFragmentV2Binding;
import android.media.ViviTV.fragmens.VideoIntroductionFragmentV2;
import android.media.ViviTV.fragmens.VideoRecommendFragmentV2;
import android.media.ViviTV.model.VideoDetailInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.FragmentVisibilityListener;

/**
 * All-in-one details: the introduction (with episodes and stars) above a strip of recommendations,
 * in one scrolling page. Opened by VideoDetailsLoadTask with VODEXTRA {"media": VideoDetailInfo};
 * a details load started from here finishes this screen.
 */
public class VideoDetailsFragmentActivityV2 extends BaseActivity implements FragmentVisibilityListener {

    public ActivityVideoDetailsFragmentV2Binding binding;
    public VideoDetailInfo videoInfo;
    public VideoIntroductionFragmentV2 introductionFragment;
    public VideoRecommendFragmentV2 recommendFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra("VODEXTRA");
        if (extra != null) {
            videoInfo = (VideoDetailInfo) extra.getSerializable("media");
        }
        if (videoInfo == null) {
            finish();
            return;
        }
        View root = getLayoutInflater().inflate(R.layout.activity_video_details_fragment_v2, null);
        setContentView(root);
        binding = new ActivityVideoDetailsFragmentV2Binding((ScrollView) root,
                (FrameLayout) root.findViewById(R.id.frameLayout),
                (FrameLayout) root.findViewById(R.id.secondFrameLayout),
                (TextView) root.findViewById(R.id.textView));

        introductionFragment = new VideoIntroductionFragmentV2();
        introductionFragment.videoInfo = videoInfo;
        introductionFragment.keyHandler = this;
        recommendFragment = new VideoRecommendFragmentV2();
        recommendFragment.videoInfo = videoInfo;
        recommendFragment.keyHandler = this;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, introductionFragment)
                .replace(R.id.secondFrameLayout, recommendFragment)
                .commitNow();
    }

    /**
     * DPAD up on the recommendations: back to the top and into the introduction.
     */
    @Override
    public void onFragmentShown(Fragment fragment) {
        if (fragment == recommendFragment) {
            binding.rootView.smoothScrollTo(0, 0);
            introductionFragment.requestFocusOnChild();
        }
    }

    @Override
    public void onFragmentHidden(Fragment fragment) {
    }
}
