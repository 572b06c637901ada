package android.media.ViviTV;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.AdvertiseInfo;
import android.media.ViviTV.model.HotelConfigInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.tordarel.adsplayer.utils.Utils;
import cn.tordarel.p2plive.P2PLiveModule;
import cn.tordarel.siteparser.Module;

import com.cdnbye.sdk.P2pEngine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActiveInfoStore;
import unnamed.AesCipher;
import unnamed.CommonParams;
import unnamed.ConfigStore;
import unnamed.DeviceIdentity;
import unnamed.DownloadManagerWrapper;
import unnamed.LanguageCode;
import unnamed.Md5Util;
import unnamed.ScaleMode;
import unnamed.ServerConfig;
import unnamed.UpdateChecker2;

/**
 * The application. It holds the process-wide state that the screens read: the stored settings
 * ("preferences"), the switches of this build, the running activities, the device identity and
 * the request cipher of the network layer, and one thread pool for background tasks.
 */
public class MainApp extends Application {

    public static MainApp instance;
    public static Context appContext;

    // 设置存储（同一个对象，调用方使用的几个名字）
    public static SharedPreferences preferences;
    public static SharedPreferences prefs;
    public static SharedPreferences sharedPreferences;

    // 后台任务线程池（同一个线程池，调用方使用的几个名字）
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService EXECUTOR = executor;
    public static final ExecutorService taskExecutor = executor;
    public static final ExecutorService backgroundExecutor = executor;
    public static final ExecutorService networkExecutor = executor;
    public static final ExecutorService threadPool = executor;
    public static final ExecutorService sharedExecutor = executor;

    public static final List<Activity> activities = new ArrayList<Activity>();

    // 本版本的开关
    public static boolean debug = false;
    public static boolean liveMode = false;
    public static boolean liveEnabled = true;
    public static boolean adsEnabled = false;
    public static boolean userCountEnabled = true;
    public static boolean adEnabled = false;
    public static boolean liveAdEnabled = true;
    public static boolean useLocalData = true;
    public static boolean waitForActivation = false;
    public static boolean requireActivation = true;
    public static boolean trialEnabled = true;
    public static boolean showCopyright = true;
    public static boolean extraServiceEnabled = true;
    public static boolean autoCheckUpdate = true;
    public static boolean showServerAddressSetting = true;
    public static boolean showSearchButton = true;
    public static boolean showAppSetting = true;
    public static boolean showAppTab = true;
    public static boolean epgEnabled = true;
    public static boolean epgEntryEnabled = true;
    public static boolean playbackEnabled = true;
    public static boolean timeshiftEnabled = true;
    public static boolean canChangeSource = true;
    public static boolean speedEnabled = true;
    // 首页磁贴: recommended-app tiles open or start the app; a paid app's tile asks for the
    // password first (packages listed in paidAppPackages)
    public static boolean recommendAppEnabled = true;
    public static boolean appPurchaseEnabled = true;
    public static final List<String> paidAppPackages = new ArrayList<String>();
    // 视频列表: a video of a grid opens only when it may be played (AppHelper.canPlayVideo);
    // the grids show their empty layout when emptyLayoutVisible
    public static boolean accessCheckEnabled = true;
    public static boolean openDetailsFlag = false;
    public static boolean emptyLayoutVisible = false;
    // The app key that signs the online reports
    public static String appKey = "";
    // Episode rows show a set's file name, when it has one, instead of its set name
    public static boolean V2 = false;
    public static boolean hotelMode = false;
    public static boolean fallbackMacEnabled = true;
    // 详情页: album screens, all-in-one details, video sets fetched when opened
    public static boolean albumMode = false;
    public static boolean albumWithIntro = false;
    public static boolean albumSetMode = false;
    public static boolean allInOneDetails = false;
    public static boolean loadVideoSetsOnDemand = false;
    public static int detailsStyle = 0;
    public static boolean simpleIntroMode = false;
    public static boolean useAlternateLayout = false;
    public static boolean hideCastInfo = false;
    // set when an episode was picked to play
    public static boolean playRequested = false;
    public static int appType = 1;
    public static int screenStyle = 0;
    public static int homeLayoutStyle = 1;
    public static int gridColumnCount = 6;
    public static int decodeMode = 0;
    public static String agentName = "";
    public static String aid = "";
    public static String htlId = "";
    public static String hotelId = "";
    public static String userAgent = "ViviTV";
    public static String tabSelectedColor = "#ffffff";
    public static String tabUnselectedColor = "#99ffffff";
    public static String navigationBackgroundColor = "#00000000";

