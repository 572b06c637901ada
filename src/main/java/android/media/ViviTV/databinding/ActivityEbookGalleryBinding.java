/*
 * Binding that the caller builds from an already-found root LinearLayout, a ViewPager and a
 * RadioGroup; these three views are the ones it keeps as fields.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ActivityEbookGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Views are taken by parameter position, so callers must pass the pager third and the radio
   * group last.
   */
  public ActivityEbookGalleryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ViewPager viewPager, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
