/*
 * View binding for an image pager screen. inflate creates the layout, and bind finds the page
 * indicator and the ViewPager by id, casts each, and hands them with the root to the constructor.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public final class ActivityImageViewPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Indicator widget from the com.rd PageIndicatorView library, bound to id pageIndicator.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager vpMain;

  public ActivityImageViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView pageIndicator, @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller must add getRoot to the view tree.
    return bind(inflater.inflate(R.layout.activity_image_view_pager, null, false));
  }

  @NonNull
  public static ActivityImageViewPagerBinding bind(@NonNull View rootView) {
    return new ActivityImageViewPagerBinding((RelativeLayout) rootView,
        (PageIndicatorView) rootView.findViewById(R.id.pageIndicator),
        (ViewPager) rootView.findViewById(R.id.vpMain));
  }
}
