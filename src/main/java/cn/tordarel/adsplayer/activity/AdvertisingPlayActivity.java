/*
 * Runs a full-screen ad loop that plays a list of AdMaterialInfo items, showing pictures in
 * adImageView and videos in videoView. onCreate wires the views and player callbacks, registers
 * actionReceiver, starts an hourly schedule task and a one-second traffic task on a Timer, and
 * asks AdsHttpService for a schedule. findValidSchedule loads the materials of the current
 * AdScheduleInfo into schedules and calls playNext, which steps through them with playSchedule.
 * Videos advance from onCompletion or onError, and pictures advance through the delayed
 * playNextRunnable. The playback state (schedules, currentIndex, currentSchedule, needsReload,
 * scheduleUnavailable) is read and written from both the main thread and the Timer thread.
 */
package cn.tordarel.adsplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.service.AdsHttpService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.tordarel.adsplayer.R;
import cn.tordarel.adsplayer.databinding.ActivityAdvertisingPlayBinding;
import cn.tordarel.adsplayer.services.TimerService;
import cn.tordarel.adsplayer.utils.Utils;
import cn.tordarel.adsplayer.view.AdvNoScheduleView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.SpeedUpdateRunnable;
import unnamed.AdHideTimer;
import unnamed.ScheduleRefreshTask;
import unnamed.ShowNoScheduleTask;
import unnamed.AppHelper;
import unnamed.ScheduleUpdater;
import unnamed.PlayNextTask;
import unnamed.ScheduleDoneTask;
import unnamed.StringUtils;
import unnamed.ExitDialog;
import unnamed.CustomDialog;
import unnamed.LoadingDialog2;
import unnamed.AdMaterialInfo;
import unnamed.AdPlayTimeInfo;
import unnamed.ProxyCacheListener;
import unnamed.AdScheduleInfo;
import unnamed.ConfigStrings;
import unnamed.ServiceHolder;
import unnamed.DeviceIdentity;

/**
 * Full-screen ad player. Plays AdMaterialInfo lists in the VideoView, refreshes the schedule every
 * hour and on service broadcasts, and offers a hidden overlay with log, device info and network
 * speed.
 */
