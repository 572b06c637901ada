/*
 * Holds typed references to the views of the activity_advertising_play layout, so callers can
 * reach them without their own id lookups. inflate builds the view tree and looks up twelve child
 * views by id. It then hands them, with the root, to the constructor, which only stores them.
 * getRoot returns that root RelativeLayout. Every field is final, so a binding stays tied to the
 * one tree it was created from.
 */
package cn.tordarel.adsplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.tordarel.adsplayer.R;
import cn.tordarel.adsplayer.view.AdvNoScheduleView;

public final class ActivityAdvertisingPlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView advCurTime;

  @NonNull
  public final TextView advDevInfo;

  @NonNull
  public final RelativeLayout advInfoLayout;

  @NonNull
  public final ScrollView advLogScrollview;

  @NonNull
  public final TextView advNetSpeed;

  @NonNull
  public final TextView advNetState;

  @NonNull
  public final AdvNoScheduleView advNoScheduleHolder;

  @NonNull
  public final ImageView ivAdLayoutActivityMain;

  @NonNull
  public final TextView logTv;

  @NonNull
  public final RelativeLayout rlMainLayoutActivityMain;

  @NonNull
  public final SurfaceView svMainLayoutActivityMain;

  @NonNull
  public final VideoView videoViewLayoutActivityMain;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes views already found in one tree, and the arguments must follow the field order. Several
   * of them share a type, so a swapped pair of TextViews or RelativeLayouts still compiles but
   * binds the wrong view.
   */
  public ActivityAdvertisingPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView advCurTime, @NonNull TextView advDevInfo,
      @NonNull RelativeLayout advInfoLayout, @NonNull ScrollView advLogScrollview,
      @NonNull TextView advNetSpeed, @NonNull TextView advNetState,
      @NonNull AdvNoScheduleView advNoScheduleHolder, @NonNull ImageView ivAdLayoutActivityMain,
      @NonNull TextView logTv, @NonNull RelativeLayout rlMainLayoutActivityMain,
      @NonNull SurfaceView svMainLayoutActivityMain, @NonNull VideoView videoViewLayoutActivityMain) {
    this.rootView = rootView;
    this.advCurTime = advCurTime;
    this.advDevInfo = advDevInfo;
    this.advInfoLayout = advInfoLayout;
    this.advLogScrollview = advLogScrollview;
    this.advNetSpeed = advNetSpeed;
    this.advNetState = advNetState;
    this.advNoScheduleHolder = advNoScheduleHolder;
    this.ivAdLayoutActivityMain = ivAdLayoutActivityMain;
    this.logTv = logTv;
    this.rlMainLayoutActivityMain = rlMainLayoutActivityMain;
    this.svMainLayoutActivityMain = svMainLayoutActivityMain;
    this.videoViewLayoutActivityMain = videoViewLayoutActivityMain;
  }

  /**
   * Inflates activity_advertising_play without a parent; the caller sets the root as its content.
   */
  @NonNull
  public static ActivityAdvertisingPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater attaches nothing and returns the
    // layout's top view itself. Because no parent is given, no layout params are generated for
    // that top view here.
    View root = inflater.inflate(R.layout.activity_advertising_play, null, false);
    // The cast requires the layout's top element to be a RelativeLayout, and each child's type
    // must match its cast or a ClassCastException is thrown. findViewById returns null for an id
    // the layout lacks, and casting null succeeds, so a field is non-null only when that id exists
    // in this layout.
    return new ActivityAdvertisingPlayBinding((RelativeLayout) root,
        (TextView) root.findViewById(R.id.adv_cur_time),
        (TextView) root.findViewById(R.id.adv_dev_info),
        (RelativeLayout) root.findViewById(R.id.adv_info_layout),
        (ScrollView) root.findViewById(R.id.adv_log_scrollview),
        (TextView) root.findViewById(R.id.adv_net_speed),
        (TextView) root.findViewById(R.id.adv_net_state),
        (AdvNoScheduleView) root.findViewById(R.id.adv_no_schedule_holder),
        (ImageView) root.findViewById(R.id.iv_ad_layout_activity_main),
        (TextView) root.findViewById(R.id.log_tv),
        (RelativeLayout) root.findViewById(R.id.rl_main_layout_activity_main),
        (SurfaceView) root.findViewById(R.id.sv_main_layout_activity_main),
        (VideoView) root.findViewById(R.id.video_view_layout_activity_main));
  }
}
