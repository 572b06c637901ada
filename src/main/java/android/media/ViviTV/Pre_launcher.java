/*
 * Splash activity that shows the launch media, gets permissions and runs the startup work, then
 * routes the user to the live player, the ad player, the home page, login or settings. onCreate
 * picks the launch media from the first launcher path, requests permissions and starts InitTask,
 * either directly or from onRequestPermissionsResult. InitTask fills the shared fields activeBean,
 * adCount, liveCount, homePageInfo and errorCode on a background thread, then sets initFinished
 * and launchReady on the UI thread. goNext reads those fields to choose the next screen, and it
 * does nothing until initFinished is true. A one-shot Timer shows an init-error dialog if init has
 * finished but the screen is still open 15 s (plus displayTime) after start.
 */
package android.media.ViviTV;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.LoginActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.databinding.PreLauncherBinding;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.AdvertiseInfo;
import android.media.ViviTV.model.GlobalConfig;
import android.media.ViviTV.model.GlobalConfigHelper;
import android.media.ViviTV.model.HomePageInfo;
import android.media.ViviTV.model.TrialInfoObtained;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.media.ViviTV.service.AdsHttpService;
import android.media.ViviTV.service.MainService;
import android.media.ViviTV.service.TaskService;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import lombok.SneakyThrows;

import net.lingala.zip4j.ZipFile;

import org.apache.commons.io.FileUtils;

import unnamed.NetworkErrorRunnable;
import unnamed.ConfigStore;
import unnamed.GlobalDataStore;
import unnamed.LiveDataHelper;
import unnamed.ActivityDialogClickListener;
import unnamed.CustomDialog;
import unnamed.DbRecord;
import unnamed.AppUtils;
import unnamed.AppEntryHelper;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.DecodeConfigManager;
import unnamed.NetworkUtils;
import unnamed.JsonUtils;
import unnamed.ConfigStore2;
import unnamed.AppHelper;
import unnamed.PlayerStartRunnable;
import unnamed.StringUtils;
import unnamed.PreLauncherCallback;
import unnamed.VideoPreparedListener;
import unnamed.RetryClickListener;
import unnamed.ActiveInfoLoader;
import unnamed.GlobalConfigHolder;
import unnamed.HomeResult;
import unnamed.ConfigStrings;
import unnamed.ProcessKillerThread;
import unnamed.ServerConfig;
import unnamed.PreLaunchTask;
import unnamed.LauncherExitTask;
import unnamed.BootstrapTask;
import unnamed.StartupSyncTask;
import unnamed.LaunchCountDown;

/**
 * The fields dialog, countDownTimer and alive are used here without being declared, so they come
 * from BaseActivity; dialog is how showNetworkDialog and showErrorDialog detect each other.
 */
public class Pre_launcher extends BaseActivity implements View.OnClickListener {
    /**
     * Analytics page name, set in onCreate from the last dot-separated segment of the class name
     * and reported in onResume/onPause.
     */
    public String pageName = "";
    /**
     * Base URL handed to InitTask and to every activation-info load.
     */
    public String serverUrl = ServerConfig.getMobileWebUrl();
    /**
     * When this is true at the end of onPostExecute, init completion calls goNext at once;
     * otherwise navigation waits for a click or confirm key.
     */
    public boolean readyToLaunch = false;
    /**
     * Set in onPostExecute: in live mode true only when adCount is 0, otherwise true only when
     * homePageInfo is non-null; onClick and onKeyDown ignore input until it is true.
     */
    public boolean launchReady = false;
    public PreLauncherBinding binding;
    public Toast toast = null;
    public Context context;
    /**
     * Read only in onPostExecute, where a non-null list is split into live and vod ad lists; null
     * skips that step.
     */
    public ArrayList<AdvertiseInfo> advertises;
    /**
     * Activation record loaded by InitTask; goNext and goHomeOrSetting check it with
     * AppHelper.isActiveBeanValid before any main screen opens.
     */
    public ActiveBean activeBean;
    public Timer timer = new Timer();
    /**
     * Holds the status returned by AppHelper.updateLiveData; live mode treats 0 as ready and
     * passes any other value to showErrorDialog when no live types were found.
     */
    public int adCount = 0;
    /**
     * Set true as the first step of onPostExecute; goNext returns early and delayTask shows
     * nothing until then.
     */
    public boolean initFinished = false;
    /**
     * Launch display time in seconds from the "preferences" file; 0 selects the 5000 ms default in
     * getLaunchWaitMillis and also lengthens the error timer.
     */
    public int displayTime = 0;
    public HomePageInfo homePageInfo;
    public long startTime;
    /**
     * Keeps its starting value when no home-page fetch ran, so goNext then reports -7008; a fetch
     * overwrites it with the server result code, where 1 means go to login or settings.
     */
    public int errorCode = -7008;
    /**
     * Row count of LiveTypeInfo after live data is loaded; 0, also used when counting throws,
     * makes goNext show an error.
     */
    public long liveCount = 0L;
    /**
     * Countdown that cycles the launch images; onDestroy cancels it.
     */
    public CountDownTimer launchTimer;
    /**
     * Static index into the launch image list, reset to 0 each time an image sequence starts.
     */
    public static Integer sequenceIndex = 0;
    public boolean adCountdown = false;