public class AdvertisingPlayActivity extends Activity
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback, MediaPlayer.OnInfoListener, View.OnClickListener, AdvNoScheduleView.OnUpdateScheduleListener, ProxyCacheListener{

    public static final int DEFAULT_INDEX = 0;

    public ImageView adImageView;
    public VideoView videoView;

    /**
     * Index of the item playSchedule last started; -1 until the first play, and reset to -1 when
     * playNext reloads the list.
     */
    public int currentIndex = -1;
    /**
     * Item now playing; null means the next playNext call starts from index 0 instead of
     * currentIndex + 1.
     */
    public AdMaterialInfo currentSchedule;
    public List<AdMaterialInfo> schedules;
    /**
     * Set by playNext while it plays one of the last two items, so the following call re-reads the
     * current schedule before it advances.
     */
    public boolean needsReload = false;
    public Handler handler;

    /**
     * While true, playNext returns at once; findValidSchedule sets it when no current schedule is
     * found and clears it when one is.
     */
    public boolean scheduleUnavailable = false;
    public ConnectivityManager connectivityManager;
    public NetworkInfo activeNetworkInfo;
    public LoadingDialog2 loadingDialog;

    public ExitDialog.ExitDialogBuilder exitDialogBuilder;

    public TextView logView;
    public ScrollView logScrollView;
    public TextView devInfoView;
    public TextView netSpeedView;
    /**
     * Whole log shown in logView; appendLog concatenates each timestamped line onto it.
     */
    public String logText = new String();
    public TextView netStateView;
    public ActivityAdvertisingPlayBinding activityAdvertisingPlayBinding;
    public ServiceHolder serviceHolder;
    public AdvNoScheduleView advNoScheduleView;

    public Timer timer;
    /**
     * Start time of day chosen by findValidSchedule when nothing plays now, in HH:mm:ss form;
     * empty when none was found.
     */
    public String nextScheduleTime;

    public SurfaceView surfaceView;
    public TextView curTimeView;
    public CountDownTimer retryTimer;
    /**
     * Time of the first DPAD_LEFT down event, read by onKeyUp to measure how long the key was
     * held.
     */
    public long keyDownTime;
    /**
     * Combined rx+tx byte count from the previous trafficTask run, used to get the per-second
     * delta.
     */
    public long lastTrafficBytes = 0;
    public DecimalFormat format = new DecimalFormat("0.00");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏, 这一句一定要放在setContentView前面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activityAdvertisingPlayBinding = ActivityAdvertisingPlayBinding.inflate(
                getLayoutInflater());
        View rootView = activityAdvertisingPlayBinding.getRoot();
        setContentView(rootView);

        RelativeLayout video_holder = activityAdvertisingPlayBinding.rlMainLayoutActivityMain;
        adImageView = activityAdvertisingPlayBinding.ivAdLayoutActivityMain;
        videoView = activityAdvertisingPlayBinding.videoViewLayoutActivityMain;
        videoView.requestFocus();
        // Playback advances only through these callbacks: onCompletion and onError both call
        // playNext, and onInfo shows or hides the buffering dialog.
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setKeepScreenOn(true);
        videoView.setOnInfoListener(this);
        surfaceView = activityAdvertisingPlayBinding.svMainLayoutActivityMain;
        surfaceView.getHolder().addCallback(this);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.progress(true, 100);
        builder.content(R.string.advertising_initializing);


        curTimeView = activityAdvertisingPlayBinding.advCurTime;
        netSpeedView = activityAdvertisingPlayBinding.advNetSpeed;
        logView = activityAdvertisingPlayBinding.logTv;
        logScrollView = activityAdvertisingPlayBinding.advLogScrollview;
        devInfoView = activityAdvertisingPlayBinding.advDevInfo;


        loadingDialog = new LoadingDialog2(this);
        loadingDialog.messageText.setText(R.string.loading);
        netStateView = activityAdvertisingPlayBinding.advNetState;
        advNoScheduleView = activityAdvertisingPlayBinding.advNoScheduleHolder;
        advNoScheduleView.setOnUpdateScheduleListener(this);
        advNoScheduleView.setPreSchedule(null);

        // 获取服务控制器
        serviceHolder = AppHelper.cacheHelper;
        // 初始化Handler
        handler = new Handler();
        // 注册Action监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_SUCCEED");
        filter.addAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_ERROR");
        filter.addAction("cn.tordarel.adsplayer.network.ACTION_REPORT_PLAY_LOG");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        /**
         * 注册广播接收器
         */
        registerReceiver(actionReceiver, filter);

        // 移除adImageView上待执行的playNextRunnable
        adImageView.removeCallbacks(playNextRunnable);

        // 设置Timer任务
        if (timer != null) {
            timer.cancel();
        }


        // The first hourly run is the next full hour with the current seconds kept, because SECOND
        // is not set: at 10:25:40.123 it becomes 11:00:40.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        timer = new Timer();
        // java.util.Timer runs its tasks on its own background thread, which is why
        // hourlyUpdateTask posts to handler and trafficTask uses runOnUiThread.
        timer.schedule(hourlyUpdateTask, calendar.getTime(), 60 * 60 * 1000);
        timer.schedule(trafficTask, new Date(), 1000);

        // retryTimer is started each time a connectivity broadcast reports an available network
        // and is cancelled in onStop.
        retryTimer = new AdHideTimer(AdvertisingPlayActivity.this, 4000, 1000);

        // The schedule is requested right away rather than waiting for the first hourly task; the
        // reply arrives as an actionReceiver broadcast.
        updateSchedule();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), TimerService.class);
        startService(intent);
    }

    // 按键事件
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Holding DPAD_LEFT for more than 2000 ms toggles the overlay with the log, device info
        // and network speed; a shorter press is consumed and does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            long duration = System.currentTimeMillis() - keyDownTime;
            if (duration > 2000) {
                StringBuilder devInfoBuilder = StringUtils.builderOf(" user:\t\t", null, "\n App版本:\t\t");
                Context applicationContext = getApplicationContext();
                // 优先使用缓存的版本名
                String versionName = DeviceIdentity.versionName;
                // The version name is looked up from PackageManager only once and cached in
                // DeviceIdentity; if the lookup fails, an empty string is shown and nothing is
                // cached, so the next long press tries again.
                if (versionName != null && versionName.length() > 0) {
                    versionName = DeviceIdentity.versionName;
                } else {
                    try {
                        versionName = applicationContext.getPackageManager()
                                .getPackageInfo(applicationContext.getPackageName(), 0).versionName;
                        DeviceIdentity.versionName = versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                        versionName = "";
                    }
                }
                String dev_txt = devInfoBuilder.append(versionName)
                        .append("\n 型号:\t\t").append(Build.MODEL)
                        .append("\n Android 版本:\t\t").append(Build.VERSION.RELEASE)
                        .toString();
                devInfoView.setText(dev_txt);
                // 4 is View.INVISIBLE, so the three overlay views are shown when the log is hidden
                // and hidden otherwise; focus moves to the scroll view so the log can be scrolled
                // with the remote.
                if (logView.getVisibility() == 4) {
                    logView.setVisibility(View.VISIBLE);
                    devInfoView.setVisibility(View.VISIBLE);
                    netSpeedView.setVisibility(View.VISIBLE);
                    logScrollView.requestFocus();
                } else {
                    logView.setVisibility(View.INVISIBLE);
                    devInfoView.setVisibility(View.INVISIBLE);
                    netSpeedView.setVisibility(View.INVISIBLE);
                }
            }

            // Returning true for every DPAD_LEFT release keeps the key from reaching the default
            // handling.
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是左键
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // A held key sends repeated down events; only the first one (repeat count 0) records
            // the time, so the hold is measured from the initial press.
            if (event.getRepeatCount() == 0)
                keyDownTime = System.currentTimeMillis();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 如果是返回键
            exitDialogBuilder = new ExitDialog.ExitDialogBuilder(AdvertisingPlayActivity.this);

            // Exit finishes every tracked activity and then ends the process.
            ExitDialog.ExitDialogCallback exitCallback = new ExitDialog.ExitDialogCallback() {
                @Override
                public void onClick(ExitDialog dialog, View view) {
                    List activities = Utils.activityLifecycle.activityList;
                    // The loop walks from the last index down to 0, so the most recently added
                    // activities are finished first.
                    for (int i = activities.size(); --i >= 0; ) {
                        ((Activity) activities.get(i)).finish();
                    }
                    System.exit(0);

                }
            };
            // Restart relaunches the app's launch activity with CLEAR_TOP and then kills this
            // process; if the package has no launch intent, nothing happens.
            ExitDialog.ExitDialogCallback restartCallback = new ExitDialog.ExitDialogCallback() {
                @Override
                public void onClick(ExitDialog dialog, View view) {
                    Intent i = Utils.getContext().getPackageManager().getLaunchIntentForPackage(
                            Utils.getContext().getPackageName());
                    if (i != null) {
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Utils.getContext().startActivity(i);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
            };
            // The settings screen is started from the service's context rather than this activity,
            // so FLAG_ACTIVITY_NEW_TASK is required.
            ExitDialog.ExitDialogCallback settingsCallback = new ExitDialog.ExitDialogCallback() {
                @Override
                public void onClick(ExitDialog dialog, View view) {
                    IntentService adsHttpService = (AdsHttpService) (serviceHolder.service);
                    Intent intent = new Intent(AdvertisingPlayActivity.this, SettingFragmentActivity.class);
                    intent.putExtra("needToHome", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adsHttpService.startActivity(intent);
                }
            };
            // Some devices refuse ACTION_SETTINGS; the exception is caught and a toast reports
            // that settings cannot be opened.
            ExitDialog.ExitDialogCallback systemSettingsCallback = new ExitDialog.ExitDialogCallback() {
                @Override
                public void onClick(ExitDialog dialog, View view) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(AdvertisingPlayActivity.this, getString(R.string.ad_no_permission_open_settings), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            ExitDialog.ExitDialogCallback cancelCallback = new ExitDialog.ExitDialogCallback() {
                @Override
                public void onClick(ExitDialog dialog, View view) {

                }
            };
            // The five callbacks are stored in the builder's params, which are then handed to the
            // dialog below.
            ExitDialog.DialogParams params = exitDialogBuilder.params;
            params.exitCallback = exitCallback;
            params.restartCallback = restartCallback;
            params.settingsCallback = settingsCallback;
            params.systemSettingsCallback = systemSettingsCallback;
            params.cancelCallback = cancelCallback;

            // 按参数创建对话框并显示
            ExitDialog exitDialog = new ExitDialog(exitDialogBuilder.params.context);
            exitDialog.setCancelable(true);
            exitDialog.setOnCancelListener(null);
            exitDialog.setOnDismissListener(null);
            exitDialog.setOnShowListener(null);
            exitDialog.params = exitDialogBuilder.params;
            exitDialog.setCanceledOnTouchOutside(false);
            // Keeping the dialog on the builder lets onResume dismiss it when the user comes back,
            // for example from a settings screen.
            exitDialogBuilder.dialog = exitDialog;
            exitDialog.show();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // 如果是确定键
            if (advNoScheduleView.getVisibility() == View.VISIBLE) {
                advNoScheduleView.requestFocus();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // exitDialogBuilder.dialog is set before show in onKeyDown, so a non-null builder always
        // carries a dialog here.
        if ((exitDialogBuilder != null) && exitDialogBuilder.dialog.isShowing()) {
            exitDialogBuilder.dialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The countdown is stopped whenever the activity leaves the screen; the next connectivity
        // broadcast with a network starts it again.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    /**
     * 缓存进度回调
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Only callbacks whose percentage is a multiple of ten are logged, so progress through 0,
        // 10, ... 100 adds two lines each, the cache percentage followed by the player's buffer
        // percentage.
        if (percentsAvailable % 10 == 0) {
            appendLog(StringUtils.newBuilder("cache process：").append(String.valueOf(percentsAvailable)).append("%").toString());

            int percentage = videoView.getBufferPercentage();
            appendLog(StringUtils.newBuilder("video player buffer process：").append(String.valueOf(percentage)).append("%").toString());
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 从本地查找可用的播放计划，并安排下一次检查。
     */
    @SuppressLint("SimpleDateFormat")
    public static void findValidSchedule(AdvertisingPlayActivity activity, Runnable runnable, boolean isReadFromDB) {
        // Clearing needsReload first stops playNext from re-reading the schedule on its next call.
        activity.needsReload = false;

        activity.appendLog("start find valide schedule fit " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // When a schedule covers the present time, its id and name go into the shared cacheManager
        // and its materials become the play list.
        AdScheduleInfo current = AppHelper.getCurrentSchedule();
        if (current != null) {
            // plays the schedule of now from its first material
            activity.appendLog("valide schedule: " + current.name);
            AppHelper.cacheManager.title = String.valueOf(current.getId());
            AppHelper.cacheManager.description = current.name;
            activity.schedules = current.getMaterials();
            // With currentSchedule null, playNext starts the new list at index 0.
            activity.currentSchedule = null;
            activity.scheduleUnavailable = false;
            activity.advNoScheduleView.setVisibility(View.GONE);
            activity.playNext();
            return;
        }

        activity.appendLog("no valide schedule");
        // This blocks playNext until a later call finds a current schedule.
        activity.scheduleUnavailable = true;

        // When reading from the database, the next start time is looked up locally; otherwise a
        // fresh schedule is requested from the service.
        if (isReadFromDB) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowText = simpleDateFormat.format(new Date());
            List<AdScheduleInfo> scheduleEntityList = new ArrayList<>();
            scheduleEntityList = AppHelper.querySchedules(nowText);
            String preText = "";
            // Only the first non-null entry of the query result is read; the loop breaks after it
            // whether or not that entry has play times.
            if (scheduleEntityList != null && scheduleEntityList.size() != 0) {
                ArrayList<String> intervals = new ArrayList<>();
                for (AdScheduleInfo scheduleEntity : scheduleEntityList) {
                    if (scheduleEntity == null) continue;
                    if (scheduleEntity.playJsonInfo != null && scheduleEntity.playJsonInfo.playTimeList != null) {
                        for (AdPlayTimeInfo playTime : scheduleEntity.playJsonInfo.playTimeList) {
                            intervals.add(playTime.startTime);
                        }
                    }
                    break;
                }

                // preText becomes the last entry whose wait is no longer than that of the first
                // entry: at 08:00:00, the list 09:00:00, 08:30:00, 10:00:00 gives waits 3600, 1800
                // and 7200, so preText is 08:30:00.
                if (intervals.size() > 0) {
                    long firstSchedule = AppHelper.secondsUntil(intervals.get(0), "HH:mm:ss");

                    for (String interval : intervals) {
                        if (firstSchedule < AppHelper.secondsUntil(interval, "HH:mm:ss")) {
                            continue;
                        }
                        preText = interval;
                    }
                }
            }

            // An empty preText means no start time was found, and the no-schedule view is shown
            // instead of a countdown.
            activity.nextScheduleTime = preText;
            if (TextUtils.isEmpty(preText)) {
                activity.runOnUiThread(new ShowNoScheduleTask(activity));
            } else {
                activity.runOnUiThread(new ScheduleUpdater(activity));
                // The seconds from now until that time of day are the delay: at 08:00:00, "08:30:00"
                // gives 1,800 s, so PlayNextTask runs 1,800,000 ms later. A time already past gives
                // a negative value and, like 0, schedules nothing.
                // Multiplying by the long keeps this in long arithmetic.
                long schedulevalue = AppHelper.secondsUntil(activity.nextScheduleTime, "HH:mm:ss");
                // 到点后播放下一个
                if (schedulevalue > 0)
                    activity.timer.schedule(new PlayNextTask(activity), 1000 * schedulevalue);
            }

            // ScheduleDoneTask runs on the UI thread after either branch above.
            activity.runOnUiThread(new ScheduleDoneTask(activity));
        } else {
            // Without a database read, only a new service request is made; its success broadcast
            // leads back here through ScheduleRefreshTask.
            activity.updateSchedule();
        }
    }


    /**
     * 播放下一个资源。
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final void playNext() {
        // Nothing plays while no schedule applies or before any list is loaded.
        if (scheduleUnavailable) {
            return;
        }
        if (schedules == null) {
            return;
        }

        // The reload uses whatever schedule is current at this moment; if it has no materials, the
        // no-schedule view is shown and the old list stays in place.
        if (needsReload) {
            AdScheduleInfo current = AppHelper.getCurrentSchedule();
            // A null current schedule is treated as an empty list, so both cases reach the
            // no-schedule branch.
            List<AdMaterialInfo> schedules_tmp = current == null ? new ArrayList<AdMaterialInfo>() : current.getMaterials();
            if (schedules_tmp.isEmpty()) {
                // 没有可播放的内容，显示无排期提示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advNoScheduleView.setVisibility(View.VISIBLE);
                    }
                });
                return;
            }
            schedules = schedules_tmp;
            currentIndex = -1;
            needsReload = false;
        }

        // After a reload, currentIndex is -1 but currentSchedule is not null, so the call below
        // plays index 0.
        if (currentSchedule == null) {
            playSchedule(0, schedules);
        } else {
            // The flag is set while playing the last item: with 3 items, currentIndex 1 meets 1 >=
            // 1, index 2 plays, and the following call reloads. With a single item it is set on
            // every call.
            if (currentIndex >= schedules.size() - 2) {
                needsReload = true;
            }
            playSchedule(currentIndex + 1, schedules);
        }
    }

    /**
     * 开始播放下一个资源。
     *
     * @param listIndex in schedule List;
     * @param schedules List<MatSchedule>
     */
    public final void playSchedule(int listIndex, List<AdMaterialInfo> schedules) {
        // A null or empty list plays nothing and leaves the current state unchanged.
        if (schedules != null && schedules.size() != 0) {
            ConfigStrings configStringsTmp = AppHelper.cacheManager;
            // An index outside the list wraps to 0: with 3 items, index 3 plays item 0.
            int index = listIndex < 0 || listIndex >= schedules.size() ? 0 : listIndex;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            AdMaterialInfo material = Objects.requireNonNull(schedules.get(index));
            configStringsTmp.url = material.name;
            configStringsTmp.name = String.valueOf(material.getId());
            configStringsTmp.imageUrl = String.valueOf(material.programId);
            currentIndex = index;
            currentSchedule = material;
            appendLog("play " + material.name + " " + simpleDateFormat.format(new Date()));
            // Removing any pending timed advance first means a picture that fails, or a video that
            // replaces a picture, cannot trigger a second playNext later.
            adImageView.removeCallbacks(playNextRunnable);
            if (MainApp.isImagePath(material.url)) {
                // a picture stays its duration; one that fails to load gives way at once
                videoView.stopPlayback();
                adImageView.setVisibility(View.VISIBLE);
                // On a load error the next item starts at once; that playNext removes the delayed
                // runnable posted below.
                Picasso.with(this).load(material.url).into(adImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        appendLog("load fail：" + material.name);
                        playNext();
                    }
                });
                // The picture's duration is in seconds: 15 gives 15000 ms. The 1000L multiplier
                // keeps the product a long.
                adImageView.postDelayed(playNextRunnable, material.duration * 1000L);
            } else {
                adImageView.setVisibility(View.GONE);
                // Videos have no timer; they advance when the player calls onCompletion or
                // onError.
                videoView.setVideoPath(material.url);
                videoView.start();
            }
            // Each started item asks AdsHttpService to report play info.
            AdsHttpService.startWithAction(getApplicationContext(), AdsHttpService.ACTION_REPORT_PLAY_INFO);
        }
    }

    /**
     * 开始更新调度。
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final void updateSchedule() {
        // The reply comes back as a SUCCEED or ERROR broadcast handled by actionReceiver.
        appendLog("start update schedule");
        ServiceHolder holder = this.serviceHolder;
        Context applicationContext = getApplicationContext();
        // 触发Action方式
        ((AdsHttpService) (holder.service)).startWithAction(applicationContext, "cn.tordarel.adsplayer.network.UPDATE_PLAY_SCHEDULE");
        // 提示信息
        Toast.makeText(getApplicationContext(), getString(R.string.is_loading_notification), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion before any item was chosen is ignored.
        if (currentSchedule != null)
            playNext();
    }

    @Override
    public void onDestroy() {
        // 注销Action监听器
        unregisterReceiver(actionReceiver);
        // Playback, the delayed advance, the image request, handler posts and both Timer tasks are
        // all stopped before the activity is torn down.
        videoView.stopPlayback();
        adImageView.removeCallbacks(playNextRunnable);
        Picasso.with(this).cancelRequest(adImageView);
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        appendLog("play fail：" + what);
        playNext();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and playNext runs only once.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering start shows the loading dialog; any other info code, such as buffering end,
        // closes it if it is open.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingDialog.show();
        } else if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The navigation bar is hidden again each time a video is ready, as well as in onResume.
        hideSystemUi();
    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public final void hideSystemUi() {
        // The hide-navigation flag is ORed into the current flags so that other system UI flags
        // stay as they are.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public final void appendLog(String item) {
        // Empty messages are skipped; each other message becomes one line of the form yyyy-MM-dd
        // HH:mm:ss:message.
        if (item.length() > 0) {
            String item1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ":" + item + "\n";
            // logText is updated on the calling thread, which may be the Timer thread, while the
            // view update is posted to the UI thread.
            logText = logText.concat(item1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logView.setText(logText);
                    logScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        }
    }

    /**
     * Posted on adImageView with a picture's duration and removed before each new item and in
     * onDestroy.
     */
    public Runnable playNextRunnable = new Runnable() {
        @Override
        public void run() {
            // 播放下一个资源
            playNext();
        }
    };


    /**
     * Runs on the Timer thread about once an hour; the list is cleared through handler so the
     * change happens on the main thread before ScheduleRefreshTask runs.
     */
    public TimerTask hourlyUpdateTask = new TimerTask() {
        @Override
        public void run() {
            // 到达新的整点后，清空当前播放列表
            handler.post(new Runnable() {
                @Override
                public void run() {
                    schedules = null;
                    currentSchedule = null;
                }
            });
            // This line is logged before the refresh task has run.
            appendLog("schedule update success");
            handler.post(new ScheduleRefreshTask(AdvertisingPlayActivity.this));
        }
    };
    public TimerTask trafficTask = new TimerTask() {
        @Override
        public void run() {
            // Counts bytes over all interfaces, both received and sent.
            long tmpTraffic = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
            // Bytes per second: the task runs every 1000 ms. A delta of 1,048,576 bytes is shown
            // below as "1.00". On the first run lastTrafficBytes is 0, so the value is all traffic
            // since boot.
            double value = tmpTraffic - lastTrafficBytes;
            lastTrafficBytes = tmpTraffic;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The shared value keeps two decimals in MiB: a delta of 1,572,864 bytes is stored as
            // "1.50".
            AppHelper.cacheManager.extra = format.format(value / (1024 * 1024));
            runOnUiThread(new SpeedUpdateRunnable(AdvertisingPlayActivity.this, value, dateFormat));
        }
    };

    @SuppressLint("ShowToast")
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arrive on the main thread, so the view changes below need no posting.
            String action = intent.getAction();
            // A successful update refreshes the schedule through the same task the hourly timer
            // uses.
            if (action.equals("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_SUCCEED")) {
                appendLog("read schedule from DB success");
                appendLog("schedule update success");
                handler.post(new ScheduleRefreshTask(AdvertisingPlayActivity.this));
            } else if (action.equals("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_ERROR")) {
                // A failed update opens a cancelable dialog with the failure message and a
                // try-again button.
                CustomDialog.Builder errorDialogBuilder = new CustomDialog.Builder(null);
                errorDialogBuilder.context = context;
                errorDialogBuilder.message = context.getText(R.string.ad_update_schedule_fail);
                errorDialogBuilder.positiveText = errorDialogBuilder.context.getText(R.string.try_again);
                errorDialogBuilder.positiveListener = new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onAction(CustomDialog dialog, View view) {
                    }
                };
                CustomDialog errorDialog = new CustomDialog(errorDialogBuilder.context);
                errorDialog.setCancelable(true);
                errorDialog.setOnCancelListener(null);
                errorDialog.setOnDismissListener(null);
                errorDialog.setOnShowListener(null);
                errorDialog.builder = errorDialogBuilder;
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.show();
            } else if (action.equals("cn.tordarel.adsplayer.network.ACTION_REPORT_PLAY_LOG")) {
                String logTxt = "";
                try {
                    // The log text is read from an extra whose key is the action name itself.
                    logTxt = intent.getStringExtra("cn.tordarel.adsplayer.network.ACTION_REPORT_PLAY_LOG");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appendLog(logTxt);
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Each connectivity change re-reads the active network into the fields above.
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    netStateView.setText(getString(R.string.ad_net_state_connected));
                    netStateView.setTextColor(getResources().getColor(R.color.white));
                    // A connected network starts the retry countdown each time this broadcast
                    // arrives; the disconnected state is shown in red and makes the state view
                    // visible.
                    if (retryTimer != null) retryTimer.start();
                } else {
                    netStateView.setVisibility(View.VISIBLE);
                    netStateView.setText(getString(R.string.ad_net_state_disconnected));
                    netStateView.setTextColor(Color.RED);
                }
            }
        }
    };

}
