/*
 * Lists stars for one label, which is passed as a LabelInfo under the "LABELTYPE" extra. onCreate
 * reads that label, finds the root layout and the horizontal star list, and starts
 * StarListLoadTask every time. PosterLoadTask2 starts only when the label has a non-empty
 * background URL. labelClickListener turns a clicked view's LabelInfo tag into a VideoLabelInfo
 * and opens LabelWidePosterActivity, and starItemListener scales star items as focus moves.
 */
package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.StarListAdapter;
import android.media.ViviTV.model.LabelInfo;
import android.media.ViviTV.model.StarInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import java.io.Serializable;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.PosterLoadTask2;
import unnamed.StarListLoadTask;
import unnamed.StringUtils;

/**
 * 专访海报列表页。
 */
public class InterviewListActivity extends BaseActivity {

    /** 获取栏目列表的 url */
    public static final String labelListUrl = StringUtils.buildUrl(new StringBuilder(), "GetLabeLlist.aspx");

    /** RelativeLayout 的引用 */
    public RelativeLayout rootLayout;
    /** 横向 ListView */
    public TwoWayView starListView;

    /** 栏目信息 */
    public LabelInfo labelInfo;

    /** 明星列表数据适配器 */
    public StarListAdapter starAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_list);
        initViews();

        // 获取传递的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("LABELTYPE");
            // The instanceof check covers both a missing and a wrong-type extra; in either case
            // labelInfo stays null.
            if (serializable instanceof LabelInfo) {
                labelInfo = (LabelInfo) serializable;
            }
        }

        rootLayout = (RelativeLayout) findViewById(R.id.interviewlist_rootlayout);
        starListView = (TwoWayView) findViewById(R.id.listview_starlist);
        starListView.setForceMaintainOldFocus(true);  // 始终保持焦点的停留

        // 读取明星列表数据
        new StarListLoadTask(this).execute();

        // 读取海报数据
        if (labelInfo != null && !TextUtils.isEmpty(labelInfo.getBgImageUrl())) {
            // Skipped when no label was passed or its background URL is empty, so no poster loads
            // in those cases.
            new PosterLoadTask2(this).execute();
        }
    }

    public View.OnClickListener labelClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // This local shadows the activity's labelInfo field and holds the clicked view's tag.
            LabelInfo labelInfo = null;
            if (v.getTag() instanceof LabelInfo) {
                labelInfo = (LabelInfo) v.getTag();
            }

            // The activity's own label only gates the click; every value passed on comes from the
            // tagged label.
            if (InterviewListActivity.this.labelInfo == null || labelInfo == null) return;  // 防止 InterviewListActivity.this.labelInfo 为 null

            VideoLabelInfo videoLabel = new VideoLabelInfo();
            // The label id is a string parsed to int, so "12" becomes 12, while a non-numeric id
            // throws NumberFormatException here.
            videoLabel.setLabelId(Integer.parseInt(labelInfo.getLabelId()));
            videoLabel.setBackgroundUrl(labelInfo.getBgImageUrl());
            videoLabel.setName(labelInfo.getTitle());
            LabelWidePosterActivity.start(InterviewListActivity.this, videoLabel);
        }
    };

    public StarListAdapter.StarActionListener starItemListener = new StarListAdapter.StarActionListener() {
        // Clicking a star does nothing.
        @Override public void onStarClick(int position, StarInfo starInfo) {
        }

        @Override public void onStarFocus(View itemView, boolean hasFocus) {
            // Gaining focus plays the enlarge animation and losing it plays the shrink animation.
            itemView.startAnimation(AnimationUtils.loadAnimation(InterviewListActivity.this,
                    hasFocus ? R.anim.anim_scale_bigger : R.anim.anim_scale_smaller));
        }
    };
}
