package android.media.ViviTV.databinding;

import android.media.ViviTV.widget.GridViewForScrollView;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.media.view.FixWHRatioRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the portrait details screen (layout_activity_video_details_base): the player container
 * and the place it covers in portrait, the title, abstract and detail lines, and the episode,
 * recommendation and star sections.
 */
public final class LayoutActivityVideoDetailsBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flVodContainer;
    @NonNull
    public final GridViewForScrollView gvRecommended;
    @NonNull
    public final HorizontalRecyclerView hrvVideoEpisode;
    @NonNull
    public final LinearLayout llRecommended;
    @NonNull
    public final LinearLayout llRelevantStars;
    @NonNull
    public final LinearLayout llVideoEpisode;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final FixWHRatioRelativeLayout rlVodContainerRefer;
    @NonNull
    public final RecyclerView rvRelevantStar;
    @NonNull
    public final TextView tvVideoAbstract;
    @NonNull
    public final TextView tvVideoDetailsActor;
    @NonNull
    public final TextView tvVideoDetailsArea;
    @NonNull
    public final TextView tvVideoDetailsCate;
    @NonNull
    public final TextView tvVideoDetailsDirector;
    @NonNull
    public final TextView tvVideoDetailsMark;
    @NonNull
    public final TextView tvVideoDetailsSetNumber;
    @NonNull
    public final TextView tvVideoDetailsVipTip;
    @NonNull
    public final TextView tvVideoDetailsYear;
    @NonNull
    public final TextView tvVideoName;

    public LayoutActivityVideoDetailsBaseBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flVodContainer,
            @NonNull GridViewForScrollView gvRecommended,
            @NonNull HorizontalRecyclerView hrvVideoEpisode,
            @NonNull LinearLayout llRecommended,
            @NonNull LinearLayout llRelevantStars,
            @NonNull LinearLayout llVideoEpisode,
            @NonNull RelativeLayout rlMain,
            @NonNull FixWHRatioRelativeLayout rlVodContainerRefer,
            @NonNull RecyclerView rvRelevantStar,
            @NonNull TextView tvVideoAbstract,
            @NonNull TextView tvVideoDetailsActor,
            @NonNull TextView tvVideoDetailsArea,
            @NonNull TextView tvVideoDetailsCate,
            @NonNull TextView tvVideoDetailsDirector,
            @NonNull TextView tvVideoDetailsMark,
            @NonNull TextView tvVideoDetailsSetNumber,
            @NonNull TextView tvVideoDetailsVipTip,
            @NonNull TextView tvVideoDetailsYear,
            @NonNull TextView tvVideoName) {
        this.rootView = rootView;
        this.flVodContainer = flVodContainer;
        this.gvRecommended = gvRecommended;
        this.hrvVideoEpisode = hrvVideoEpisode;
        this.llRecommended = llRecommended;
        this.llRelevantStars = llRelevantStars;
        this.llVideoEpisode = llVideoEpisode;
        this.rlMain = rlMain;
        this.rlVodContainerRefer = rlVodContainerRefer;
        this.rvRelevantStar = rvRelevantStar;
        this.tvVideoAbstract = tvVideoAbstract;
        this.tvVideoDetailsActor = tvVideoDetailsActor;
        this.tvVideoDetailsArea = tvVideoDetailsArea;
        this.tvVideoDetailsCate = tvVideoDetailsCate;
        this.tvVideoDetailsDirector = tvVideoDetailsDirector;
        this.tvVideoDetailsMark = tvVideoDetailsMark;
        this.tvVideoDetailsSetNumber = tvVideoDetailsSetNumber;
        this.tvVideoDetailsVipTip = tvVideoDetailsVipTip;
        this.tvVideoDetailsYear = tvVideoDetailsYear;
        this.tvVideoName = tvVideoName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