    // 运行状态
    public static int versionCode;
    public static int fatalErrorCode = 0;
    public static int playerScale = 0;
    public static boolean networkAvailable;
    public static boolean networkConnected;
    public static boolean enterFromLauncher;
    public static boolean enterHomeFromAuth;
    public static boolean localHomeData;
    public static boolean activeCacheEnabled;
    public static boolean startCache;
    public static boolean initialized;
    public static boolean isPhone;
    public static boolean justRegistered;
    // 播放页崩溃重启后只恢复一次
    public static boolean crashRestartHandled;
    public static boolean userJustRegistered;
    public static long appStartTime;
    public static long clockBaseTime;
    public static ActiveBean activeBean;
    public static ActiveBean currentActiveBean;
    // 启动时分出的直播和点播广告
    public static ArrayList<AdvertiseInfo> vodAds = new ArrayList<AdvertiseInfo>();
    public static ArrayList<AdvertiseInfo> liveAds = new ArrayList<AdvertiseInfo>();

    // 播放设置
    public static int decodeType;
    public static int sharpness;
    public static int liveLr;
    public static int liveUd;
    public static boolean playSound;
    public static boolean hardDecode;
    public static boolean isHardDecode;

    // 语言：语言 id 在调用方的几个名字下
    public static final LanguageCode.Language defaultLanguage = LanguageCode.Language.CHS;
    public static int currentLanguage = LanguageCode.ZH_CN;
    public static int languageId = LanguageCode.ZH_CN;
    public static int langId = LanguageCode.ZH_CN;
    public static int langTag = LanguageCode.ZH_CN;
    public static int currentLang = LanguageCode.ZH_CN;

    public static int appMode = 0;
    public static int defaultSharpness = 2;
    public static int displayMode = 0;
    public static boolean exoExtEnabled = false;
    public static boolean vipEnabled = true;
    public static boolean tvMode = true;
    public static boolean p2pEnabled = false;
    public static boolean contentCheckDisabled = false;
    public static boolean showChannelSelectIcon = true;
    public static boolean showFavoriteIcon = true;
    public static boolean showListItemArrow = true;
    public static boolean extraPanelEnabled = true;
    public static boolean loginFromPopup;
    public static boolean isVip;
    // 上次检查升级时没有更新的版本
    public static boolean isLatestVersion;
    // 设置页面的开关
    public static boolean hideUpdateInfo = false;
    public static boolean loadUpdateInfo = true;
    public static boolean showUpdateContent = false;
    public static boolean hideUpdateViews = false;
    public static boolean centerUpdateInfo = false;
    public static boolean showExtraInfo = true;
    public static boolean useActionDelHint = false;
    public static boolean useAgentHint = false;
    public static boolean hideMacAddress = false;
    public static boolean hideChannelSetting = false;
    public static boolean mainMode = false;
    public static int platformType = 0;
    public static String macHashId = "";
    // 语言选择后进入首页（否则进入设置）
    public static boolean launchHome;
    // 点播
    public static boolean netSpeedEnabled = false;
    public static int srtLangId = 0;
    public static String chargeMode = "0";
    public static ActiveBean vipInfo;
    // 数据来源
    public static boolean saveHomeData = false;
    public static String epgSource = "0";
    public static int runMode = 0;
    public static boolean isLocalMode = false;
    public static boolean liveAuthEnabled = false;
    public static boolean allowAll = false;
    public static boolean checkAccount = false;
    // 首页的开关
    public static boolean liteMode = false;
    public static boolean landscapeMode = true;
    public static boolean enableMarquee = true;
    public static boolean useLikeAppIconMargin = false;
    public static boolean focusOnSearch = false;
    public static boolean hideTopLogo = false;
    public static boolean showAppName = false;
    public static int launcherMode = 0;
    public static boolean titleBackgroundEnabled = false;
    public static boolean useDrawableLogo = false;
    public static boolean networkDialogDisabled = false;
    public static boolean settingsPasswordEnabled = false;
    public static String defaultHotelPassword = "";
    // 登录的用户，没有时为 null
    public static ActiveBean activeUser;
    // 下载（电子书）和它们的记录
    public static DownloadManagerWrapper dataManager;
    // 当前和下一个节目（直播 EPG）
    public static String currentProgram = "-";
    public static String nextProgram = "-";
    public static ScaleMode scaleMode = ScaleMode.ORIGINAL;

