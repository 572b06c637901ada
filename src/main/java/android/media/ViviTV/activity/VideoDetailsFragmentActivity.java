package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.LayoutTitleBarCommonBinding;
import android.media.ViviTV.databinding.LayoutVideoDetailsFragmentActivityBinding;
import android.media.ViviTV.fragmens.VideoEpisodeFragment;
import android.media.ViviTV.fragmens.VideoIntroductionFragment;
import android.media.ViviTV.fragmens.VideoRecommendFragment;
import android.media.ViviTV.fragmens.VideoSlaveFragment;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.view.NonSwipeableViewPager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.VodRecordRepository;

/**
 * Film/series details: a column of tabs (introduction, episodes, recommendations) and the page of
 * the checked tab. Opened by VideoDetailsLoadTask with VODEXTRA {"media": VideoDetailInfo}.
 * Also holds the static play and favourite actions the details pages share.
 */
public class VideoDetailsFragmentActivity extends TabPagesActivity<VideoSlaveFragment> {

    public LayoutVideoDetailsFragmentActivityBinding binding;
    public VideoDetailInfo videoInfo;

    /**
     * Plays info through VideoPlayActivity. record is the viewing record to resume; without one
     * playback starts at episodeIndex of the first source.
     */
    public static void launchWithRecord(Context context, VideoDetailInfo info, int episodeIndex, VodRecode record) {
        if (record == null) {
            record = new VodRecode(info, 3, 0, episodeIndex, 0);
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media", info);
        bundle.putSerializable("playinfo", record);
        intent.putExtra("VODEXTRA", bundle);
        context.startActivity(intent);
    }

    /**
     * Adds info to the records of the given type (1 favourites, 5 subscriptions) or removes it
     * when it is there already; button then reads the new state.
     */
    public static void toggleFavorite(Context context, VideoDetailInfo info, int type, TextView button) {
        VodRecordRepository repository = VodRecordRepository.getInstance(context);
        if (repository.hasRecord(info.getId(), type)) {
            repository.deleteRecord(info.getId(), type, true);
            button.setText(R.string.favorite);
        } else {
            VodRecode recode = new VodRecode(info.getId(), info.getTitle(),
                    TextUtils.isEmpty(info.getBanben()) ? "" : info.getBanben(),
                    TextUtils.isEmpty(info.getImg()) ? "" : info.getImg(), type);
            repository.saveRecord(recode, true);
            button.setText(R.string.favorite_hl);
        }
    }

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
        View root = getLayoutInflater().inflate(R.layout.layout_video_details_fragment_activity, null);
        setContentView(root);
        binding = new LayoutVideoDetailsFragmentActivityBinding((RelativeLayout) root,
                (RadioButton) findViewById(R.id.radioButton1LayoutVideoDetailsFragmentActivity),
                (RadioButton) findViewById(R.id.radioButton2LayoutVideoDetailsFragmentActivity),
                (RadioButton) findViewById(R.id.radioButton3LayoutVideoDetailsFragmentActivity),
                (RadioButton) findViewById(R.id.radioButton4LayoutVideoDetailsFragmentActivity),
                (RadioButton) findViewById(R.id.radioButton5LayoutVideoDetailsFragmentActivity),
                (RadioGroup) findViewById(R.id.radioGroupLayoutVideoDetailsFragmentActivity),
                (RelativeLayout) findViewById(R.id.rlMainTitleBarBlackStyle),
                LayoutTitleBarCommonBinding.bind(findViewById(R.id.titleBar)),
                (NonSwipeableViewPager) findViewById(R.id.viewPager));
        ((TextView) findViewById(R.id.tvTitle)).setText(videoInfo.getTitle());
        findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pages.add(new VideoIntroductionFragment());
        pages.add(new VideoEpisodeFragment());
        pages.add(new VideoRecommendFragment());
        for (VideoSlaveFragment page : pages) {
            page.videoInfo = videoInfo;
        }
        // The layout has five tabs; those without a page stay hidden.
        setUpPages(new RadioButton[]{binding.tabRadio1, binding.tabRadio2, binding.tabRadio3,
                binding.tabRadio4, binding.tabRadio5}, binding.tabRadioGroup, binding.contentViewPager);
        tabs[0].setChecked(true);
        tabs[0].requestFocus();
    }
}
