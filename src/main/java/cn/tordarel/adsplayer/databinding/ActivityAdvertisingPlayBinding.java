package cn.tordarel.adsplayer.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.tordarel.adsplayer.view.AdvNoScheduleView;

/**
 * View binding for the advertising play screen. Every view is handed in by the caller and kept in
 * a final field, so the references never change after construction.
 */
public final class ActivityAdvertisingPlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nextScheduleText;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView preScheduleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AdvNoScheduleView advNoScheduleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final VideoView videoView;

  /**
   * The root is the same RelativeLayout passed to the constructor as rootView, so it holds all the
   * other views in this binding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each argument is stored as is with no lookup or check, so the caller must pass views that
   * match the layout's types.
   */
  public ActivityAdvertisingPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoText, @NonNull TextView nextScheduleText,
      @NonNull RelativeLayout layout, @NonNull ScrollView scrollview,
      @NonNull TextView preScheduleText, @NonNull TextView titleText,
      @NonNull AdvNoScheduleView advNoScheduleView, @NonNull ImageView imageView,
      @NonNull TextView timeText, @NonNull RelativeLayout adLayout,
      @NonNull SurfaceView surfaceView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.nextScheduleText = nextScheduleText;
    this.scrollview = scrollview;
    this.preScheduleText = preScheduleText;
    this.titleText = titleText;
    this.advNoScheduleView = advNoScheduleView;
    this.imageView = imageView;
    this.timeText = timeText;
    this.adLayout = adLayout;
    this.surfaceView = surfaceView;
    this.videoView = videoView;
  }
}
