package android.media.ViviTV.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.adapters.SingleChannelEpgListAdapter;
import android.media.ViviTV.databinding.LayoutActivityEpgsingleChannelBinding;
import android.media.ViviTV.model.PlaybackUrlResult;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EpgPlaybackUrlTask;
import unnamed.LiveDataHelper;
import unnamed.PlaybackAccessTask;

/**
 * Catch-up of one channel: a tab per day along the top and that day's programmes below. The
 * channel's playback address lists the recorded hours of each day; picking one plays it (after
 * the VIP check of PlaybackAccessTask). Started with the channel's vid in EXTRA_VID.
 */
public class EPGSingleChannelActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
        SingleChannelEpgListAdapter.OnEpgClickListener {
    public static final String EXTRA_VID = "vid";

    public LayoutActivityEpgsingleChannelBinding binding;
    public Dialog loadingDialog;
    public LiveChannelInfo channelInfo;
    /**
     * The EPG id of the channel; the programme items carry it.
     */
    public String channelId;
    /**
     * Where the channel's catch-up days are listed: its playback address.
     */
    public String playbackRequestUrl;
    public PlaybackUrlResult playbackUrlResult;
    /**
     * Days shown, as yyyy-MM-dd, oldest first; the tabs and pages follow this order.
     */
    public List<String> dates = new ArrayList<>();
    public HashMap<String, List<EpgItemInfo>> epgMap = new HashMap<>();

    public static void launch(Context context, int vid) {
        Intent intent = new Intent(context, EPGSingleChannelActivity.class);
        intent.putExtra(EXTRA_VID, vid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        TextView titleView = new TextView(this);
        titleView.setId(View.generateViewId());
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        root.addView(titleView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setId(View.generateViewId());
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        groupParams.addRule(RelativeLayout.BELOW, titleView.getId());
        groupParams.topMargin = padding;
        root.addView(radioGroup, groupParams);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.addRule(RelativeLayout.BELOW, radioGroup.getId());
        pagerParams.topMargin = padding;
        root.addView(viewPager, pagerParams);

        TextView emptyView = addEmptyText(root, "-");

        binding = new LayoutActivityEpgsingleChannelBinding(root, radioGroup, titleView, emptyView, viewPager);
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tabs have the ids index + 1.
                View tab = binding.radioGroup.findViewById(position + 1);
                if (tab instanceof RadioButton && !((RadioButton) tab).isChecked()) {
                    ((RadioButton) tab).setChecked(true);
                }
            }
        });

        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(this));

        int vid = getIntent().getIntExtra(EXTRA_VID, -1);
        channelInfo = LiveDataHelper.getInstance(this).findChannelByVid(vid);
        if (channelInfo == null || TextUtils.isEmpty(channelInfo.getPlaybackMetaUrl())) {
            // Nothing recorded for this channel.
            binding.secondTextView.setVisibility(View.VISIBLE);
            return;
        }
        titleView.setText(channelInfo.getName());
        channelId = channelInfo.getEpgId();
        playbackRequestUrl = channelInfo.getPlaybackMetaUrl();
        new EpgPlaybackUrlTask(this).executeOnExecutor(MainApp.executor, new Void[0]);
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A checked day tab shows that day's page.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && binding.viewPager.getCurrentItem() != button.getId() - 1) {
            binding.viewPager.setCurrentItem(button.getId() - 1);
        }
    }

    /**
     * Moving the focus onto a day tab picks that day, as the remote has no separate select.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    @Override
    public void onEpgClick(EpgItemInfo item) {
        if (item == null || TextUtils.isEmpty(item.getPlayUrl())) {
            return;
        }
        new PlaybackAccessTask(this, item.getPlayUrl()).executeOnExecutor(MainApp.executor, new Void[0]);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
