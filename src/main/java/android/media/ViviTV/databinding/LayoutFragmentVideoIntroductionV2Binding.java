package android.media.ViviTV.databinding;

import android.media.ViviTV.widget.CustomNestedScrollView;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ViewBinding for the second video introduction layout (buttons, episode and jump-label rows,
 * stars). Only the views the fragment uses are kept as fields.
 */
public final class LayoutFragmentVideoIntroductionV2Binding implements ViewBinding {
  @NonNull
  public final ExtendedRelativeLayout rootView;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnVipTwo;

  @NonNull
  public final HorizontalRecyclerView hrvEpisode;

  @NonNull
  public final HorizontalRecyclerView hrvJmpLabels;

  @NonNull
  public final ImageView ivAdsense;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final RecyclerView rvStars;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDurationLayoutFragmentVideoIntroduction;

  @NonNull
  public final TextView tvLblChooseSetLayoutFragmentVideoIntroduction;

  @NonNull
  public final TextView tvLblStar;

  /**
   * Arguments are positional, in the order of the layout's ids.
   */
  public LayoutFragmentVideoIntroductionV2Binding(@NonNull ExtendedRelativeLayout rootView,
      @NonNull Button btnFavorite, @NonNull Button btnPlay, @NonNull Button btnVipTwo,
      @NonNull HorizontalRecyclerView hrvEpisode, @NonNull HorizontalRecyclerView hrvJmpLabels,
      @NonNull ImageView ivAdsense, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2,
      @NonNull ImageView ivPoint3, @NonNull RoundedImageView ivPoster, @NonNull ImageView ivSource,
      @NonNull LinearLayout llBtnWrapper, @NonNull CustomNestedScrollView nsvIntroWrapper,
      @NonNull ExtendedRelativeLayout rlMain, @NonNull RelativeLayout rlSetYearAreaInfo,
      @NonNull RelativeLayout rlTopWrapper, @NonNull RecyclerView rvStars,
      @NonNull TextView tvActors, @NonNull TextView tvArea, @NonNull TextView tvCategory,
      @NonNull TextView tvDirector, @NonNull TextView tvDuration, @NonNull TextView tvGradeLabel,
      @NonNull TextView tvGrade, @NonNull TextView tvIntroduce, @NonNull TextView tvLblChooseSet,
      @NonNull TextView tvLblStar, @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.btnVipTwo = btnVipTwo;
    this.hrvEpisode = hrvEpisode;
    this.hrvJmpLabels = hrvJmpLabels;
    this.ivAdsense = ivAdsense;
    this.ivPoint3 = ivPoint3;
    this.ivSource = ivSource;
    this.rvStars = rvStars;
    this.tvCategory = tvCategory;
    this.tvDurationLayoutFragmentVideoIntroduction = tvDuration;
    this.tvLblChooseSetLayoutFragmentVideoIntroduction = tvLblChooseSet;
    this.tvLblStar = tvLblStar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
