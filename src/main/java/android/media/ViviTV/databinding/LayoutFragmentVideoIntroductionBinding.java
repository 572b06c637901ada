/*
 * Holds typed references to views of a video introduction layout so callers can reach them without
 * looking them up by id. The constructor takes twenty-five views and stores seven of them as
 * public final fields: the root RelativeLayout, three ImageViews, the content RelativeLayout and
 * two title TextViews. getRoot returns the stored root layout.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutFragmentVideoIntroductionBinding implements ViewBinding {
  /**
   * Top of the bound tree; getRoot hands this same instance back, so it is the view a caller
   * attaches to a parent or sets as content.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstTitleText;

  @NonNull
  public final TextView secondTitleText;

  /**
   * Every argument is marked NonNull, but only rootLayout, firstImage, secondImage, thirdImage,
   * contentLayout, firstTitleText and secondTitleText reach fields; the others, including the
   * RoundedImageView and the LinearLayout, are read nowhere after this call.
   */
  public LayoutFragmentVideoIntroductionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull RoundedImageView thirdItemImage,
      @NonNull LinearLayout episodeButton, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout firstColumn, @NonNull RelativeLayout secondColumn,
      @NonNull TextView firstDescribeText, @NonNull TextView firstDurationText,
      @NonNull TextView firstRankingText, @NonNull TextView firstTagText,
      @NonNull TextView firstTagText1, @NonNull TextView firstTitleText,
      @NonNull TextView firstTitleText1, @NonNull TextView secondDescribeText,
      @NonNull TextView secondDurationText, @NonNull TextView secondRankingText,
      @NonNull TextView secondTagText, @NonNull TextView secondTagText1,
      @NonNull TextView secondTitleText, @NonNull TextView secondTitleText1,
      @NonNull TextView thirdTitleText, @NonNull TextView thirdTitleText1) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootLayout given to the constructor, never a new view.
    return rootLayout;
  }
}