    public String deviceId = "";
    public String generatedMac = "";
    public long lastServiceCheckTime;
    // 酒店配置（AppHelper.loadHotelConfig 加载）
    public HotelConfigInfo hotelConfig;
    // 启动时加载的激活信息，加载前为 null
    public ActiveBean activeInfo;
    public P2PLiveModule p2pManager;
    // 网址解析模块（直播源解析）
    public final Module licenseManager = new Module();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        instance = this;
        appContext = getApplicationContext();
        appStartTime = System.currentTimeMillis();
        preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        prefs = preferences;
        sharedPreferences = preferences;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPhone = !isTvDevice(this) && ConfigStore.hasPhoneHardware();
        decodeType = preferences.getInt("decodetype", 0);
        sharpness = preferences.getInt("sharpness", 0);
        liveLr = preferences.getInt("livelr", 0);
        liveUd = preferences.getInt("liveud", 0);
        playSound = preferences.getBoolean("play_sound", false);
        startCache = preferences.getBoolean("start_cache", false);
        int scale = preferences.getInt("scalemod", ScaleMode.ORIGINAL.value);
        for (ScaleMode mode : ScaleMode.values()) {
            if (mode.value == scale) {
                scaleMode = mode;
            }
        }
        activeCacheEnabled = startCache;
        applyLanguage(preferences.getInt("langTag", ConfigStore.getLocaleIndex(this)));
        // 服务器地址设置（ServerAddressSettingActivity 保存）
        ServerConfig.setBaseUrl(preferences.getString("server_address", null));
        deviceId = getDeviceIdentifier();
        dataManager = DownloadManagerWrapper.getInstance(this);

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        usbFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        usbFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        usbFilter.addDataScheme("file");
        registerReceiver(UsbReceiver.instance, usbFilter);
        initialized = true;
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getAppMode() {
        return appMode;
    }

    /**
     * The phone home with a bottom bar of several tab sets (the TV home has one tab row).
     */
    public static boolean isCustomizedHome() {
        return isMobile();
    }

    /**
     * The subtitle text colour and its shadow colour, as saved (white on dark grey by default).
     */
    public static int[] getSrtTextColor() {
        return new int[]{preferences.getInt("srt_text_color", CommonParams.colorPairs[0][0]),
                preferences.getInt("srt_text_shadow", CommonParams.colorPairs[0][1])};
    }

    /**
     * The phone player: fewer buttons, and a full-screen button.
     */
    public static boolean isSimpleMode() {
        return isPortraitMode();
    }

    public static String getAccountId() {
        return getUserName();
    }

    public static String getDeviceSerial() {
        return android.os.Build.SERIAL;
    }

    public static int getRunMode() {
        return runMode;
    }

    /**
     * Fetches the images into the image cache, so the screens that show them later find them.
     */
    public void preLoadUrls(ArrayList<String> urls) {
        for (String url : urls) {
            Picasso.with(this).load(url).fetch();
        }
    }

    public static int getDisplayMode() {
        return displayMode;
    }