    /**
     * Runs on the Timer thread and posts to the UI thread through ivMain, since dialogs must be
     * built there. If init has finished but the screen is still up, it shows the init-error dialog
     * with a retry button. Otherwise it does nothing. It cancels the timer either way.
     */
    public TimerTask delayTask = new TimerTask() {
        @Override
        public void run() {
            binding.ivMain.post(new Runnable() {
                @Override
                public void run() {
                    if (initFinished) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(null);
                        builder.context = Pre_launcher.this;
                        builder.title = getText(R.string.error_dialog_title);
                        builder.message = builder.context.getText(R.string.init_error);
                        builder.positiveText = builder.context.getText(R.string.global_ok);
                        builder.positiveListener = new RetryClickListener(Pre_launcher.this);
                        CustomDialog initDialog = new CustomDialog(builder.context);
                        initDialog.setCancelable(true);
                        initDialog.setOnCancelListener(null);
                        initDialog.setOnDismissListener(null);
                        initDialog.setOnShowListener(builder.showListener);
                        initDialog.builder = builder;
                        initDialog.setCanceledOnTouchOutside(false);
                        initDialog.show();
                    }
                    timer.cancel();
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher-icon start (MAIN action plus LAUNCHER category) into a task that already has
        // activities above the root just finishes, so the running task comes forward and the
        // splash flow does not restart.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Clears any earlier activation; onPostExecute writes it back only when a new bean was
        // loaded.
        MainApp.activeBean = null;
        binding = PreLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { //如果是竖屏的话就设置竖屏屏幕播放比例
            MainApp.playerScale = 4;
        }
        binding.ivMain.setOnClickListener(this);
        context = this;

        GlobalConfig cfgc = GlobalConfigHelper.get().getConfig();
        if (cfgc != null) {
            // The countdown tip follows the global config; with no config the layout's own
            // visibility stays.
            boolean timerVisible = cfgc.isLaunchCountDownEnabled();
            binding.tvTip.setVisibility(timerVisible ? View.VISIBLE : View.GONE);
        }
        try {
            displayTime = getSharedPreferences("preferences", MODE_PRIVATE).getInt("displayTime", 0);
        } catch (Exception e) {
            // 读取失败时保持默认值0
        }
        // For example "android.media.ViviTV.Pre_launcher" yields "Pre_launcher".
        pageName = ConfigStore.lastDotSegment(getClass().getName());
        Context applicationContext = this.getApplicationContext();
        // The analytics key comes from ConfigStore2 with a fallback value, and encryption is
        // enabled before the agent starts.
        String umkey = ConfigStore2.getString("MOB_AGENT_KEY", "UMENG_APP_KEY_PLACEHOLDER");
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(applicationContext, umkey, "Default");
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.startWithConfigure(config);
        // A nonzero fatal code is shown and the process is ended by ProcessKillerThread: -4 has
        // its own message, and any other code is appended to a generic one. The rest of onCreate
        // still runs meanwhile.
        if (MainApp.fatalErrorCode != 0) {
            String str = (MainApp.fatalErrorCode == -4 ? getString(R.string.err_49502) : (getString(R.string.err_49501) + MainApp.fatalErrorCode));
            showToast(str);
            new ProcessKillerThread(this).start();
        }
        // Only the first path decides the media type: .mp4 plays in the video view, an image path
        // starts the timed image sequence, .gif is loaded by Glide, and any other kind leaves
        // ivMain unchanged.
        List<String> paths = MainApp.getLauncherPaths();
        if (paths.size() == 0) {
            binding.ivMain.setBackgroundResource(R.drawable.home_bg);
        } else {
            String path = paths.get(0);
            if (path.endsWith(".mp4")) {
                setupVideo();
            } else {
                if (MainApp.isImagePath(path)) {
                    sequenceIndex = 0;
                    // With displayTime 0 the wait is 5000 ms, so the countdown lasts 5500 ms; with
                    // 3 images each one stays 5000 / 3 = 1666 ms, and playback starts 500 ms
                    // later.
                    long countdown = getLaunchWaitMillis() + 500;
                    long count = getLaunchWaitMillis() / paths.size();
                    launchTimer = new LaunchCountDown(this, countdown, count, paths);
                    binding.ivMain.postDelayed(new PlayerStartRunnable(this), 500);
                } else if (path.endsWith(".gif")) {
                    GifTypeRequest<String> request = Glide.with(context).load(path).asGif();
                    request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    request.into(binding.ivMain);
                }
            }
        }

        // 需要的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE};
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            int applicationTargetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // From Android M on, all five permissions must already be granted for InitTask to start
        // here (on the default serial executor); if any is missing, the request uses code 4329 and
        // InitTask starts from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHasCompatPermissions = true;
            for (int i = 0; i < perms.length; i++) {
                if (ContextCompat.checkSelfPermission(this, perms[i]) != PackageManager.PERMISSION_GRANTED) {
                    isHasCompatPermissions = false;
                    break;
                }
            }
            if (!isHasCompatPermissions) {
                ActivityCompat.requestPermissions(this, perms, 4329);
            } else {
                new InitTask().execute(serverUrl);
            }
        } else {
            new InitTask().execute(serverUrl);
        }

        BootstrapTask bootstrapTask = new BootstrapTask(this);
        bootstrapTask.executeOnExecutor(MainApp.executor);

        // 加载解码配置
        DecodeConfigManager.getInstance().loadConfig(
                this.getApplicationContext(), ServerConfig.getMobileWebUrl() + "get_app_decode_config");
        // The no-network dialog appears only when the app needs the network: no local data and not
        // waiting for activation.
        if (!MainApp.useLocalData && !MainApp.waitForActivation && !NetworkUtils.isNetworkAvailable(this)) {
            showNetworkDialog();
        }

        // Shows "v" plus the version name, for example "v2.1.0".
        binding.tvAppVersion.setText(String.format("v%s", AppUtils.getVersionName(this)));
        if (MainApp.showCopyright) {
            binding.tvTordarelRight.setVisibility(View.VISIBLE);
        }

        // PreLaunchTask runs on the shared executor. The error timer scheduled next waits 15000 ms
        // when displayTime is 0, or displayTime × 1000 + 15000 ms otherwise; displayTime 3 gives
        // 18000 ms.
        PreLaunchTask preLaunchTask = new PreLaunchTask(this);
        preLaunchTask.executeOnExecutor(MainApp.executor);
        // 15秒后点击可以显示异常错误
        timer.schedule(delayTask, (displayTime == 0 ? 15 * 1000 : displayTime * 1000 + 15 * 1000));

        StartupSyncTask startupSyncTask = new StartupSyncTask();
        startupSyncTask.executeOnExecutor(MainApp.executor);
        // 启动后台服务
        if (MainApp.liveMode) {
            // Live mode also starts the main service and asks TaskService to check for an APK
            // update through the "imsg" extra.
            startService(new Intent(this, MainService.class));
            Intent intent = new Intent(this, TaskService.class);
            intent.putExtra("imsg", "updateapk");
            startService(intent);
        }
    }

    /**
     * Prepares the launch video: the prepared and completion listeners take over playback, and the
     * stored LauncherVideoPath becomes the video URI.
     */
    public final void setupVideo() {
        binding.videoView.setOnClickListener(this);
        binding.videoView.setVisibility(View.VISIBLE);
        binding.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        binding.videoView.setOnCompletionListener(new PreLauncherCallback(this));
        binding.videoView.setZoomMode(5);
        try {
            String videoPath = MainApp.preferences.getString("LauncherVideoPath", "");
            // An absolute path whose file is gone is cleared from preferences, and the screen
            // falls back to the static background with the video view hidden.
            if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("/") && !new File(videoPath).exists()) {
                SharedPreferences.Editor editor = MainApp.preferences.edit();
                editor.putString("LauncherVideoPath", "");
                editor.commit();
                Context context2 = MainApp.appContext;
                ArrayList arrayList = new ArrayList();
                int urlCount = context2.getSharedPreferences("settingSPF", 0)
                        .getInt("Count_LauncherUrl", 0);
                for (int i = 0; i < urlCount; i++) {
                    arrayList.add("");
                }
                binding.videoView.setVisibility(View.GONE);
                binding.ivMain.setBackgroundResource(R.drawable.home_bg);
                return;
            }
            // Values that are not absolute paths, such as stream URLs, go straight to Uri.parse.
            Uri uri = Uri.parse(videoPath);
            binding.videoView.setVideoURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the startup error with the code formatted into err_49000 under Locale.CHINA. OK
     * finishes the activity; Cancel opens settings with enterFromLauncher set. The method returns
     * early while the dialog held in the dialog field is showing, and only showNetworkDialog
     * stores one there.
     */
    public final void showErrorDialog(int code) {
        // 如果有对话框显示了
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        String msg = String.format(Locale.CHINA, getString(R.string.err_49000), code);
        CustomDialog.Builder builder = new CustomDialog.Builder(null);
        builder.context = this;
        builder.title = builder.context.getText(R.string.error_dialog_title);
        builder.message = msg.toString();
        builder.positiveText = builder.context.getText(R.string.global_ok);
        builder.negativeText = builder.context.getText(R.string.global_cancel);
        builder.positiveListener = new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View view) {
                // 退出程序
                finish();
            }
        };
        builder.negativeListener = new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View view) {
                // 进入设置界面
                MainApp.enterFromLauncher = true;
                SettingFragmentActivity.start(context);
                finish();
            }
        };
        CustomDialog errorDialog = new CustomDialog(builder.context);
        errorDialog.setCancelable(true);
        errorDialog.setOnCancelListener(null);
        errorDialog.setOnDismissListener(null);
        errorDialog.setOnShowListener(builder.showListener);
        errorDialog.builder = builder;
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.show();
    }

    public final void goNext() {
        if (!initFinished) {
            return;
        }
        // Stops the error timer so the init-error dialog cannot appear after navigation has
        // started.
        timer.cancel();
        if (MainApp.liveMode) {
            // No live types (none loaded, or the count failed) is reported as an error, with the
            // live data's status (adCount, 0 when ready) as the code.
            if (liveCount == 0) {
                showErrorDialog(adCount);
                return;
            }

            // Holds the splash for at least 5 s from InitTask's onPreExecute; if init took 1800
            // ms, goHomeOrSetting runs 3200 ms later.
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            // 如果网络快，必须要让启动画面显示5秒
            if (diff >= 5000) {
                goHomeOrSetting();
            } else {
                binding.ivMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goHomeOrSetting();
                    }
                }, 5000 - diff);
            }
            return;
        }

        // 默认把homePageInfo数据放到内存，保存数据
        if (homePageInfo != null) {
            GlobalDataStore.getInstance().put("homePageData", homePageInfo);
        }

        // 根据接口返回的数据编号做相关处理
        if (homePageInfo == null) {
            // With no home page, code 1 sends the user to login or settings; any other code,
            // including the starting -7008, shows the error dialog.
            if (errorCode != 1) {
                showErrorDialog(errorCode);
                return;
            }
            openLoginOrSetting();
            return;
        }
        // 判断用户身份是否合法
        //如果凭证不合法
        if (!AppHelper.isActiveBeanValid(activeBean)) {
            // A home page loaded but an invalid activation also goes to login or settings rather
            // than to the home screen.
            openLoginOrSetting();
            return;
        }
        // 根据当前播放类型跳转
        if (MainApp.adsEnabled) {
            //启动
            Intent intent = new Intent();
            // In ads mode the ad service starts first. With valid activation both timers are
            // cancelled, AppHelper gets the context and cache objects the ad player reads,
            // AdvertisingPlayActivity opens, and LauncherExitTask runs 800 ms later.
            intent.setClass(context, AdsHttpService.class);
            context.startService(intent);
            if (!AppHelper.isActiveBeanValid(activeBean)) {
                Intent intent3 = new Intent(context, SettingFragmentActivity.class);
                intent3.putExtra("needToHome", true);
                context.startActivity(intent3);
                Pre_launcher.this.finish();
            } else {
                // 停止之前的定时器和广告页
                if (timer != null) {
                    timer.cancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Context context = getApplicationContext();
                // 赋值
                if (AppHelper.appContext == null) {
                    AppHelper.appContext = context.getApplicationContext();
                }
                AppHelper.cacheManager = new ConfigStrings();
                AppHelper.cacheHelper = AdsHttpService.holder;

                Intent intent2 = new Intent(this.context, AdvertisingPlayActivity.class);
                this.context.startActivity(intent2);
                binding.ivMain.postDelayed(new LauncherExitTask(this), 800);
            }
        } else {
            // Without ads the home screen opens directly, flagged as entered from the launcher.
            MainApp.enterFromLauncher = true;
            Intent intent3 = new Intent(context, HomeActivity.class);
            context.startActivity(intent3);
        }
        // Reached by both the ads and home branches, so the splash finishes right after starting
        // the next screen.
        finish();
    }

    /**
     * Live-mode exit: invalid activation opens settings with needToHome; otherwise timers are
     * cancelled, the live player opens, and the splash finishes 800 ms later so it stays visible
     * while the player starts.
     */
    public final void goHomeOrSetting() {
        if (!AppHelper.isActiveBeanValid(activeBean)) {
            Intent intent3 = new Intent(context, SettingFragmentActivity.class);
            intent3.putExtra("needToHome", true);
            context.startActivity(intent3);
            this.finish();
        } else {
            // 停止之前的定时器和广告页
            if (timer != null) {
                timer.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            LivePlayer.openLive(this);
            binding.ivMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 800);
        }
    }

    /**
     * Offers settings or exit when there is no network. It is stored in the dialog field, so
     * showErrorDialog will not open on top of it.
     */
    public final void showNetworkDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(null);
        builder.context = this;
        builder.title = getText(R.string.network_dialog_title);
        builder.message = builder.context.getText(R.string.network_error_message);
        builder.positiveText = builder.context.getText(R.string.global_settings);
        builder.negativeText = builder.context.getText(R.string.global_exit);
        builder.settingsRequested = true;
        builder.negativeListener = new ActivityDialogClickListener(this);
        CustomDialog networkDialog = new CustomDialog(builder.context);
        networkDialog.setCancelable(true);
        networkDialog.setOnCancelListener(null);
        networkDialog.setOnDismissListener(null);
        networkDialog.setOnShowListener(builder.showListener);
        networkDialog.builder = builder;
        networkDialog.setCanceledOnTouchOutside(false);
        dialog = networkDialog;
        networkDialog.show();
    }

    /**
     * 初始化任务
     *
     * 相关网络交互
     */
    public class InitTask extends AsyncTask<String, String, Boolean> {
        /**
         * InitTask does the network and database work off the UI thread and writes its results
         * into the outer activity's fields for onPostExecute and goNext.
         */
        public final Pre_launcher launcher = Pre_launcher.this;

        /**
         * 后台任务
         *
         * @param urls
         * @return 是否可以进入播放
         */
        @SneakyThrows
        @Override
        public Boolean doInBackground(String... urls) {
            // When activation must be waited for, loading is retried every 5 s until it succeeds,
            // the configured wait runs out, or the activity goes away. A 12000 ms wait allows 3
            // attempts, at budgets of 12000, 7000 and 2000.
            if (MainApp.waitForActivation) {
                int jsonConfigTimeout = GlobalConfigHolder.getConfig().getLaunchWaitTime();
                // 判断一下配置里面是否还有等待时间
                while (jsonConfigTimeout > 0 && !isFinishing()
                        && !isDestroyed()) {
                    // 加载激活信息,加载成功以后退出
                    activeBean = ActiveInfoLoader.loadActiveInfoDefault(context,
                            serverUrl, false);
                    if (activeBean != null) {
                        break;
                    }
                    // 等待下次任务
                    SystemClock.sleep(5 * 1000);
                    jsonConfigTimeout -= 5 * 1000;
                }
            }

            // Network state is recorded globally. Without local data or a connection, the error
            // runnable is posted to the UI thread and the task returns false.
            boolean connected = NetworkUtils.isNetworkAvailable(context);
            MainApp.networkAvailable = connected;
            if (MainApp.useLocalData || connected) {
                publishProgress(getResources().getString(R.string.loading_main_data));
                MainApp.initNetworkState();
                // activeCacheEnabled is read before this task sets it true at the end, so it is
                // false on the first ever run unless something else set it earlier.
                boolean continueLive = MainApp.activeCacheEnabled;
                // A bean already obtained in the activation loop is reused instead of loaded
                // again.
                if (activeBean == null) {
                    activeBean = ActiveInfoLoader.loadActiveInfoDefault(context,
                            serverUrl, continueLive);
                }
                // Captured before the trial step, so canPlayBasicType reflects only whether the
                // first load found activation info.
                boolean hasActiveInfo = activeBean != null;
                // 判断缓存用户是否不能用
                boolean allowUseApp = activeBean != null && activeBean.allowUseApp();
                if (!allowUseApp) {
                    // 如果缓存里面数据不能用，要继续获取试用信息
                    String name = MainApp.getUserName();
                    // A trial account is requested only when no user name is stored and trials are
                    // enabled. On success the account is saved and activation is loaded again with
                    // it.
                    if (TextUtils.isEmpty(name) && MainApp.trialEnabled) {
                        // 获取试用凭证
                        TrialInfoObtained trialInfo = ActiveInfoLoader.fetchTrialInfo(context);
                        if (trialInfo != null && trialInfo.succeed()) {
                            // 设置新的用户名和密码
                            MainApp.saveAccount(trialInfo.getUserName(),
                                    trialInfo.getPassword());
                            // 然后，刷新激活信息
                            activeBean = ActiveInfoLoader.loadActiveInfoDefault(
                                    context, serverUrl, continueLive);
                        }
                    }
                }
                // The bean is published to AppHelper even when null.
                AppHelper.setActiveBean(activeBean);

                // 启动预获取应用入口列表
                try {
                    // Caches stored app entries by entryId and skips entries with an empty id; an
                    // exception only logs, leaving whatever was cached up to that point.
                    Iterator iterator = DbRecord.findAll(AppEntryInfo.class);
                    while (iterator != null && iterator.hasNext()) {
                        AppEntryInfo info = (AppEntryInfo) iterator.next();
                        String entryId = info.getEntryId();
                        if (TextUtils.isEmpty(entryId)) {
                            continue;
                        }
                        AppEntryHelper.appEntries.put(entryId, info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The returned status goes into adCount, where 0 means the live data is ready.
                adCount = AppHelper.updateLiveData(Pre_launcher.this);
                boolean canPlayBasicType;
                if (MainApp.liveMode) {
                    // Live mode can play only when live data is ready and the first load found
                    // activation info. LiveDataHelper.getInstance is called here only to create
                    // the instance; its result is not kept.
                    canPlayBasicType = adCount == 0 && hasActiveInfo;
                    // 直播频道
                    LiveDataHelper.getInstance(Pre_launcher.this);
                    long count;
                    try {
                        count = DbRecord.count(LiveTypeInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        count = 0L;
                    }
                    liveCount = count;
                } else {
                    // Offline, this fetch is skipped and errorCode keeps its previous value.
                    // Online, the mobile or set-top-box menu endpoint is used depending on
                    // MainApp.isMobile.
                    if (connected) {
                        // 根据系统类型获得对应的链接
                        String urlStr = MainApp.isMobile()
                                ? StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_mobile_version")
                                : StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version");
                        // 获取首页信息
                        HomeResult result = AppHelper.fetchApiResult(urlStr);
                        errorCode = result.code;
                        homePageInfo = result.homePageInfo;
                    }
                    // 获得不到信息，从本地文件或assets目录加载内置的首页数据
                    if ((homePageInfo == null) && MainApp.useLocalData) {
                        // The local fallback runs only when no home page was fetched and local
                        // data is allowed; it marks the home data as local.
                        MainApp.localHomeData = true;
                        // 提取本地文件信息
                        AssetManager assetManager = getAssets();

                        // 1）解析首页文件
                        HomePageInfo info = null;
                        try {
                            // 默认首先判断本地文件是否存在
                            String name = MainApp.instance.getExternalFilesDir("").getAbsolutePath() +
                                    File.separator + "AHomeData.json";
                            File file = new File(name);
                            // AHomeData.json in the external files directory comes first; a parse
                            // failure there falls through to the bundled asset.
                            if (file.exists()) {
                                try {
                                    info = AppHelper.parseHomePage(
                                            FileUtils.readFileToString(file, "UTF-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    info = null;
                                }
                            }
                            if (info == null) {
                                // 本地文件不可用时读取assets文件夹里面的数据
                                InputStream inputStream = assetManager.open("AHomeData.json");
                                // 只能读固定大小的资源（不能大于3MB）
                                if (inputStream.available() <= 3145728) {
                                    // The asset is copied into memory in 2048-byte chunks and
                                    // decoded as UTF-8 before parsing.
                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                    byte[] byteBuffer = new byte[2048];
                                    int len = 0;
                                    while ((len = inputStream.read(byteBuffer)) != -1) {
                                        outputStream.write(byteBuffer, 0, len);
                                    }
                                    info = AppHelper.parseHomePage(outputStream.toString("UTF-8"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = null;
                        }
                        // Any failure above leaves info null, so homePageInfo stays null and
                        // goNext uses errorCode.
                        homePageInfo = info;

                        // 2）解析接口图片
                        File localTempFile = null;
                        // The bundled image pack is unpacked into the external files root only
                        // when the cache image directory is missing or empty, so later launches
                        // keep their images.
                        try {
                            String zipPath = "ACacheImage.zip";
                            // 读取assets文件夹中的图片资源包
                            InputStream inputStream = assetManager.open(zipPath);
                            if (inputStream != null) {
                                String cacheRootPath = MainApp.instance.getExternalFilesDir("").getAbsolutePath() + File.separator;
                                String localPath = AppHelper.getAcacheImageDir();
                                // 解压目标文件夹
                                File localDir = new File(localPath);
                                // 本地文件夹不存在或者为空时才解压
                                if (!localDir.isDirectory() || localDir.listFiles().length <= 0) {
                                    // mkdirs also creates the parent folders; the leaf it makes is
                                    // deleted again so the copy can write a file at that path. The
                                    // finally block removes the temporary zip whether extraction
                                    // worked or not.
                                    localTempFile = new File(cacheRootPath + "acacheimage_temp.zip");
                                    localTempFile.mkdirs();

                                    if (localTempFile.exists()) {
                                        localTempFile.delete();
                                    }
                                    // 复制资源包到临时文件
                                    FileUtils.copyInputStreamToFile(inputStream, localTempFile);
                                    if (localTempFile.exists()) {
                                        // An encrypted archive gets its password set before
                                        // extractAll.
                                        ZipFile zip_archive = new ZipFile(localTempFile);
                                        if (zip_archive.isEncrypted()) {
                                            zip_archive.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
                                        }
                                        // 解压
                                        zip_archive.extractAll(cacheRootPath);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (localTempFile != null) {
                                FileUtils.deleteQuietly(localTempFile);
                            }
                        }
                    }
                    // Outside live mode, both activation info from the first load and a home page
                    // are needed.
                    canPlayBasicType = hasActiveInfo && (homePageInfo != null);
                }
                // 初始化远程控制配置数据
                GlobalConfig config = new GlobalConfig();
                // Remote config error codes: an HTTP failure gives -(code + 2000), so 404 becomes
                // -2404; an empty body gives -1002; an exception gives -1010. A parsed body
                // replaces the default object.
                try {
                    HttpResult result = HttpHelper.get(ServerConfig.getMobileWebUrl() + "get_app_config");
                    if (!result.isSuccess()) {
                        config.setErrorCode(-(result.code + 2000));
                    } else {
                        String str = result.getData();
                        if (TextUtils.isEmpty(str)) {
                            config.setErrorCode(-1002);
                        } else {
                            config = JsonUtils.parseAs(str, GlobalConfig.class);
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                    config.setErrorCode(-1010);
                }
                // The result, even one that only carries an error code, becomes the override
                // config for later reads.
                GlobalConfigHolder.overrideConfig = config;

                publishProgress(getResources().getString(R.string.initing_settings));

                // Turns on the activation cache and persists it under "start_cache", so later runs
                // pass continueLive as true.
                MainApp.activeCacheEnabled = true;
                MainApp.putBoolean("start_cache", true);
                return canPlayBasicType;
            }
            runOnUiThread(new NetworkErrorRunnable(this));
            return false;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Set before the alive check, so goNext's gate and the error timer see completion even
            // when the activity is already going away.
            initFinished = true;
            if (!alive) {
                return;
            }
            super.onPostExecute(result);
            // 然后把解析出来的activeBean赋值给存在对象中方便后面的使用
            if (activeBean != null) {
                // A null bean does not overwrite the one MainApp holds.
                MainApp.activeBean = activeBean;
            }
            // 获取广告信息后存在内存中使用
            if (result) {
                // Only a successful init splits the ads. "live" ads need a non-empty URL, "vod"
                // ads go straight to the type check, and any other type or an extension that is
                // neither image nor video is dropped. imgOrVideo is true for images.
                Boolean imgOrVideo = false;
                if (advertises != null) {
                    ArrayList<AdvertiseInfo> elvAdlist = new ArrayList<AdvertiseInfo>();
                    ArrayList<AdvertiseInfo> adlist = new ArrayList<AdvertiseInfo>();
                    for (int i = 0; i < advertises.size(); i++) {
                        AdvertiseInfo adContent = advertises.get(i);
                        if (adContent.adtype.equals("live")) {
                            if (!TextUtils.isEmpty(adContent.adurl)) {
                                if (ConfigStore.isImageFile(adContent.adurl)) {
                                    imgOrVideo = true;
                                    adContent.imgOrVideo = imgOrVideo;
                                    elvAdlist.add(adContent);
                                } else if (ConfigStore.isVideoFile(adContent.adurl)) {
                                    imgOrVideo = false;
                                    adContent.imgOrVideo = imgOrVideo;
                                    elvAdlist.add(adContent);
                                }
                            }
                        } else if (adContent.adtype.equals("vod")) {
                            if (ConfigStore.isImageFile(adContent.adurl)) {
                                imgOrVideo = true;
                                adContent.imgOrVideo = imgOrVideo;
                                adlist.add(adContent);
                            } else if (ConfigStore.isVideoFile(adContent.adurl)) {
                                imgOrVideo = false;
                                adContent.imgOrVideo = imgOrVideo;
                                adlist.add(adContent);
                            }
                        }
                    }
                    // The two lists replace the global ad lists; they are empty if nothing
                    // matched.
                    MainApp.vodAds = adlist;
                    MainApp.liveAds = elvAdlist;
                }
            }
            // 应用策略，检查升级
            MainApp.instance.checkUpdate();
            // launchReady mirrors the same readiness checks goNext makes, so a click cannot route
            // before the needed data exists.
            if (MainApp.liveMode) {
                launchReady = (adCount == 0);
            } else {
                launchReady = (homePageInfo != null);
            }
            // The home data is stored only after a successful init, then routing starts at once.
            if (readyToLaunch) {
                if (result) {
                    GlobalDataStore.getInstance().put("homePageData", homePageInfo);
                }
                goNext();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Recorded on the UI thread before the background work, as the start of goNext's 5 s
            // minimum.
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        // The video view is released first, and a release error is only logged so the rest of
        // teardown still runs.
        try {
            binding.videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_splash);
        context = this;
        // Stops the image countdown so it cannot act on a destroyed activity.
        if (launchTimer != null) {
            launchTimer.cancel();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onStop() {
        // Stops the inherited countdown whenever the screen leaves the foreground.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The image and the video view both skip the splash, but only once launchReady is true;
        // both timers are cancelled before goNext.
        switch (v.getId()) {
            case R.id.ivMain:
            case R.id.videoView:
                if (!launchReady) {
                    return;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                timer.cancel();
                goNext();
                break;
            default:
                break;
        }
    }

    public void showToast(String msg) {
        // A single Toast is reused, so a new message replaces the current one instead of queuing;
        // an empty message keeps the previous text on reuse. It is always shown centred.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg,
                    Toast.LENGTH_SHORT);
        } else {
            if (msg.length() > 0)
                toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A confirm key skips the splash the same way a click does, on key-down only and only when
        // launchReady is true; the event is then consumed.
        if (AppHelper.isConfirmKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN
                && launchReady) {
            goNext();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends analytics tracking for this page; onResume starts it.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 4329 is handled. Any denial shows a toast, but InitTask runs either way,
        // here on MainApp.executor. An empty result array counts as all granted because the loop
        // never runs.
        if (requestCode == 4329) {
            boolean allAuthorize = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allAuthorize = false;
                    break;
                }
            }
            if (!allAuthorize) {
                showToast(getString(R.string.pop_authority_again));
            }
            new InitTask().executeOnExecutor(MainApp.executor, serverUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics tracking for this page.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    public final int getLaunchWaitMillis(){
        // Converts displayTime seconds to milliseconds, using 5000 when the result is not
        // positive: 4 gives 4000, and 0 or -2 give 5000.
        int defaultWaitMillis = 5000;
        try{
            int waitMillis = displayTime == 0 ? 0 : displayTime * 1000;
            return waitMillis <= 0 ? defaultWaitMillis : waitMillis;
        }catch(Exception ex){
            ex.printStackTrace();
            return 5000;
        }
    }

    public final void openLoginOrSetting(){
        // Mobile builds open login and others open settings, both focused on the first item and
        // told to continue to the home screen afterwards; the splash then finishes.
        Intent intent = null;
        if(MainApp.isMobile()){
            intent = new Intent(context, LoginActivity.class);
        }else{
            intent = new Intent(context, SettingFragmentActivity.class);
        }
        intent.putExtra("focusIndex", 0);
        intent.putExtra("needToHome", true);
        // 进入相关的界面
        context.startActivity(intent);
        this.finish();
    }

}