    public static boolean hasExtraColumn() {
        return extraPanelEnabled;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipUser() {
        return isVip;
    }

    // 直播
    public static void saveLastLiveVid(int vid) {
        putInt("last_live_vid", vid);
    }

    public static int getLastLiveVid() {
        return preferences.getInt("last_live_vid", -1);
    }

    /**
     * Stops the P2P delivery of the stream that was playing.
     */
    public static void releasePlayback() {
        P2pEngine.getInstance().stopP2p();
    }

    // 请求参数 q 的加密
    public String encrypt(String query) {
        return AesCipher.encrypt(query);
    }

    public static String computeCode(String text) {
        return Md5Util.md5String(text);
    }

    public static String computeXorCode(String text) {
        return Md5Util.md5String(text);
    }

    public String getDeviceIdentifier() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    public boolean shouldRegenerateMac() {
        return preferences.getBoolean("regenerate_mac", false);
    }

    /**
     * A random locally administered unicast address, e.g. "02:1a:2b:3c:4d:5e".
     */
    public String generateMac() {
        Random random = new Random();
        StringBuilder mac = new StringBuilder("02");
        for (int i = 0; i < 5; i++) {
            mac.append(String.format(Locale.US, ":%02x", random.nextInt(256)));
        }
        return mac.toString();
    }

    /**
     * The MD5 of the device's MAC address, shown on the authorization page.
     */
    public String getMacHashId() {
        if (TextUtils.isEmpty(macHashId)) {
            macHashId = Md5Util.md5String(DeviceIdentity.getEthMacAddress());
        }
        return macHashId;
    }

    /**
     * A usable activation was entered: it is the app's activation record from now on.
     */
    public void onActivated() {
        activeInfo = ActiveInfoStore.activeBean;
        activeBean = activeInfo;
    }

    /**
     * Before the app restarts itself (language change): the stored settings are written out.
     */
    public static void prepareRestart(Context context) {
        preferences.edit().commit();
    }

    // 账户
    public static String getUserName() {
        return preferences.getString("username", "");
    }

    public static String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * The login session of the activation record, "" without one.
     */
    public static String getToken() {
        return activeBean == null || activeBean.getLoginSessionId() == null ? "" : activeBean.getLoginSessionId();
    }

    public static String getLoginToken() {
        return getToken();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getLoginName() {
        return getUserName();
    }

    public static void saveAccount(String userName, String password) {
        preferences.edit().putString("username", userName).putString("password", password).apply();
    }

    // 设置
    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    public static void saveIntPreference(String key, Integer value) {
        putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean isAutoBoot() {
        return preferences.getBoolean("auto_boot", false);
    }

    public static boolean shouldLaunchOnBoot() {
        return isAutoBoot();
    }

    public static boolean isVodJump() {
        return preferences.getBoolean("vod_jump", false);
    }

    public static boolean isSkipHeadTailEnabled() {
        return isVodJump();
    }

    public static boolean isSubtitleEnabled() {
        return preferences.getBoolean("show_srt", true);
    }

    public static int getChannelListType() {
        return preferences.getInt("channel_list_type", 1);
    }

    /**
     * 启动画面的图片或视频（ConfigStore.saveStringList 保存到 settingSPF 的 "LauncherUrl" 列表）
     */
    public static List<String> getLauncherPaths() {
        SharedPreferences stored = appContext.getSharedPreferences("settingSPF", 0);
        List<String> paths = new ArrayList<String>();
        int count = stored.getInt("Count_LauncherUrl", 0);
        for (int i = 0; i < count; i++) {
            String path = stored.getString("StrValue_LauncherUrl" + i, "");
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    public static boolean isImagePath(String path) {
        return ConfigStore.isImageFile(path);
    }

    // 设备类型
    public static boolean isTvDevice(Context context) {
        return ConfigStore.isTelevisionMode(context);
    }

    public static boolean isMobile() {
        return isPhone;
    }

    public static boolean isPortraitMode() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isVerticalMode() {
        return isPortraitMode();
    }

    /**
     * Sets the language id under all its names and the locale of the app's resources.
     */
    public static void applyLanguage(int id) {
        LanguageCode.Language language = LanguageCode.languagesById.get(id, defaultLanguage);
        currentLanguage = language.id;
        languageId = language.id;
        langId = language.id;
        langTag = language.id;
        currentLang = language.id;
        setupContext(appContext);
    }

    public static void setupContext(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(LanguageCode.languagesById.get(currentLanguage, defaultLanguage).locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void prepareContext(Context context) {
        setupContext(context);
    }

    public static void init(Context context) {
        setupContext(context);
    }

    // 网络
    public static void initNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        networkConnected = info != null && info.isConnected();
        networkAvailable = networkConnected;
    }

    // 检查升级
    public void checkUpdate() {
        if (autoCheckUpdate) {
            UpdateChecker2.checkForUpdate(this, false);
        }
    }

    public static void trackEvent(String event) {
        Log.d("MainApp", "event " + event);
    }

    // 运行中的界面
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void attachActivity(Activity activity) {
        addActivity(activity);
    }

    public static void registerActivity(Activity activity) {
        addActivity(activity);
    }

    public static void exitApp() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
