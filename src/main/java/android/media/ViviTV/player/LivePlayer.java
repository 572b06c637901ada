/*
 * Runs a full-screen live TV player activity. It loads the channels of one type from
 * LiveDataHelper, picks the current channel's last-used source, and passes that source through a
 * VIP check, a per-type password prompt and an optional ad loader before playUrl resolves it.
 * playUrl then posts handler message 7, which builds a fresh DolitVideoView and starts it.
 * Playback errors and completions move to the next source, and in auto decode mode they may also
 * flip between hard and soft decoding. Key and touch input step channels and sources, change
 * volume and brightness, and drive a time-shift replay that asks a stream server for an m3u8 at an
 * offset. The shared state is channels/channelIndex (guarded by hasCurrentChannel), currentSource,
 * the replay fields and MainApp's global decode flags, and onCreate must reach initPlayer and
 * loadChannelList before onStart's reloadCurrentChannel can play anything.
 */
package android.media.ViviTV.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.HttpSrv.HttpSrvDLL;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.model.DecodeConfig;
import android.media.ViviTV.model.DecodeConfigItem;
import android.media.ViviTV.model.GlobalConfigHelper;
import android.media.ViviTV.model.LiveAdInfo;
import android.media.ViviTV.model.LiveSourceUrl;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveRecode;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.service.TaskService;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.media.dialog.CommonDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cdnbye.sdk.P2pEngine;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ActiveRecord;
import unnamed.AppHelper;
import unnamed.ChannelPopupWindow;
import unnamed.ChannelSwitchAdScheduler;
import unnamed.ConfigStore;
import unnamed.CustomDialog;
import unnamed.DecodeConfigManager;
import unnamed.EventNotifier;
import unnamed.ExitClickListener;
import unnamed.FinishOnClickListener;
import unnamed.FileHelper;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.IconToast;
import unnamed.LiveAdLoader;
import unnamed.LiveDataHelper;
import unnamed.LiveDataTask;
import unnamed.LivePlayerTask;
import unnamed.LiveRetryTask;
import unnamed.LiveStopTask;
import unnamed.Md5Util;
import unnamed.MediaPlayerBase;
import unnamed.MiddleAdScheduler;
import unnamed.NetworkUtils;
import unnamed.PeriodicAdTask;
import unnamed.PlayStatisticsReporter;
import unnamed.PlayerWrapper;
import unnamed.ReportTimerTask;
import unnamed.ScaleMode;
import unnamed.ServiceCheckTask;
import unnamed.StallChecker;
import unnamed.StatsReporter;
import unnamed.SubtitleAdScheduler;
import unnamed.ToastPopup;
import unnamed.UpdateChecker2;

/**
 * The activity is its own prepared, info, error and completion listener, and createVideoView
 * registers it on every new video view. It also builds stats records for StatsReporter and handles
 * the retry button's click.
 */
public class LivePlayer extends BaseActivity
        implements MediaPlayerBase.OnErrorListener, MediaPlayerBase.OnPreparedListener, MediaPlayerBase.OnCompletionListener, BaseActivity.OnDialogKeyListener, MediaPlayerBase.OnInfoListener, StatsReporter.RecordFactory, View.OnClickListener {
    /**
     * Assigned 0 in the static initializer rather than inline.
     */
    public static final int ZERO;
    /**
     * Created lazily through createMenu by toggleChannelMenu, toggleFavorite and showChannelInfo,
     * so the first of those calls builds it and later calls reuse it.
     */
    public EventNotifier channelMenu;
    /**
     * The smaller screen side in pixels, computed on the first touch event and reused after that;
     * vertical swipe distances are divided by it to scale volume and brightness changes.
     */
    public int screenMinSize;
    /**
     * Window parameters built in onCreate; changeAspect resets their width and height to wrap
     * content.
     */
    public WindowManager.LayoutParams overlayParams;
    public float touchStartY;
    /**
     * Current zoom mode, seeded from MainApp.scaleMode in onCreate, cycled by changeAspect and
     * reapplied to the video view in every onPrepared.
     */
    public ScaleMode aspectMode;
    public float touchStartX;
    /**
     * Stream volume read on ACTION_DOWN; the offset computed from a vertical swipe is added to
     * this value rather than to the live volume, so one gesture never compounds.
     */
    public float startVolume;
    /**
     * Time of the last start in message 7; a later play request within 400 ms of it is rescheduled
     * instead of restarting the view.
     */
    public long lastPlayTime;
    /**
     * StallChecker posted 10 s after a buffering-start info event and removed on buffering end, on
     * code -700005 and in onDestroy.
     */
    public Runnable stallCheck;
    public Dialog loadingDialog;
    /**
     * The source most recently handed to the video view by message 7; replay, isDlbtSource, the
     * decode choice and the onError udp test all read it.
     */
    public LiveSourceUrl currentSource;
    public RelativeLayout countdownLayout;
    public RelativeLayout rootLayout;
    public LiveAdInfo adInfo;
    public EnhancedMarqueeTextView marqueeTitle;
    public ImageView adBanner;
    public ImageView middleAdImage;
    public View middleAdView;
    public ImageView logoView;
    /**
     * When this scheduler exists and has not finished, onPrepared pauses the newly prepared
     * stream; onPause and onResume toggle its paused flag.
     */
    public ChannelSwitchAdScheduler playerHelper;
    public MiddleAdScheduler reporterPrimary;
    public SubtitleAdScheduler reporterSecondary;
    public ChannelSwitchAdScheduler reporterTertiary;
    public Timer adTimer;
    /**
     * At most one ad load runs at a time: playAfterAd cancels any previous task before starting a
     * new one.
     */
    public AsyncTask<Void, Integer, LiveAdInfo> adLoadTask;
    public CustomDialog passwordDialog;
    public CustomDialog switchPasswordDialog;
    public IconToast tipToast;
    public CustomDialog directPasswordDialog;
    /**
     * Types loaded in initPlayer; getChannelPassword iterates this list, so it must be set before
     * any password lookup.
     */
    public List<LiveTypeInfo> liveTypes;
    public LiveTypeInfo currentType;
    public TextView channelNumView;
    public Button retryButton;
    public ToastPopup seekPopup;
    public DolitVideoView videoView;
    /**
     * Milliseconds the replay lags behind live; 0 means the player is on the live stream.
     */
    public long replayOffset;
    public View contentView;
    public List<LiveChannelInfo> channels;
    public String replayUrl;
    /**
     * Index into channels of the playing channel; only valid while hasCurrentChannel is true.
     */
    public int channelIndex;
    public TextView replayBadge;
    /**
     * last_ts_time from the replay server; commitSeek adds it to replayOffset/1000 and compares
     * the sum with the server time, so it is used as seconds.
     */
    public long replayBaseTime;
    public LiveDataHelper channelRepo;
    public AudioManager audioManager;
    public Timer refreshTimer;
    public int maxVolume;
    public FrameLayout playerContainer;
    /**
     * Gesture lock for one touch sequence: 0 undecided, 1 volume, 2 brightness, 3 source swipe, 4
     * time-shift seek. Once set, other gesture branches are skipped until the next ACTION_DOWN
     * resets it to 0.
     */
    public int gestureMode;
    /**
     * Vid the player is on; message 7 compares it with lastLoggedVid so the play log is sent to
     * TaskService once per channel change, not once per source retry.
     */
    public int currentVid = 0;
    public int lastLoggedVid = 0;
    /**
     * Channel number remembered before a switch; key code 186 and the VIP dialog's cancel path use
     * it to look the channel up again.
     */
    public int currentChannelNum = 0;
    public LiveControl controlPanel = null;
    public ChannelPopupWindow channelListPopup = null;
    /**
     * Set when message 7 starts a source, so onPrepared can show the load time.
     */
    public long loadStartTime = 0L;
    /**
     * playStartTime and playStopTime bracket one watch; saveWatchRecord stores their difference
     * and clears both.
     */
    public long playStartTime = 0L;
    public long playStopTime = 0L;
    public boolean countdownActive = false;
    /**
     * Seconds left in the countdown, decremented by message 50; at 0 the current channel is
     * reloaded.
     */
    public int countdown = 10;
    public Timer countdownTimer = null;
    /**
     * Read from the "skipLiveAD" intent extra in initPlayer.
     */
    public boolean skipAd = false;
    /**
     * When false, every vertical swipe goes to volume and none to brightness; when true, the left
     * half sets brightness and the right half sets volume.
     */
    public boolean gestureEnabled = true;
    /**
     * True until the first brightness swipe copies the system brightness into the window
     * attributes, so later deltas start from the real level instead of the window default.
     */
    public boolean brightnessSaved = true;
    public long liveTypeCount = 0L;
    /**
     * Reset to 0 on every play in message 7 and set to 1 in onPrepared; reported as the c value of
     * stats records.
     */
    public int playCount = 0;
    /**
     * Playback phase letter reported in stats: "b" while a source is being resolved, "s" once
     * prepared.
     */
    public String playState = "";
    /**
     * Password flags used by verifyAndPlay: passwordShown becomes true when a played source's type
     * has a password, and passwordVerified when the right password was entered or the first check
     * matched the current type.
     */
    public boolean passwordShown = false;
    public boolean passwordVerified = false;
    public boolean firstPasswordCheck = false;
    /**
     * Type ids unlocked through the password dialog; needsPasswordCheck skips them, and onStart
     * clears the set, so returning to the activity asks again.
     */
    public HashSet<String> unlockedTids = new HashSet<>();
    /**
     * Time of the last playUrl call; calls less than 500 ms apart are coalesced into one delayed
     * play.
     */
    public long lastSwitchTime = 0L;
    /**
     * Pending seek amount in milliseconds: negative moves back in time, positive moves toward
     * live.
     */
    public long seekDelta = 0L;
    /**
     * Set by the first left-key event; only later left events (key repeats) subtract 15 s each.
     */
    public long seekStartTime = 0L;
    /**
     * diffX at the moment a horizontal seek gesture began, so the seek amount counts from there
     * and not from the touch-down point.
     */
    public float seekStartX = 0.0F;
    public boolean replayMode = false;
    /**
     * Playback position to restore after a replay stream is reloaded by onError; onPrepared seeks
     * to it once and clears it.
     */
    public long pendingSeek = 0L;
    /**
     * Smallest time-shift step, 60 s: commitSeek raises any smaller seek to this.
     */
    public long minSeekStep = 60000L;
    /**
     * True until the time-shift notice has been shown once by seekReplay.
     */
    public boolean timeshiftToastShown = true;
    /**
     * Listeners told about favourite changes; initPlayer adds the channel list popup, and
     * toggleFavorite calls them from the last to the first.
     */
    public List<FavoriteListener> pop23FavoriteListenerList = new ArrayList<>();
    /**
     * Source objects whose URL has already been decoded in playUrl.
     */
    private final Set<LiveSourceUrl> decodedSources = Collections.newSetFromMap(new IdentityHashMap<LiveSourceUrl, Boolean>());
    /**
     * A single thread, so LiveStopTask runs strictly one after another; onDestroy queues a final
     * stop task whose follow-up shuts this executor down.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * 1 means the next message 7 starts immediately and switches to 2; in stage 2 a start within
     * 400 ms of lastPlayTime is postponed. toggleChannelMenu resets it to 1.
     */
    public int playStage = 1;
    /**
     * Counts retries of a channel that has a single source; channel switches and multi-source
     * rotation reset it to 0.
     */
    public int failCount = 0;
    /**
     * Main-thread dispatcher keyed by message.what: 0 switch channel, 2 open the channel list, 7
     * start a source, 8 release playback, 10 hide the OSD text, 11/12 next or previous source, 50
     * countdown tick, 51/52 show or hide the control panel, 53/54 show or hide loading, 99 turn a
     * delayed completion into an error. Routing work through it lets callers drop or postpone
     * pending steps with removeMessages and sendMessageDelayed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    // switch to the channel carried in message.obj
                    PlayStatisticsReporter.getInstance().reportLive(channels.get(channelIndex).getvId(), "end");
                    // Switching channel always leaves replay mode, so the new channel starts at
                    // live.
                    if (replayMode) {
                        replayMode = false;
                        replayBadge.setVisibility(View.GONE);
                        replayOffset = 0L;
                    }
                    failCount = 0;
                    LiveChannelInfo target = (LiveChannelInfo) message.obj;
                    // A null target still reported "end" and left replay mode before returning.
                    if (target == null) {
                        return;
                    }
                    LiveChannelInfo current = hasCurrentChannel() ? channels.get(channelIndex) : null;
                    int previousVid;
                    if (current != null) {
                        currentChannelNum = current.getNum();
                        previousVid = current.getvId();
                    } else {
                        previousVid = 0;
                    }
                    // loadChannelList reloads the target's type list and moves channelIndex onto
                    // the target vid, falling back to another type when the list is empty.
                    loadChannelList(target.gettId(0), target.getvId());
                    // Playback starts only when the vid changed, so selecting the channel already
                    // playing does nothing; arg1 becomes the PlayOption code, and 3457 or 3458
                    // skip the password prompt in verifyAndPlay.
                    if (hasCurrentChannel() && channels.get(channelIndex).getvId() != previousVid) {
                        currentVid = channels.get(channelIndex).getvId();
                        LiveSourceUrl sourceUrl = target.getSourceUrl(channels.get(channelIndex).getLastSource());
                        checkVipThenPlay(target, sourceUrl, new PlayOption(false, message.arg1));
                    }
                    break;
                }
                case 2: {
                    // show the channel list
                    if (channelListPopup == null) {
                        return;
                    }
                    Bundle data = message.getData();
                    String tid = data.getString("tid");
                    int index = data.getInt("index");
                    // sendSwitchRequest posts a null tid and index -1, which mean the current
                    // channel's first type and the current index.
                    if (tid == null) {
                        String defaultTid = "";
                        if (hasCurrentChannel()) {
                            defaultTid = channels.get(channelIndex).gettId(0);
                        }
                        tid = defaultTid;
                    }
                    if (index == -1) {
                        index = channelIndex;
                    }
                    channelListPopup.currentTid = tid;
                    channelListPopup.selectedChannelIndex = channelIndex;
                    channelListPopup.selectTypeById(tid, channelIndex, true);
                    // Gravity 3 is Gravity.LEFT, so the list opens at the left edge over the video
                    // view.
                    channelListPopup.showAtLocation(videoView, 3, 0, 0);
                    break;
                }
                // Posted by onCompletion 1600 ms after a completion; it passes -6001 to onError so
                // that the usual error path rotates to the next source.
                case 99: {
                    Object player = message.obj;
                    if (player == null) {
                        return;
                    }
                    onError(player, -6001, 1, 0L);
                    break;
                }
                case 7: {
                    // play the source carried in message.obj
                    if (currentVid != lastLoggedVid) {
                        Intent intent = new Intent(LivePlayer.this, TaskService.class);
                        intent.putExtra("imsg", "reportLivePlayLog");
                        intent.putExtra("channelid", currentVid);
                        startService(intent);
                        lastLoggedVid = currentVid;
                    }
                    hideLoading();
                    refreshControlInfo();
                    loadStartTime = System.currentTimeMillis();
                    createVideoView();
                    LiveSourceUrl source = (LiveSourceUrl) message.obj;
                    // When HttpSrvDLL.IsChecked returns 1 for the URL, this play request ends
                    // here, after the video view was already recreated.
                    if (1 == HttpSrvDLL.IsChecked(source.url)) {
                        return;
                    }
                    HttpSrvDLL.CheckUrlAllowed(source.url, "");
                    // In decodeType 0, moving to a source different from the current one starts in
                    // hard decoding, except sourceType 1, which starts soft; the same source keeps
                    // whatever onError last chose.
                    if (MainApp.decodeType == 0) {
                        if (currentSource == null || !currentSource.equals(source)) {
                            MainApp.isHardDecode = true;
                            videoView.setIsHardDecode(true);
                            if (source.sourceType == 1) {
                                MainApp.isHardDecode = false;
                                videoView.setIsHardDecode(false);
                            }
                        }
                    }
                    DecodeConfigManager configManager = DecodeConfigManager.getInstance();
                    String decodeType = "";
                    DecodeConfig config = configManager.config;
                    // Without a loaded DecodeConfig a fetch is requested and the choice above
                    // stands; with one, a matching live rule of "soft" or "hard" overrides it.
                    if (config == null) {
                        configManager.fetchConfigIfNeeded();
                    } else {
                        decodeType = configManager.findDecodeType(source.url, config.getLiveConfigList());
                    }
                    if ("soft".equals(decodeType)) {
                        MainApp.isHardDecode = false;
                        videoView.setIsHardDecode(false);
                    } else if ("hard".equals(decodeType)) {
                        MainApp.isHardDecode = true;
                        videoView.setIsHardDecode(true);
                    }
                    DecodeConfigManager durationManager = DecodeConfigManager.getInstance();
                    String url = source.url;
                    // Default analyze duration is 1000000; the first analyze-duration rule whose
                    // cached pattern fully matches the URL decides, and its value is used only if
                    // positive. Example: a matching rule with 0 stops the search but keeps
                    // 1000000. Any exception also keeps the value reached so far.
                    long analyzeDuration = 1000000L;
                    DecodeConfig durationConfig;
                    if (!TextUtils.isEmpty(url) && (durationConfig = durationManager.config) != null
                            && durationConfig.getAnalyzeDurationList() != null) {
                        try {
                            for (DecodeConfigItem item : durationManager.config.getAnalyzeDurationList()) {
                                if (TextUtils.isEmpty(item.getValue())) {
                                    continue;
                                }
                                Pattern pattern = durationManager.patternCache.get(item.getValue());
                                if (pattern == null || !pattern.matcher(url).matches()) {
                                    continue;
                                }
                                if (item.getAnalyzeDuration() > 0L) {
                                    analyzeDuration = item.getAnalyzeDuration();
                                }
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // An empty URL or missing config lands here, so the request proceeds with
                        // the default and the config is fetched for later plays.
                        durationManager.fetchConfigIfNeeded();
                    }
                    videoView.setAnalyzeDuration(analyzeDuration);
                    if (!MainApp.isHardDecode) {
                        videoView.setMediaCodecEnabled(true);
                    }
                    Log.e("ViviTV/LivePlayer", "MSG_PLAY_LIVE hard:" + MainApp.isHardDecode);
                    playCount = 0;
                    // Live timeout comes from global config, 30000 ms when unset.
                    videoView.setTimeoutDuration(GlobalConfigHelper.get().getTimeoutLive(30000));
                    videoView.setExoExtEnabled(MainApp.exoExtEnabled);
                    // First start after stage 1: release the old player, resolve the URL through
                    // buildPlayRequest, set the user agent, and pass MediaEncHelper's headers for
                    // that URL.
                    if (playStage == 1) {
                        videoView.release();
                        PlayRequest request = buildPlayRequest(source);
                        Log.d("info", "play live url:" + request.url);
                        Uri uri = Uri.parse(request.url);
                        applyUserAgent(LivePlayer.this, request);
                        videoView.setVideoURI(uri, MediaEncHelper.get(LivePlayer.this).getHeaders(uri.toString()));
                        videoView.start();
                        playStage = 2;
                        lastPlayTime = System.currentTimeMillis();
                    } else {
                        // A start within 400 ms of the last one is retried later with a copy of
                        // this message. The delay equals the time already elapsed, or 300 ms if
                        // that is not positive; for example elapsed 120 ms gives a retry after 120
                        // ms, which checks the window again.
                        if (System.currentTimeMillis() - lastPlayTime <= 400L) {
                            // too soon after the last start, retry later
                            long elapsed = System.currentTimeMillis() - lastPlayTime;
                            Message retry = handler.obtainMessage(message.what);
                            retry.copyFrom(message);
                            handler.sendMessageDelayed(retry, elapsed <= 0L ? 300L : elapsed);
                            return;
                        }
                        videoView.release();
                        PlayRequest request = buildPlayRequest(source);
                        Log.d("info", "play live url:" + request.url);
                        Uri uri = Uri.parse(request.url);
                        applyUserAgent(LivePlayer.this, request);
                        videoView.setVideoURI(uri, MediaEncHelper.get(LivePlayer.this).getHeaders(uri.toString()));
                        videoView.start();
                    }
                    // Recorded only after start, so decode checks for the next message 7 compare
                    // against the source actually playing.
                    currentSource = source;
                    if (hasCurrentChannel()) {
                        // Saved as the last live vid so openLive can return to this channel.
                        MainApp.saveLastLiveVid(channels.get(channelIndex).getvId());
                    }
                    controlPanel.setState(0);
                    if (isForeground) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        controlPanel.show(true);
                        lastPlayTime = System.currentTimeMillis();
                    }
                    controlPanel.setState(0);
                    if (isForeground) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        controlPanel.show(true);
                        controlPanel.scheduleHide();
                    }
                    break;
                }
                case 8:
                    MainApp.releasePlayback();
                    break;
                case 10:
                    channelNumView.setVisibility(View.GONE);
                    break;
                case 11:
                    nextSource();
                    break;
                case 12:
                    prevSource();
                    break;
                // Each tick lowers the counter and shows it; from 10, the tenth tick cancels the
                // timer, hides the countdown layout and reloads the current channel. Ticks
                // arriving while countdownActive is false are ignored.
                case 50: {
                    // countdown tick
                    if (!countdownActive) {
                        break;
                    }
                    countdown--;
                    TextView view = (TextView) findViewById(2131298130);
                    if (view != null) {
                        view.setText(String.valueOf(countdown));
                    }
                    if (countdown <= 0) {
                        countdownTimer.cancel();
                        countdownLayout.setVisibility(View.GONE);
                        reloadCurrentChannel();
                    }
                    break;
                }
                // Shows the panel with its hide timer only if hidden, but refreshes the channel
                // details either way.
                case 51:
                    if (!controlPanel.isShown()) {
                        controlPanel.show(true);
                        controlPanel.setState(0);
                        controlPanel.scheduleHide();
                    }
                    refreshControlInfo();
                    break;
                case 52:
                    if (controlPanel.isShown()) {
                        showControl(0);
                    }
                    break;
                case 53:
                    showLoading();
                    break;
                case 54:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True means the next back press only warns; handleBackExit clears it, and exitDisarm sets it
     * back after 2 s.
     */
    public boolean exitArmed = true;
    public Runnable exitDisarm = new Runnable() {
        @Override
        public void run() {
            exitArmed = true;
        }
    };
    public EventNotifier.MenuListener menuListener = new EventNotifier.MenuListener() {};
    /**
     * Listens for the periodic live-data update broadcast and reloads data through LiveDataTask on
     * the shared MainApp executor; registered in initPlayer and unregistered in onDestroy.
     */
    public BroadcastReceiver liveDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.media.ViviTV.v1.LIVE_DATA_UPDATE_SUCCEED_PERIOD".equals(intent.getAction())) {
                return;
            }

            try {
                new LiveDataTask(LivePlayer.this).executeOnExecutor(MainApp.executor, new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    static {
        ZERO = 0;
    }

    /**
     * The user agent is cleared on every call, then set to "p2p-engine" only when the request has
     * P2P enabled, so a non-P2P play never inherits the P2P agent from an earlier one.
     */
    public static void applyUserAgent(LivePlayer player, PlayRequest params) {
        player.videoView.setUserAgent(null);
        if (params.p2pEnabled) {
            player.videoView.setUserAgent("p2p-engine");
        }
    }

    /**
     * Builds a cancelable password dialog with an input field and positive and negative buttons.
     * The tag is stored as the builder's input value, and callers also set the EditText tag
     * themselves before each show. Touching outside does not cancel it.
     */
    public static final CustomDialog createPasswordDialog(Context context, Object tag, CustomDialog.OnButtonClickListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.context = context;
        builder.title = context.getText(2131821209);
        builder.inputVisible = true;
        builder.inputValue = tag;
        builder.negativeText = builder.context.getText(2131820739);
        builder.positiveText = builder.context.getText(2131820738);
        builder.positiveListener = listener;
        CustomDialog dialog = new CustomDialog(builder.context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(builder.showListener);
        dialog.builder = builder;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Hides the middle ad image and resets its resource; when the ad pushes the video, it also
     * hides the ad view and on SDK 19 or 20 resets the video's requested size to -1,-1.
     */
    public static void hideMiddleAd(LivePlayer player) {
        player.middleAdImage.setVisibility(View.GONE);
        player.middleAdImage.setImageResource(2131230928);
        if (player.adInfo.isMiddleAdUpthrust()) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk == 19 || sdk == 20) {
                player.videoView.setRequestWidthHeight(-1, -1);
            }
            player.middleAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores stop minus start as the vid's duration only when both are set and start is earlier,
     * replacing any stored duration rather than adding to it. Example: start 1000, stop 61000
     * saves 60000. Both times are cleared on every call, so a half-set pair is dropped.
     */
    public final void saveWatchRecord(int vid) {
        if (playStartTime != 0L && playStopTime != 0L && playStartTime < playStopTime) {
            long duration = playStopTime - playStartTime;
            List records = ActiveRecord.find(LiveRecode.class, "vid = ?", String.valueOf(vid));
            if (records != null && records.size() > 0) {
                LiveRecode record = (LiveRecode) records.get(0);
                record.setDuration(duration);
                record.save();
            } else {
                LiveRecode newRecord = new LiveRecode();
                newRecord.setVid(vid);
                newRecord.setDuration(duration);
                newRecord.save();
            }
        }
        playStartTime = 0L;
        playStopTime = 0L;
    }

    /**
     * Two paths. A parser source that still needs parsing goes to VParseTask, unless a play
     * message is already queued. Any other source has its URL decoded once per object, then is
     * posted as message 7. If the previous call came 500 ms or more earlier, it posts at once;
     * otherwise it drops the queued play and posts after 500 ms. Example: calls at 0 and 200 ms
     * play only the second, at 700 ms.
     */
    public final void playUrl(LiveSourceUrl source) {
        playState = "b";
        if (source.IsVParser() && source.NeedParse()) {
            if (handler.hasMessages(7)) {
                Log.e("ViviTV/LivePlayer", "mHandler.hasMessages(MSG_PLAY_LIVE)");
                return;
            }
            new VParseTask().executeOnExecutor(MainApp.executor, new LiveSourceUrl[]{source});
        } else {
            if (!TextUtils.isEmpty(source.url) && decodedSources.add(source)) {
                try {
                    // The URL is decoded in place on the source object, only on the first call
                    // for that object.
                    source.url = URLDecoder.decode(source.url, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long now = System.currentTimeMillis();
            if (now - lastSwitchTime >= 500L) {
                handler.sendMessage(handler.obtainMessage(7, source));
            } else {
                handler.removeMessages(7);
                handler.sendMessageDelayed(handler.obtainMessage(7, source), 500L);
            }
            // Updated on every call, so a burst of quick calls keeps pushing the single play back.
            lastSwitchTime = now;
        }
    }

    /**
     * Toggles the channel menu; before showing, it hides the control panel and updates the
     * playback row, aspect name, source count and favourite label for the current channel.
     */
    public final void toggleChannelMenu() {
        if (channelMenu == null) {
            channelMenu = createMenu();
        }
        if (channelMenu.isShowing()) {
            channelMenu.dismiss();
        } else {
            hideControlIfShown();
            channelMenu.updateFocus(channelMenu.getDefaultFocus());
            if (hasCurrentChannel()) {
                LiveChannelInfo ch = channels.get(channelIndex);
                if (ch != null) {
                    boolean hasPlayback = !TextUtils.isEmpty(ch.getPlaybackMetaUrl());
                    LinearLayout playbackLayout = channelMenu.binding.playbackLayout;
                    if (playbackLayout != null) {
                        // The playback row shows only when the channel has a playback meta URL and
                        // playback is enabled globally.
                        playbackLayout.setVisibility(hasPlayback && MainApp.playbackEnabled ? View.VISIBLE : View.GONE);
                    }
                }
            }
            TextView aspectText = channelMenu.binding.aspectText;
            if (aspectText != null) {
                aspectText.setText(AppHelper.getAspectRatioName(channelMenu.context, aspectMode));
            }
            channelMenu.setSourceCount(!hasCurrentChannel() ? 0 : channels.get(channelIndex).getLiveSources().length);
            if (hasCurrentChannel()) {
                channelMenu.setFavoriteText(channels.get(channelIndex).isFavorite()
                        ? getString(2131820752)
                        : getString(2131821198));
            }
            channelMenu.showAtLocation(videoView, 17, 0, 0);
            // Resetting to stage 1 lets the next message 7 start immediately instead of waiting
            // out the 400 ms window.
            playStage = 1;
        }
    }

    /**
     * Shows and focuses the retry button with a toast; clicking the button runs LiveRetryTask
     * through onClick.
     */
    public final void showRetryHint() {
        if (retryButton == null) {
            return;
        }
        retryButton.setVisibility(View.VISIBLE);
        retryButton.requestFocus();
        IconToast toast = new IconToast(this);
        toast.setDuration(1);
        toast.setIconResource(2131231603);
        toast.setText(2131821212);
        toast.show();
    }

    /**
     * Hook for subclasses; returning true makes onKeyDown swallow back before the panel or exit
     * logic runs.
     */
    public boolean consumeBack() {
        return false;
    }

    /**
     * Replays the current channel from its last source, stopping any countdown and clearing the
     * fail count. If the vid changed, the list popup is moved onto it first. An out-of-range
     * lastSource wraps to 0: three sources with lastSource 3 restart at 0.
     */
    public final void reloadCurrentChannel() {
        countdownActive = false;
        failCount = 0;

        LiveChannelInfo ch = hasCurrentChannel() ? channels.get(channelIndex) : null;
        if (ch == null) {
            return;
        }
        if (currentVid != ch.getvId()) {
            currentVid = ch.getvId();
            if (ch.gettId().length > 0) {
                channelListPopup.selectTypeById(ch.gettId(0), channelIndex, true);
            }
        }
        if (ch.getLastSource() >= ch.getLiveSources().length) {
            ch.setLastSource(0);
        }
        // Sent as a user action with code 0, so verifyAndPlay may still ask for the type password.
        checkVipThenPlay(ch, ch.getSourceUrl(ch.getLastSource()),
                new PlayOption(true, 0));
    }

    /**
     * Resolves the URL actually played. With P2P on, the old P2P session is stopped and the URL
     * reparsed, and a failure keeps the original. A config rule may route it through the local
     * proxy, and an m3u8 URL is played as the P2P result. Otherwise it uses the mirror URL, the
     * P2P URL for types 1, 2 or non-parser sources, or the parsed realUrl when present. Only this
     * last path applies the decodeType 3 rule.
     */
    public final PlayRequest buildPlayRequest(LiveSourceUrl source) {
        PlayRequest result = new PlayRequest();

        if (source == null || TextUtils.isEmpty(source.url)) {
            // A null or empty source yields a request with an empty URL.
            return result;
        }

        String p2pUrl = source.url;
        if (result.p2pEnabled) {
            try {
                P2pEngine.getInstance().stopP2p();
                p2pUrl = P2pEngine.getInstance().parseStreamUrl(source.url);
                if (!TextUtils.isEmpty(p2pUrl)) {
                    Log.e("debug", "live acc enabled");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DecodeConfigManager configManager = DecodeConfigManager.getInstance();
        DecodeConfig config = configManager.config;
        boolean useLocalProxy;
        if (config == null) {
            configManager.fetchConfigIfNeeded();
            useLocalProxy = false;
        } else {
            // Without a config this play skips the proxy and a fetch is requested for later.
            useLocalProxy = configManager.shouldUseLocalProxy(source.url, config.getLiveConfigList());
        }
        if (useLocalProxy) {
            result.url = MediaEncHelper.get(this)
                    .getLocalDownUrlWithParallelForVod(p2pUrl, 1, false, false);
            return result;
        }
        if (source.url != null && source.url.contains(".m3u8")) {
            result.url = p2pUrl;
            return result;
        }

        String url;
        if (!source.mirrorRelateUrl.isEmpty() &&
                !source.mirrorServerList.isEmpty()) {
            url = source.mirrorRelateUrl;
        } else if (source.sourceType == 1 || source.sourceType == 2 || !source.IsVParser()) {
            url = p2pUrl;
        } else {
            url = (source.realUrl == null || source.realUrl.length() <= 0)
                    ? p2pUrl : source.realUrl;
        }

        if (MainApp.decodeType == 3) {
            // In decodeType 3, only sourceType 21 decodes in hardware; every other type is forced
            // to software.
            if (source.sourceType == 21) {
                MainApp.isHardDecode = true;
                videoView.setIsHardDecode(true);
            } else {
                MainApp.isHardDecode = false;
                videoView.setIsHardDecode(false);
            }
        }

        result.url = url;
        return result;
    }

    /**
     * Plays a replay m3u8 over the current live view. It applies any per-URL decode rule, copies
     * currentSource so the live source keeps its URL, and resolves the copy through
     * buildPlayRequest. Unlike message 7, no extra headers are passed and the view is not
     * recreated.
     */
    public final void replayFrom(String m3u8Url) {
        if (TextUtils.isEmpty(m3u8Url)) {
            return;
        }

        DecodeConfigManager configManager = DecodeConfigManager.getInstance();
        DecodeConfig config = configManager.config;
        String decodeType;
        if (config == null) {
            configManager.fetchConfigIfNeeded();
            decodeType = "";
        } else {
            decodeType = configManager.findDecodeType(m3u8Url, config.getLiveConfigList());
        }
        if ("soft".equals(decodeType)) {
            MainApp.isHardDecode = false;
            videoView.setIsHardDecode(false);
        } else if ("hard".equals(decodeType)) {
            MainApp.isHardDecode = true;
            videoView.setIsHardDecode(true);
        }

        // The decode rule above is applied even when there is no current source to replay.
        if (currentSource == null) {
            return;
        }
        LiveSourceUrl temp = currentSource.copy();
        temp.setUrl(m3u8Url);
        PlayRequest params = buildPlayRequest(temp);
        videoView.setVideoURI(Uri.parse(params.url));
        videoView.start();
    }

    /**
     * Plays a source after hiding the loading dialog. For a dlbt stream, the current session is
     * first stopped by LiveStopTask on the single-thread executor, and playUrl runs as that task's
     * follow-up.
     */
    public final void playSource(LiveSourceUrl source) {
        if (source == null) {
            return;
        }
        hideLoading();

        if (isDlbtSource()) {
            Runnable nextAction = () -> playUrl(source);
            new LiveStopTask(this, nextAction).executeOnExecutor(executor, new Void[0]);
            return;
        }

        playUrl(source);
    }

    /**
     * Hides the ad banner, then either plays at once when live ads are off or lets LiveAdLoader
     * run the play callback; the channel name passed to it is "Unknown" when no channel is
     * selected.
     */
    public final void playAfterAd(LiveSourceUrl source, boolean isLoginExpired) {
        if (adBanner != null) {
            adBanner.setVisibility(View.GONE);
        }

        Runnable doPlay = new Runnable() {
            @Override
            public void run() {
                playSource(source);
            }
        };

        if (!MainApp.liveAdEnabled) {
            doPlay.run();
        } else {
            String channelName = hasCurrentChannel() ? channels.get(channelIndex).getName() : "Unknown";
            if (adLoadTask != null) {
                adLoadTask.cancel(true);
                adLoadTask = null;
            }
            adLoadTask = new LiveAdLoader(this, channelName, doPlay);
            adLoadTask.executeOnExecutor(MainApp.executor, new Void[0]);
        }
    }

    /**
     * Switches to an entry of another list, which may belong to another type. The channelIndex
     * parameter indexes channelList, and the field keeps the old position. With no password
     * needed, it posts message 51 and message 0 with code 3458 and shows the channel number.
     * Otherwise it opens a password dialog that is created once and reused.
     */
    public final void switchChannelInList(int channelIndex, List<LiveChannelInfo> channelList, String tid) {
        if (!hasCurrentChannel()) {
            return;
        }
        LiveChannelInfo currentChannel = channels.get(this.channelIndex);
        LiveChannelInfo targetChannel = channelList.get(channelIndex);
        targetChannel.getSourceUrl(targetChannel.getLastSource());
        // The tag travels on the EditText so the shared dialog knows which list and index to open
        // on success.
        ChannelTag tag = new ChannelTag(channelIndex, tid, channelList);

        if (!needsPasswordCheck(currentChannel, targetChannel)) {
            channelListPopup.currentTid = tid;
            channelListPopup.selectedChannelIndex = this.channelIndex;
            handler.sendEmptyMessage(51);
            Message msg = handler.obtainMessage(0);
            msg.arg1 = 3458;
            msg.obj = targetChannel;
            handler.sendMessage(msg);
            showChannelInfo(targetChannel);
            return;
        }

        if (switchPasswordDialog == null) {
            switchPasswordDialog = createPasswordDialog(this, tag, new CustomDialog.OnButtonClickListener() {
                @Override
                public void onAction(CustomDialog dialog, View v) {
                    EditText editText = dialog.getInputView();

                    if (editText != null && editText.getTag() instanceof ChannelTag) {
                        ChannelTag tag = (ChannelTag) editText.getTag();
                        String password = editText.getText().toString().trim();
                        LiveChannelInfo selectedChannel = tag.channels.get(tag.index);
                        selectedChannel.getSourceUrl(selectedChannel.getLastSource());
                        // Compared against the selected channel's type password; the dialog is
                        // cancelled before the result is acted on.
                        boolean correct = password.equals(getChannelPassword(selectedChannel));

                        dialog.cancel();

                        if (!correct) {
                            tipToast.show();
                            return;
                        }

                        channelListPopup.currentTid = tag.tid;
                        channelListPopup.selectedChannelIndex = LivePlayer.this.channelIndex;

                        handler.sendEmptyMessage(51);
                        Message msg = handler.obtainMessage(0);
                        msg.arg1 = 3458;
                        msg.obj = selectedChannel;
                        handler.sendMessage(msg);

                        showChannelInfo(selectedChannel);
                    }
                }
            });

            // Cancelling lets the channel list popup resume its auto-hide, and showing the dialog
            // pauses it so the list stays open during input.
            switchPasswordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    channelListPopup.scheduleHide();
                }
            });

            switchPasswordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    channelListPopup.cancelHide();
                }
            });
        }

        EditText editText = switchPasswordDialog.getInputView();
        if (editText != null) {
            editText.setText("");
            editText.setTag(tag);
            editText.requestFocus();
        }

        switchPasswordDialog.show();
    }

    /**
     * Last gate before ads and play. The password comes from the source owner's type, and a prompt
     * is skipped for codes 3457 and 3458, when no password exists, or after an earlier correct
     * entry. On the first check after firstPasswordCheck is set, a source of the current type
     * plays without asking. A correct entry unlocks the channel's first type id.
     */
    public final void verifyAndPlay(LiveSourceUrl source, PlayOption option, LiveChannelInfo channel) {
        // True unless a password was already shown and verified, which simplifies to
        // !passwordShown || !passwordVerified.
        boolean shouldShow = !passwordShown || passwordShown && !passwordVerified;
        String channelPassword = source != null && liveTypes != null
                ? getChannelPassword(source.getOwner())
                : null;

        if (!TextUtils.isEmpty(channelPassword)) {
            passwordShown = true;
        }

        if (option.code == 3457 || option.code == 3458
                || !shouldShow
                || TextUtils.isEmpty(channelPassword)) {
            playAfterAd(source, option.fromUser);
            return;
        }

        if (firstPasswordCheck) {
            firstPasswordCheck = false;
            if (source.getOwner() != null
                    && currentType != null
                    && source.getOwner().isBelongsToType(currentType.gettId())) {
                passwordVerified = true;
                playAfterAd(source, option.fromUser);
                return;
            }
        }

        // Cleared before prompting, so until the right password is entered the next source of a
        // locked type asks again.
        passwordVerified = false;

        passwordDialog = createPasswordDialog(this, channel, new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View v) {
                if (v == dialog.getPositiveButton()) {
                    String inputPassword = dialog.getInputView().getText().toString().trim();
                    // An empty entry leaves the dialog open; a wrong one shows the tip toast and
                    // also leaves it open.
                    if (TextUtils.isEmpty(inputPassword)) {
                        return;
                    }

                    if (!channelPassword.equals(inputPassword)) {
                        tipToast.show();
                        return;
                    }

                    String typeId = (channel.gettId() != null && channel.gettId().length > 0)
                            ? channel.gettId(0)
                            : "";
                    unlockedTids.add(typeId);
                    passwordVerified = true;
                    playAfterAd(source, option.fromUser);

                    EditText inputView = dialog.binding.editText;
                    if (inputView != null) {
                        inputView.setText("");
                    }
                } else {
                    passwordDialog.cancel();
                }
            }
        });

        passwordDialog.show();
    }

    /**
     * Loads the channel list for tid and selects vid. An empty list or a null first entry falls
     * back to the first type with channels and its first channel. A vid of -1 selects the first
     * channel. Example: type A is empty and B has three channels, so the first of B is selected.
     * If vid is missing from a non-empty list, channelIndex keeps its old value.
     */
    public final void loadChannelList(String tid, int vid) {
        if (channelRepo == null) {
            channelRepo = LiveDataHelper.getInstance(this);
        }

        channels = channelRepo.listChannels(tid);

        if (channels == null || channels.isEmpty() || channels.get(0) == null) {
            List<LiveTypeInfo> types = LiveDataHelper.getInstance(this).listTypes(this);
            for (LiveTypeInfo type : types) {
                List<LiveChannelInfo> typeChannels = channelRepo.listChannels(type.gettId());
                if (!typeChannels.isEmpty()) {
                    channels = typeChannels;
                    tid = type.gettId();
                    vid = typeChannels.get(0).getvId();
                    break;
                }
            }

            // With no channel in any type, the retry hint is shown and the list state stays as
            // loaded.
            if (channels == null || channels.isEmpty() || channels.get(0) == null) {
                showRetryHint();
                return;
            }
        } else if (vid == -1) {
            vid = channels.get(0).getvId();
        }

        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getvId() == vid) {
                channelIndex = i;
                currentVid = vid;

                channelListPopup.currentTid = tid;
                channelListPopup.selectedChannelIndex = i;
                channelListPopup.selectTypeById(tid, i, true);
                // Hook for subclasses, called only when the vid was found.
                onChannelLoaded(tid, channelIndex);
                break;
            }
        }

        refreshControlInfo();
    }

    /**
     * When VIP is enabled, channels other than vipType 1 need a VIP user. Otherwise a purchase
     * dialog appears. Confirming finishes the player and opens settings, and cancelling reloads
     * the list around the channel found by currentChannelNum if that is a different vid.
     */
    public final void checkVipThenPlay(LiveChannelInfo channel, LiveSourceUrl source, PlayOption option) {
        if (!MainApp.vipEnabled) {
            verifyAndPlay(source, option, channel);
            return;
        }

        if (channel == null || 1 == channel.getVipType()
                || MainApp.instance.isVip()) {
            verifyAndPlay(source, option, channel);
            return;
        }

        CommonDialog dialog = CommonDialog.newInstance(this, 2131821235, 2131821418);
        dialog.listener = new CommonDialog.DialogActionListener() {
            @Override
            public void onCancel() {
                if (!hasCurrentChannel()) {
                    return;
                }

                LiveChannelInfo ch = channels.get(channelIndex);
                LiveChannelInfo newChannel = channelRepo.findChannelByNum(currentChannelNum);
                if (newChannel == null || ch == null || newChannel.getvId() == ch.getvId()) {
                    return;
                }

                currentVid = newChannel.getvId();
                currentChannelNum = channels.get(channelIndex).getNum();
                loadChannelList(newChannel.gettId(0), newChannel.getvId());
            }

            @Override
            public void onConfirm() {
                LivePlayer.this.finish();
                SettingFragmentActivity.start(LivePlayer.this);
            }
        };

        dialog.show(getSupportFragmentManager(), "PurchaseVipDlg");
    }

    /**
     * Direction 1 moves to the next zoom mode and 2 to the previous; any other value keeps the
     * mode and only reapplies it and shows its name on the OSD.
     */
    public String changeAspect(int direction) {
        if (direction == 1) {
            aspectMode = ScaleMode.next(aspectMode);
        } else if (direction == 2) {
            aspectMode = ScaleMode.previous(aspectMode);
        }

        String modeName = AppHelper.getAspectRatioName(this, aspectMode);
        int scaledSize = getResources().getDimensionPixelSize(2131166250);

        videoView.setZoomMode(aspectMode.value);

        overlayParams.width = -2;
        overlayParams.height = -2;

        showOsd(modeName);
        return modeName;
    }

    public int getLayoutId() {
        return 2131493072;
    }

    /**
     * Replaces the video view with a new one on every play and registers this activity as its
     * listener. The live key is the first 16 characters of an MD5 over a prefix holding the first
     * 8 digits of the current milliseconds. For a 13-digit timestamp that prefix changes once
     * every 100 seconds.
     */
    public final void createVideoView() {
        playerContainer.removeAllViews();

        videoView = new DolitVideoView(this);
        videoView.setLive(true);

        ScaleMode savedMode = MainApp.scaleMode;
        videoView.setZoomMode(savedMode.value);

        String timeStr = String.valueOf(System.currentTimeMillis());
        if (timeStr.length() >= 8) {
            timeStr = timeStr.substring(0, 8);
        }
        String liveKey = Md5Util.md5String("time-" + timeStr + "/KEY_PLACEHOLDER").substring(0, 16);
        videoView.setLiveKey(liveKey);

        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        playerContainer.addView(videoView, params);

        if (videoView != null) {
            boolean useHard = false;
            // decodeType 0 keeps the flag chosen by earlier plays or errors, 1 and 3 force
            // hardware, 2 forces software, and any other value leaves the new view's default.
            switch (MainApp.decodeType) {
                case 0:
                    useHard = MainApp.isHardDecode;
                    break;
                case 1:
                case 3:
                    MainApp.isHardDecode = true;
                    videoView.setIsHardDecode(true);
                    return;
                case 2:
                    MainApp.isHardDecode = false;
                    break;
                default:
                    return;
            }
            videoView.setIsHardDecode(useHard);
        }
    }

    /**
     * Hides the control panel; a positive delay also records the hide start time and delay on the
     * panel.
     */
    public void showControl(int delay) {
        if (controlPanel == null) {
            return;
        }
        controlPanel.hide();
        if (delay > 0) {
            controlPanel.hideStartTime = System.currentTimeMillis();
            controlPanel.hideDelay = delay;
        }
    }

    /**
     * Builds the loading dialog, tip toast, control panel and channel popup, then reads the
     * intent's tid and vid and loads the channel list. The popup and the list must exist before
     * loadChannelList, which selects into the popup. Defaults to the first type when no tid is
     * given. It also creates the video view, starts the ad timers, registers for data updates and,
     * in pure-live mode, runs LivePlayerTask after 1 s.
     */
    public final void initPlayer() {
        loadingDialog = new Dialog(this, 2131886347);
        View loadingView = LayoutInflater.from(this).inflate(2131493109, null);
        TextView loadingText = (TextView) loadingView.findViewById(2131297057);

        loadingDialog.setContentView(loadingView);

        loadingText.setVisibility(View.GONE);

        if (tipToast == null) {
            tipToast = new IconToast(this);
            tipToast.setIconResource(2131231603);
            tipToast.setText(2131821020);
        }

        controlPanel = new LiveControl(this, handler);
        ChannelPopupWindow popup = new ChannelPopupWindow(this, handler);
        channelListPopup = popup;

        if (pop23FavoriteListenerList == null) {
            pop23FavoriteListenerList = new ArrayList<>();
        }
        if (!pop23FavoriteListenerList.contains(popup)) {
            pop23FavoriteListenerList.add(popup);
        }

        controlPanel.show(true);
        controlPanel.scheduleHide();

        channelListPopup.callback = new PlayerWrapper(this);
        gestureEnabled = true;

        // Stream 3 is AudioManager.STREAM_MUSIC; its maximum bounds swipe volume changes.
        maxVolume = audioManager.getStreamMaxVolume(3);

        Intent intent = getIntent();
        String tid = intent.getStringExtra("tid");
        int vid = intent.getIntExtra("vid", -1);

        List<LiveTypeInfo> types = LiveDataHelper.getInstance(this).listTypes(this);
        liveTypes = types;

        if (tid == null && !types.isEmpty() && liveTypes.get(0) != null) {
            tid = liveTypes.get(0).gettId();
        }

        skipAd = intent.getBooleanExtra("skipLiveAD", false);

        loadChannelList(tid, vid);

        MainApp.saveBoolean("Live_Playing_state", true);
        stallCheck = new StallChecker(this);

        createVideoView();

        if (MainApp.liveAdEnabled) {
            adTimer = new Timer();
            // PeriodicAdTask first runs after 10 minutes and then every 10 minutes;
            // ReportTimerTask runs at once and then every 10 minutes. onDestroy cancels the timer.
            adTimer.schedule(new PeriodicAdTask(this), 600000L, 600000L);
            adTimer.schedule(new ReportTimerTask(this), 0L, 600000L);
        }

        MainApp.addActivity(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.ViviTV.v1.LIVE_DATA_UPDATE_SUCCEED_PERIOD");
        LocalBroadcastManager.getInstance(this).registerReceiver(liveDataReceiver, filter);

        if (GlobalConfigHelper.get().getConfig().isIsPureLive()) {
            handler.postDelayed(new LivePlayerTask(this), 1000L);
        }
    }

    /**
     * Two-step exit: the second press while exitArmed is false hides loading, releases playback
     * and finishes the activity.
     */
    public void handleBackExit() {
        if (exitArmed) {
            // first back press only warns, a second one within two seconds exits
            exitArmed = false;
            IconToast toast = new IconToast(this);
            toast.setText(2131821431);
            boolean tvMode = MainApp.tvMode;
            toast.setIconResource(2131231602);
            toast.show();
            handler.postDelayed(exitDisarm, 2000L);
        } else {
            hideLoading();
            MainApp.releasePlayback();
            finish();
        }
    }

    /**
     * Flips the current channel's favourite flag in the repository and in memory, updates the menu
     * label, shows a toast, then notifies every listener from the last to the first with the new
     * state.
     */
    public void toggleFavorite() {
        if (!hasCurrentChannel()) {
            return;
        }

        if (channelMenu == null) {
            channelMenu = createMenu();
        }

        IconToast toast;
        if (channels.get(channelIndex).isFavorite()) {
            channelRepo.setFavorite(channels.get(channelIndex).getvId(), false);
            channels.get(channelIndex).setFavorite(false);
            channelMenu.setFavoriteText(getString(2131821198));

            toast = new IconToast(this);
            toast.setDuration(1);
            toast.setIconResource(2131231601);
            toast.setMessageText(channels.get(channelIndex).getName() + getString(2131820731));
            toast.show();
        } else {
            channelRepo.setFavorite(channels.get(channelIndex).getvId(), true);
            channels.get(channelIndex).setFavorite(true);
            channelMenu.setFavoriteText(getString(2131820752));

            toast = new IconToast(this);
            toast.setDuration(1);
            toast.setIconResource(2131231603);
            toast.setMessageText(channels.get(channelIndex).getName() + getString(2131820730));
            toast.show();
        }

        if (!hasCurrentChannel()) {
            return;
        }
        if (pop23FavoriteListenerList == null
                || pop23FavoriteListenerList.size() == 0
                || pop23FavoriteListenerList.get(0) == null) {
            return;
        }

        LiveChannelInfo currentChannel = channels.get(channelIndex);
        for (int currentIndex = pop23FavoriteListenerList.size() - 1; currentIndex >= 0; currentIndex--) {
            pop23FavoriteListenerList.get(currentIndex)
                    .onFavoriteChanged(currentChannel, currentChannel.isFavorite());
        }
    }

    /**
     * Builds a stats record with p "l-" plus the vid and s as a state letter: "e" when not in the
     * foreground, "o" while playing, otherwise playState, or "b" when that is empty. c is
     * playCount. Any exception, such as a missing video view, yields null.
     */
    @Override
    public StatsReporter.ReportRecord createRecord(StatsReporter reporter) {
        try {
            StatsReporter.ReportRecord record = new StatsReporter.ReportRecord();
            record.pValue = "l-" + this.currentVid;
            String state;
            if (!this.isForeground) {
                state = "e";
            } else if (this.videoView.isPlaying()) {
                state = "o";
            } else if (!TextUtils.isEmpty(this.playState)) {
                state = this.playState;
            } else {
                state = "b";
            }

            record.sValue = state;
            record.cValue = String.valueOf(this.playCount);
            record.tValue = "t";
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Error path; every branch returns true. Dlbt streams trigger a service check at most every 15
     * s, and a queued play message makes the error be ignored. Otherwise playback is released and
     * the panel shown. Replay reloads the replay URL at the failed position, flipping decoding in
     * auto mode. Live playback may flip decoding, then tries the next source, at once when online
     * or after 6 s.
     */
    @Override
    public boolean onError(Object player, int what, int extra, long position) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Log.e("onError:", "[" + format.format(date) + "] " + "DecodeType:" + String.valueOf(MainApp.decodeType)
                + ",IsHard:" + String.valueOf(MainApp.isHardDecode) + ", info: " + String.valueOf(what)
                + ",extra:" + String.valueOf(extra) + ",currentPosition:" + String.valueOf(position));
        if (this.isDlbtSource()) {
            MainApp app = MainApp.instance;
            if (System.currentTimeMillis() - app.lastServiceCheckTime >= 15000L) {
                new ServiceCheckTask(app).executeOnExecutor(MainApp.executor, new Void[0]);
            }
        }

        // A pending message 7 means a new source is already on its way, so the error from the old
        // one is dropped.
        if (this.handler.hasMessages(7)) {
            return true;
        }
        if (this.videoView != null) {
            this.videoView.release();
        }

        MainApp.releasePlayback();
        if (!this.controlPanel.isShown()) {
            this.controlPanel.show(true);
        }

        this.loadStartTime = System.currentTimeMillis();
        if (this.replayMode) {
            if (MainApp.decodeType == 0) {
                MainApp.isHardDecode = !MainApp.isHardDecode;
                this.videoView.setIsHardDecode(MainApp.isHardDecode);
            }

            this.pendingSeek = position;
            this.replayFrom(this.replayUrl);
            return true;
        }

        if (MainApp.decodeType == 0) {
            boolean isUdp = this.currentSource != null && this.currentSource.getUrl() != null
                    && this.currentSource.getUrl().startsWith("udp://");
            boolean decoderError = what == 1 || what == 2 || what == 0 || what == -700004;

            // hard decoding falls back to soft only on decoder errors or udp sources, soft always switches back
            boolean hard = MainApp.isHardDecode;
            if (hard && (decoderError || isUdp) || !hard) {
                MainApp.isHardDecode = !hard;
            }

            Log.e("ViviTV/LivePlayer", "change to IsHardDecode:" + MainApp.isHardDecode);
            this.videoView.setIsHardDecode(MainApp.isHardDecode);
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            this.nextSource();
        } else {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LivePlayer.this.nextSource();
                }
            }, 6000L);
        }

        return true;
    }

    /**
     * Created on first use with auto-dismiss off, so seek gestures and keys must dismiss it
     * through dismissSeekPopup.
     */
    public final ToastPopup getSeekPopup() {
        if (seekPopup == null) {
            seekPopup = new ToastPopup(this);
            seekPopup.autoDismiss = false;
            seekPopup.setIcon(2131231356);
        }

        return seekPopup;
    }

    /**
     * Returns from replay to the live stream by replaying currentSource and clearing replay state;
     * it does nothing when not replaying.
     */
    public final void resumeReplay() {
        if (!replayMode || currentSource == null) {
            return;
        }
        playSource(currentSource);
        replayMode = false;
        replayBadge.setVisibility(View.GONE);
        replayOffset = 0L;
    }

    /**
     * On prepare, hides loading and reapplies the zoom mode. Stores the channel's last source in
     * its LiveRecode, shows the load time, and resumes a pending replay position. Marks the play
     * as started for stats and reports "start".
     */
    @Override
    public void onPrepared(Object player, int code, int errorType) {
        Log.i("ViviTV/LivePlayer", "onPrepared-----------");
        hideLoading();

        videoView.setZoomMode(aspectMode.value);
        playStartTime = System.currentTimeMillis();

        if (hasCurrentChannel()) {
            int currentVid = channels.get(channelIndex).getvId();
            int expectedSource = channels.get(channelIndex).getLastSource();

            List records = ActiveRecord.find(LiveRecode.class, " vid = ?", String.valueOf(currentVid));
            LiveRecode record;
            if (records != null && records.size() > 0) {
                record = (LiveRecode) records.get(0);
            } else {
                record = new LiveRecode();
                record.setVid(currentVid);
            }
            record.setLastsource(expectedSource);
            record.save();
        }

        controlPanel.setCWTime(
                new DecimalFormat("#.#").format((System.currentTimeMillis() - loadStartTime) / 1000.0F)
                        + getString(2131821318));
        controlPanel.setState(1);

        // While the channel-switch ads have not finished, the prepared stream stays paused. Their
        // listener starts it when they end.
        if (playerHelper != null && !playerHelper.finished) {
            videoView.pause();
        }

        if (replayMode && pendingSeek > 0) {
            videoView.seekTo(pendingSeek);
            pendingSeek = 0L;
        }

        if (playCount == 0) {
            playCount = 1;
        }
        playState = "s";

        if (hasCurrentChannel()) {
            PlayStatisticsReporter.getInstance()
                    .reportLive(channels.get(channelIndex).getvId(), "start");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the retry button is handled; LiveRetryTask runs on the shared executor.
        if (view == retryButton) {
            new LiveRetryTask(this).executeOnExecutor(MainApp.executor, new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 128 is FLAG_KEEP_SCREEN_ON, keeping the screen awake during playback.
        getWindow().addFlags(128);

        setContentView(getLayoutId());
        rootLayout = (RelativeLayout) findViewById(2131297389);

        countdownLayout = (RelativeLayout) findViewById(2131297430);
        countdownLayout.setVisibility(View.GONE);

        aspectMode = MainApp.scaleMode;

        currentActivity = this;

        contentView = LayoutInflater.from(this).inflate(2131493191, null);

        marqueeTitle = (EnhancedMarqueeTextView) findViewById(2131297765);

        adBanner = (ImageView) findViewById(2131296884);
        middleAdImage = (ImageView) findViewById(2131296900);
        middleAdView = findViewById(2131296901);

        logoView = (ImageView) findViewById(2131296919);

        channelNumView = (TextView) findViewById(2131297920);

        playerContainer = (FrameLayout) findViewById(2131296725);

        WindowManager wm = (WindowManager) getSystemService("window");
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.gravity = Gravity.RIGHT | Gravity.TOP;
        overlayParams.type = 1000;
        overlayParams.format = -2;
        overlayParams.width = -2;
        overlayParams.height = -2;
        overlayParams.y = 50;
        overlayParams.x = 50;
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        audioManager = (AudioManager) getSystemService("audio");

        retryButton = (Button) findViewById(2131296500);
        retryButton.setText(2131821252);
        retryButton.setOnClickListener(this);

        replayBadge = (TextView) findViewById(2131297921);
        replayBadge.setVisibility(View.INVISIBLE);

        channelRepo = LiveDataHelper.getInstance(this);

        try {
            // A failed count is treated as no stored types.
            liveTypeCount = ActiveRecord.count(LiveTypeInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            liveTypeCount = 0L;
        }

        // With no stored types, the data is reloaded by LiveRetryTask and initPlayer is skipped;
        // onStart then returns early because liveTypeCount is 0.
        if (liveTypeCount == 0L) {
            new LiveRetryTask(this).executeOnExecutor(MainApp.executor, new Void[0]);
            return;
        }

        setDialogKeyListener(this);
        initPlayer();

        if (MainApp.autoCheckUpdate) {
            UpdateChecker2.checkForUpdate(this, false);
        }
    }

    /**
     * Tears down in order: ad timer and schedulers, broadcast receiver and playing flag,
     * remembered channel, popups and panel callbacks, video view and stall check. Last it stops
     * P2P and queues a stop task whose follow-up shuts down the single-thread executor, so that
     * task still runs.
     */
    @Override
    public void onDestroy() {
        Log.i("ViviTV/LivePlayer", "----------------onDestroy-----------------");
        if (adTimer != null) {
            adTimer.cancel();
        }

        StatsReporter.finishSafely(playerHelper);
        StatsReporter.finishSafely(reporterPrimary);
        StatsReporter.finishSafely(reporterTertiary);

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveDataReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainApp.saveBoolean("Live_Playing_state", false);

        if (this.hasCurrentChannel()) {
            // For a channel in a password type, the saved vid is the first channel of the first
            // type without a password that has channels; if none exists, nothing new is saved.
            if (!TextUtils.isEmpty(this.getChannelPassword(this.channels.get(this.channelIndex)))) {
                // remember a channel of a type without password instead of the locked one
                for (LiveTypeInfo type : this.liveTypes) {
                    if (!TextUtils.isEmpty(type.getPassword())) {
                        continue;
                    }
                    List<LiveChannelInfo> typeChannels = this.channelRepo.listChannels(type.gettId());
                    if (typeChannels.size() > 0) {
                        MainApp.saveLastLiveVid(typeChannels.get(0).getvId());
                        break;
                    }
                }
            } else {
                MainApp.saveLastLiveVid(this.channels.get(this.channelIndex).getvId());
            }
        }

        dismissSeekPopup();
        if (this.controlPanel != null) {
            this.showControl(0);
            LiveControl panel = this.controlPanel;
            panel.handler.removeCallbacks(panel.hideRunnable);
            panel.handler.removeCallbacks(panel.refreshRunnable);
            panel.clock.stop();
        }

        if (this.videoView != null) {
            this.videoView.release();
        }
        if (channelMenu != null && channelMenu.isShowing()) {
            channelMenu.dismiss();
        }

        if (this.channelListPopup != null && this.channelListPopup.isShowing()) {
            this.channelListPopup.dismiss();
            ChannelPopupWindow popup = this.channelListPopup;
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup.handler.removeCallbacks(popup.hideRunnable);
        }

        this.handler.removeCallbacks(this.stallCheck);

        P2pEngine.getInstance().stopP2p();
        Runnable shutdown = new Runnable() {
            @Override
            public void run() {
                executor.shutdown();
            }
        };
        new LiveStopTask(this, shutdown).executeOnExecutor(this.executor, new Void[0]);

        super.onDestroy();
    }

    /**
     * Back while replaying opens a confirm dialog instead of exiting. Centre and enter open the
     * channel list, and menu toggles the channel menu. Up and down step channels in a direction
     * set by MainApp.liveUd. Left and right seek when time-shift is on, or else change volume or
     * source as set by MainApp.liveLr. Key codes 186, 183/17, 184/18 and 185 open the remembered
     * channel number, toggle favourite, toggle the panel and cycle zoom.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && this.replayMode) {
            CustomDialog.Builder builder = new CustomDialog.Builder();
            builder.context = this;
            builder.message = this.getText(2131820671);
            builder.negativeText = builder.context.getText(2131820701);
            builder.neutralText = builder.context.getText(2131820817);
            builder.positiveText = builder.context.getText(2131821141);
            builder.neutralListener = new ExitClickListener(this);
            builder.positiveListener = new FinishOnClickListener(this);
            CustomDialog confirmDialog = new CustomDialog(builder.context);
            confirmDialog.setCancelable(true);
            confirmDialog.setOnCancelListener(null);
            confirmDialog.setOnDismissListener(null);
            confirmDialog.setOnShowListener(builder.showListener);
            confirmDialog.builder = builder;
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getRepeatCount() == 0) {
            sendSwitchRequest();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            toggleChannelMenu();
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP
                    && event.getRepeatCount() == 0) {
                // A liveUd of 0 makes up the next channel; any other value reverses both keys.
                if (MainApp.liveUd == 0) {
                    nextChannel();
                } else {
                    prevChannel();
                }
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && event.getRepeatCount() == 0) {
                if (MainApp.liveUd == 0) {
                    prevChannel();
                } else {
                    nextChannel();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (MainApp.timeshiftEnabled) {
                    handleSeekKey(event);
                    return true;
                }

                if (MainApp.liveLr == 0) {
                    adjustVolume(0);
                } else {
                    prevSource();
                }

                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (MainApp.timeshiftEnabled) {
                    handleSeekKey(event);
                    return true;
                }

                if (MainApp.liveLr == 0) {
                    adjustVolume(1);
                } else {
                    nextSource();
                }

                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 186) {
                // Only a positive remembered number is looked up; showChannelInfoDialog may then
                // ask for the type password.
                if (this.currentChannelNum > 0) {
                    LiveChannelInfo channel = this.channelRepo.findChannelByNum(this.currentChannelNum);
                    this.failCount = 0;
                    this.showChannelInfoDialog(channel);
                }

                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == 183 || keyCode == 17)) {
                if (!this.controlPanel.isShown()) {
                    this.toggleFavorite();
                }

                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == 184 || keyCode == 18)) {
                if (this.controlPanel.isShown()) {
                    this.hideControlIfShown();
                } else {
                    this.controlPanel.show(true);
                }

                return true;
            }
            if (keyCode == 185) {
                this.changeAspect(1);
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.consumeBack()) {
                    return true;
                }

                // Back first hides a visible panel; only with the panel hidden and the activity in
                // the foreground does it reach the two-step exit.
                if (this.controlPanel != null && this.controlPanel.isShown()) {
                    this.showControl(3000);
                } else if (this.isForeground) {
                    this.handleBackExit();
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the watch stop time, pauses the video and the ad schedulers, and reports "end" for the
     * current channel.
     */
    @Override
    public void onPause() {
        Log.i("ViviTV/LivePlayer", "-------------onPause------------");
        if (this.playStartTime != 0L) {
            this.playStopTime = System.currentTimeMillis();
        }

        if (this.videoView != null) {
            this.videoView.pause();
        }

        if (this.reporterPrimary != null) {
            this.reporterPrimary.paused = true;
        }

        if (this.playerHelper != null) {
            this.playerHelper.paused = true;
        }

        if (this.hasCurrentChannel()) {
            PlayStatisticsReporter.getInstance().reportLive(this.channels.get(this.channelIndex).getvId(), "end");
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("ViviTV/LivePlayer", "--------------onResume----------");
        // Channels of a password type do not resume automatically when the surface is recreated.
        if (this.hasCurrentChannel() && !TextUtils.isEmpty(this.getChannelPassword(this.channels.get(this.channelIndex)))) {
            this.videoView.setAutoPlayAfterSurfaceCreated(false);
        }

        // While a countdown runs, the video is not restarted; the countdown's last tick reloads
        // the channel.
        if (!this.countdownActive && this.videoView != null) {
            this.videoView.start();
        }

        super.onResume();
        if (this.reporterPrimary != null) {
            this.reporterPrimary.paused = false;
        }

        if (this.playerHelper != null) {
            this.playerHelper.paused = false;
        }
    }

    /**
     * Clears type unlocks, then replays the current channel unless no data is stored or a replay
     * is active.
     */
    @Override
    public void onStart() {
        Log.i("ViviTV/LivePlayer", "------------onStart-------------");
        super.onStart();
        if (this.unlockedTids != null) {
            this.unlockedTids.clear();
        }

        if (this.liveTypeCount <= 0L || this.replayMode) {
            return;
        }

        if (!this.skipAd) {
            boolean tvMode = MainApp.tvMode;
        }

        this.reloadCurrentChannel();
    }

    /**
     * Gestures are measured from the touch-down point. A tap (gestureMode still 0 on release)
     * above the bottom quarter opens the channel menu on the right half and the channel list on
     * the left; in the bottom quarter it hides the panel. Moves with a vertical-to-horizontal
     * ratio over 2 set volume or brightness. Time-shift mode seeks horizontally; otherwise
     * handleVerticalSwipe changes source.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (this.screenMinSize == 0) {
            this.screenMinSize = Math.min(dm.widthPixels, dm.heightPixels);
        }

        float diffY = event.getRawY() - this.touchStartY;
        float diffX = event.getRawX() - this.touchStartX;
        float ratio = Math.abs(diffY / diffX);
        // Horizontal distance in centimetres: 320 px at an xdpi of 320 is 2.54 cm.
        float diffCm = diffX / dm.xdpi * 2.54F;
        switch (event.getAction()) {
            case 0:
                this.gestureMode = 0;
                this.startVolume = (float) this.audioManager.getStreamVolume(3);
                this.touchStartX = event.getRawX();
                this.touchStartY = event.getRawY();
                break;
            case 1:
                this.touchStartX = event.getRawX();
                this.touchStartY = event.getRawY();
                if (this.gestureMode == 0) {
                    if (this.isEdgeTouch(dm)) {
                        return true;
                    }

                    if (this.touchStartY < (float) (dm.heightPixels * 3 / 4)) {
                        if (this.touchStartX > (float) (dm.widthPixels / 2)) {
                            this.onRightTap();
                        } else {
                            this.onLeftTap();
                        }
                    } else {
                        this.onBottomSwipe();
                    }
                }

                if (this.gestureMode == 4) {
                    // A finished seek gesture is committed on release, then the seek state is
                    // cleared and the popup dismissed.
                    this.commitSeek();
                }

                this.seekDelta = 0L;
                this.seekStartX = 0.0F;
                this.dismissSeekPopup();
                break;
            case 2:
                if (ratio > 2.0F) {
                    // vertical swipe: volume on the right half, brightness on the left half
                    if (!this.gestureEnabled || this.touchStartX > (float) (dm.widthPixels / 2)) {
                        if (this.gestureMode == 0 || this.gestureMode == 1) {
                            // Volume offset scales the vertical distance to the full volume range.
                            // Example: screenMinSize 1080 and maxVolume 15, an upward swipe of 216
                            // px gives diffY -216 and offset 3. The result is startVolume plus 3,
                            // kept between 0 and the maximum.
                            int offset = -((int) (diffY / (float) this.screenMinSize * (float) this.maxVolume));
                            int current = (int) Math.min(Math.max(this.startVolume + (float) offset, 0.0F),
                                    (float) this.maxVolume);
                            // An offset of 0 changes nothing and keeps the gesture undecided.
                            if (offset != 0) {
                                this.audioManager.setStreamVolume(3, current, 0);
                                this.gestureMode = 1;
                                int marginPx = this.getResources().getDimensionPixelSize(2131166251);
                                this.showOsd(this.getString(2131821528)
                                        + "\u00a0" + Integer.toString(current));
                            }
                        }
                    }

                    if (this.gestureEnabled && this.touchStartX < (float) (dm.widthPixels / 2)) {
                        if (this.gestureMode == 0 || this.gestureMode == 2) {
                            if (this.brightnessSaved) {
                                float systemBrightness;
                                try {
                                    systemBrightness = (float) Settings.System.getInt(this.getContentResolver(), "screen_brightness") / 255.0F;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    systemBrightness = 0.01F;
                                }

                                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                                lp.screenBrightness = systemBrightness;
                                this.getWindow().setAttributes(lp);
                                this.brightnessSaved = false;
                            }

                            this.gestureMode = 2;
                            // A full-screen-side swipe changes brightness by 0.07. The level stays
                            // between 0.01 and 1.0, and the OSD shows it on a 0 to 15 scale, so
                            // 0.5 shows as 8.
                            float brightnessDelta = -diffY / (float) this.screenMinSize * 0.07F;
                            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                            lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + brightnessDelta, 0.01F), 1.0F);
                            this.getWindow().setAttributes(lp);
                            int marginPx = this.getResources().getDimensionPixelSize(2131166251);
                            this.showOsd(this.getString(2131820691)
                                    + "\u00a0" + Math.round(lp.screenBrightness * 15.0F));
                        }
                    }
                }

                if (MainApp.timeshiftEnabled) {
                    float swipeX = event.getRawX() - this.touchStartX;
                    int minSwipe = this.getResources().getDimensionPixelOffset(2131165466);
                    // A seek needs a mostly horizontal move (ratio at most 1.2) at least the
                    // minimum swipe offset long, and the gesture must be undecided or already
                    // seeking.
                    if (!(ratio > 1.2F) && !(Math.abs(swipeX) < (float) minSwipe) && event.getAction() == 2
                            && (this.gestureMode == 0 || this.gestureMode == 4)) {
                        if (this.seekStartX == 0.0F) {
                            this.seekStartX = diffX;
                        }

                        this.gestureMode = 4;
                        // Every density-independent pixel past the start point is 8 s. Example: 30
                        // dp to the left gives -240000 ms, four minutes back.
                        this.seekDelta = (long) ((diffX - this.seekStartX) / this.getResources().getDisplayMetrics().density * 8000.0F);
                        // Forward seeks are allowed only while replaying and are capped at the
                        // duration left in the replay stream; on the live stream they are zeroed.
                        if (this.seekDelta >= 0L) {
                            if (this.replayOffset <= 0L) {
                                this.seekDelta = 0L;
                            } else {
                                try {
                                    long maxSeek = this.videoView.getDuration() - this.videoView.getCurrentPosition();
                                    if (this.seekDelta >= maxSeek) {
                                        this.seekDelta = maxSeek;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    this.dismissSeekPopup();
                                    return this.gestureMode != 0;
                                }
                            }
                        }

                        long displayDelta = this.seekDelta;
                        this.getSeekPopup().setIcon(displayDelta <= 0L ? 2131231356 : 2131231363);
                        String timeText = ConfigStore.formatDuration(this.seekDelta, true, this.getString(2131821474), this.getString(2131821475), this.getString(2131821476), true);
                        this.getSeekPopup().setMessage(timeText);
                        if (!this.getSeekPopup().isShowing()) {
                            this.getSeekPopup().showAtLocation(this.rootLayout, 17, 0, 0);
                        }
                    }
                } else {
                    this.handleVerticalSwipe(ratio, diffCm);
                }
                break;
            case 3:
                this.seekDelta = 0L;
                this.seekStartX = 0.0F;
                this.dismissSeekPopup();
                break;
        }

        return this.gestureMode != 0;
    }

    /**
     * Steps music volume by one; flag 1 is FLAG_SHOW_UI, so the system volume bar appears.
     */
    public final void adjustVolume(int direction) {
        AudioManager manager = (AudioManager) this.getSystemService("audio");
        if (direction == 0) {
            manager.adjustStreamVolume(3, -1, 1);
        } else if (direction == 1) {
            manager.adjustStreamVolume(3, 1, 1);
        }
    }

    /**
     * Closes the channel list if it is open, otherwise opens it on the current channel.
     */
    public boolean onLeftTap() {
        if (this.channelListPopup != null) {
            if (this.channelListPopup.isShowing()) {
                this.channelListPopup.dismiss();
            } else {
                this.sendSwitchRequest();
            }
        }
        return true;
    }

    /**
     * Hook for subclasses, called by loadChannelList once the requested vid is selected.
     */
    public void onChannelLoaded(String tid, int index) {
    }

    /**
     * Saves the watch record and moves to the next channel, or past the last one to index 0 of the
     * next type with channels, searching forward from the popup's selected type and then from the
     * first type. Nothing happens when no such type is found. The switch goes through
     * switchChannelInList, so a password type still asks.
     */
    public final void nextChannel() {
        if (!this.hasCurrentChannel()) {
            return;
        }
        int targetIndex = 0;
        this.failCount = 0;
        if (this.playStartTime != 0L) {
            this.playStopTime = System.currentTimeMillis();
            this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
        }

        String channelType = this.channelListPopup.getCurrentTypeId();
        List<LiveChannelInfo> channelList;
        if (this.channelIndex < this.channels.size() - 1) {
            this.currentChannelNum = this.channels.get(this.channelIndex).getNum();
            targetIndex = this.channelIndex + 1;
            channelList = this.channels;
        } else {
            // last channel of the type: move on to the next type that has channels
            ChannelPopupWindow popup = this.channelListPopup;
            ChannelPopupWindow.TypeChannels found = null;
            if (popup.types != null && popup.types.size() != 0) {
                int selectedIndex = popup.selectedTypeIndex + 1;
                if (selectedIndex > popup.types.size() - 1) {
                    selectedIndex = 0;
                }

                for (int nextIndex = selectedIndex; nextIndex < popup.types.size(); nextIndex++) {
                    LiveTypeInfo type = popup.types.get(nextIndex);
                    List<LiveChannelInfo> typeChannels = popup.getChannels(String.valueOf(type.gettId()));
                    if (typeChannels.size() > 0) {
                        found = new ChannelPopupWindow.TypeChannels(type, typeChannels);
                        break;
                    }
                }

                if (found == null) {
                    for (int nextIndex = 0; nextIndex < selectedIndex - 1; nextIndex++) {
                        LiveTypeInfo type = popup.types.get(nextIndex);
                        List<LiveChannelInfo> typeChannels = popup.getChannels(type.gettId());
                        if (typeChannels.size() > 0) {
                            found = new ChannelPopupWindow.TypeChannels(type, typeChannels);
                            break;
                        }
                    }
                }
            }

            if (found == null) {
                return;
            }

            channelType = found.type.gettId();
            Log.e(this.getClass().getSimpleName(), "tidTo:" + channelType);
            channelList = found.channels;
        }

        this.switchChannelInList(targetIndex, channelList, channelType);
    }

    /**
     * On a channel with one source, counts a failure and restarts source 0. Otherwise it clears
     * the count and advances lastSource, wrapping to 0: three sources at index 2 go back to 0.
     * Both paths save the watch record first and then pass through the VIP and password gates.
     */
    public void nextSource() {
        if (this.hasCurrentChannel()) {
            LiveChannelInfo catInfo = this.channels.get(this.channelIndex);
            LiveSourceUrl url;
            PlayOption opt;
            if (catInfo.getLiveSources().length <= 1) {
                ++this.failCount;
                if (this.playStartTime != 0L) {
                    this.playStopTime = System.currentTimeMillis();
                    this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
                }

                url = catInfo.getSourceUrl(0);
                opt = new PlayOption(false, 0);
            } else {
                this.failCount = 0;
                if (this.playStartTime != 0L) {
                    this.playStopTime = System.currentTimeMillis();
                    this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
                }

                if (catInfo.getLastSource() < catInfo.getLiveSources().length - 1) {
                    int nextIndex = catInfo.getLastSource() + 1;
                    catInfo.setLastSource(nextIndex);
                    url = catInfo.getSourceUrl(nextIndex);
                    opt = new PlayOption(false, 0);
                } else {
                    catInfo.setLastSource(0);
                    url = catInfo.getSourceUrl(catInfo.getLastSource());
                    opt = new PlayOption(false, 0);
                }
            }

            this.checkVipThenPlay(catInfo, url, opt);
        }
    }

    /**
     * Mirror of nextChannel: steps back one channel, or before the first one to the last channel
     * of the previous type with channels, searching backward from the selected type and then from
     * the last type.
     */
    public final void prevChannel() {
        if (this.hasCurrentChannel()) {
            LiveChannelInfo catInfo = this.channels.get(this.channelIndex);
            List<LiveChannelInfo> list;
            if (this.playStartTime != 0L) {
                this.playStopTime = System.currentTimeMillis();
                this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
            }

            String channelType = this.channelListPopup.getCurrentTypeId();
            int targetIndex;
            if (this.channelIndex > 0) {
                this.currentChannelNum = this.channels.get(this.channelIndex).getNum();
                targetIndex = this.channelIndex - 1;
                list = this.channels;
            } else {
                // first channel of the type: move back to the previous type that has channels
                ChannelPopupWindow popup = this.channelListPopup;
                ChannelPopupWindow.TypeChannels found = null;
                if (popup.types != null && popup.types.size() != 0) {
                    int selectedIndex = popup.selectedTypeIndex - 1;
                    if (selectedIndex < 0) {
                        selectedIndex = popup.types.size() - 1;
                    }

                    for (int prevIndex = selectedIndex; prevIndex >= 0; --prevIndex) {
                        LiveTypeInfo type = popup.types.get(prevIndex);
                        List<LiveChannelInfo> typeChannels = popup.getChannels(type.gettId());
                        if (typeChannels.size() > 0) {
                            found = new ChannelPopupWindow.TypeChannels(type, typeChannels);
                            break;
                        }
                    }

                    if (found == null) {
                        for (int prevIndex = popup.types.size() - 1; prevIndex > selectedIndex + 1; --prevIndex) {
                            LiveTypeInfo type = popup.types.get(prevIndex);
                            List<LiveChannelInfo> typeChannels = popup.getChannels(type.gettId());
                            if (typeChannels.size() > 0) {
                                found = new ChannelPopupWindow.TypeChannels(type, typeChannels);
                                break;
                            }
                        }
                    }
                }

                if (found == null) {
                    return;
                }

                channelType = found.type.gettId();
                list = found.channels;
                targetIndex = list.size() - 1;
            }

            this.switchChannelInList(targetIndex, list, channelType);
        }
    }

    /**
     * Steps lastSource back, wrapping from 0 to the last source. Example: three sources at 0 move
     * to 2. A single-source channel at 0 counts a failure and restarts source 0 instead.
     */
    public void prevSource() {
        if (this.hasCurrentChannel()) {
            LiveChannelInfo catInfo = this.channels.get(this.channelIndex);
            LiveSourceUrl url;
            PlayOption opt;
            if (catInfo.getLiveSources().length > 1 || catInfo.getLastSource() > 0) {
                if (this.playStartTime != 0L) {
                    this.playStopTime = System.currentTimeMillis();
                    this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
                }

                if (catInfo.getLastSource() > 0) {
                    catInfo.setLastSource(catInfo.getLastSource() - 1);
                    url = catInfo.getSourceUrl(catInfo.getLastSource());
                    opt = new PlayOption(false, 0);
                } else {
                    catInfo.setLastSource(catInfo.getLiveSources().length - 1);
                    url = catInfo.getSourceUrl(catInfo.getLastSource());
                    opt = new PlayOption(false, 0);
                }
            } else {
                ++this.failCount;
                if (this.playStartTime != 0L) {
                    this.playStopTime = System.currentTimeMillis();
                    this.saveWatchRecord(this.channels.get(this.channelIndex).getvId());
                }

                url = catInfo.getSourceUrl(0);
                opt = new PlayOption(false, 0);
            }

            this.checkVipThenPlay(catInfo, url, opt);
        }
    }

    /**
     * Starts the portrait or landscape player on the last saved live vid and its first type id. If
     * that vid is no longer found, a toast is shown and the activity starts without extras, so
     * initPlayer falls back to the first type.
     */
    public static void openLive(Context ctx) {
        if (ctx == null) {
            return;
        }

        Intent intent = new Intent(ctx, MainApp.isPortraitMode() ? LivePlayerVertical.class : LivePlayer.class);

        LiveDataHelper repo = LiveDataHelper.getInstance(ctx);
        LiveChannelInfo channelInfo = repo.findChannelByVid(MainApp.getLastLiveVid());

        if (channelInfo != null) {
            System.out.println(channelInfo.toString());

            intent.putExtra("vid", channelInfo.getvId());

            String tid = null;
            if (channelInfo.gettId() != null && channelInfo.gettId().length > 0) {
                tid = channelInfo.gettId()[0];
            }

            if (tid != null) {
                intent.putExtra("tid", tid);
            }

            intent.putExtra("skipLiveAD", false);

        } else {
            IconToast toast = new IconToast(ctx);
            toast.setDuration(1);
            toast.setText(2131821433);
            toast.show();
        }

        ctx.startActivity(intent);

        if (ctx instanceof Activity) {
            ((Activity) ctx).overridePendingTransition(
                    2130772043,
                    2130772040
            );
        }
    }

    /**
     * Values of 1000 and more show seconds with two decimals, smaller ones whole milliseconds:
     * 1500 gives "1.50 sec", 999 gives "999 msec".
     */
    public static String formatMillis(long millis) {
        Locale locale = Locale.US;

        Object[] args = new Object[1];

        if (millis >= 1000) {
            args[0] = millis / 1000.0f;
            return String.format(locale, "%.2f sec", args);
        } else {
            args[0] = millis;
            return String.format(locale, "%d msec", args);
        }
    }

    /**
     * Decimal units: 2500000 gives "2.50 MB", 1536 gives "1.5 KB" and 99 gives "99 B"; 100000 is
     * the first value shown in MB.
     */
    public static String formatBytes(long bytes) {
        if (bytes >= 100_000) {
            return String.format(Locale.US, "%.2f MB", bytes / 1000.0f / 1000.0f);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", bytes / 1000.0f);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * Shows the channel number on the OSD and updates the menu's source count for that channel.
     */
    public final void showChannelInfo(LiveChannelInfo channel) {
        if (channel == null) {
            return;
        }

        if (channelMenu == null) {
            channelMenu = createMenu();
        }

        int fontSize = this.getResources().getDimensionPixelSize(2131166249);
        this.showOsd(String.valueOf(channel.getNum()));
        channelMenu.setSourceCount(channel.getLiveSources().length);
    }

    /**
     * A null tid and index -1 make message 2 open the list on the current channel.
     */
    public final void sendSwitchRequest() {
        Message msg = handler.obtainMessage(2);

        Bundle data = new Bundle();
        data.putString("tid", null);
        data.putInt("index", -1);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    /**
     * The source is shown 1-based: lastSource 0 of three sources reads "1/3".
     */
    public final void refreshControlInfo() {
        if (!this.hasCurrentChannel()) {
            return;
        } else {
            LiveChannelInfo catInfo = this.channels.get(this.channelIndex);
            this.controlPanel.setChannelName(catInfo.getName());
            this.controlPanel.setSource(this.getString(2131820994) + (catInfo.getLastSource() + 1) + "/" + catInfo.getLiveSources().length);
            this.controlPanel.setEPG(String.valueOf(catInfo.getEpgId()));
            this.controlPanel.setChannelNum("" + catInfo.getNum());
            this.controlPanel.setChannelId(catInfo.getvId());
        }
    }

    @Override
    public void onCompletion(Object player) {
        // Only the latest completion is kept; if nothing replaces the stream within 1600 ms,
        // message 99 sends it into onError.
        this.handler.removeMessages(99);
        Message msg = this.handler.obtainMessage(99, player);
        this.handler.sendMessageDelayed(msg, 1600L);
        NetworkUtils.isNetworkAvailable(this);

        // At the end of a replay stream, the same offset is requested again to continue.
        if (this.replayMode && this.replayOffset > 0L) {
            this.requestReplay(this.replayOffset);
        }
    }

    /**
     * Asks the stream server for a replay of the current channel offset ms back. It needs an EPG
     * id and a server matching the current source URL. The request is server + "live_back/<epg
     * id>?backtime=<seconds>", so 300000 ms becomes 300. Code 0 with a non-empty m3u8_path enters
     * replay mode; a toast shows failures.
     */
    public final void requestReplay(final long offset) {
        if (offset != 0L && this.hasCurrentChannel()) {
            final LiveChannelInfo channel = this.channels.get(this.channelIndex);
            if (channel != null && !TextUtils.isEmpty(channel.getEpgId())) {
                final String server = DecodeConfigManager.getInstance().findStreamServer(this.currentSource.getUrl());
                if (TextUtils.isEmpty(server)) {
                    Toast.makeText(this, 2131821156, 0).show();
                    return;
                }
                new AsyncTask<Void, Integer, Boolean>() {
                    public String m3u8Path;
                    public long lastTs;
                    public String errorMessage;
                    public MaterialDialog progressDialog;
                    public int errorCode = 0;

                    @Override
                    public Boolean doInBackground(Void... voids) {
                        Boolean success = Boolean.FALSE;
                        String url = String.format(Locale.CHINA, "%slive_back/%s?backtime=%d", server, channel.getEpgId(),
                                Long.valueOf(offset / 1000L));

                        try {
                            HttpResult response = HttpHelper.getText(url, false);
                            if (!response.isSuccess()) {
                                // Error codes: the HTTP code on a failed request, the JSON code
                                // when non-zero, -998 for an empty m3u8 path and -997 for any
                                // exception.
                                this.errorCode = response.code;
                            } else {
                                JSONObject object = new JSONObject(response.getRawBody());
                                if ((this.errorCode = object.getInt("code")) != 0) {
                                    this.errorMessage = object.has("message") ? object.getString("message") : null;
                                } else {
                                    JSONObject data = object.getJSONObject("data");
                                    this.m3u8Path = data.getString("m3u8_path");
                                    this.lastTs = data.getLong("last_ts_time");
                                    if (TextUtils.isEmpty(this.m3u8Path)) {
                                        this.errorCode = -998;
                                    } else {
                                        success = Boolean.TRUE;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.errorCode = -997;
                        }

                        return success;
                    }

                    @Override
                    public void onPostExecute(Boolean success) {
                        if (this.progressDialog != null) {
                            try {
                                this.progressDialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!success) {
                            String text = TextUtils.isEmpty(this.errorMessage)
                                    ? LivePlayer.this.getString(2131820890) + this.errorCode
                                    : this.errorMessage;
                            Toast.makeText(LivePlayer.this, text, 0).show();
                        } else {
                            LivePlayer.this.replayMode = true;
                            LivePlayer.this.replayBadge.setVisibility(View.VISIBLE);
                            LivePlayer.this.replayUrl = this.m3u8Path;
                            LivePlayer.this.replayBaseTime = this.lastTs;
                            LivePlayer.this.replayOffset = offset;
                            LivePlayer.this.replayFrom(LivePlayer.this.replayUrl);
                        }
                    }

                    @Override
                    public void onPreExecute() {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(LivePlayer.this);
                        builder.content(2131821009);
                        builder.progress(true, 100);
                        this.progressDialog = builder.build();
                        this.progressDialog.show();
                    }
                }.executeOnExecutor(MainApp.executor, new Void[0]);
            }
        }
    }

    /**
     * Applies a finished seek. Back: target is the seek size, at least 60 s. Toward live: target
     * is replayOffset minus the step, also at least 60 s, and a result of 0 or less returns to
     * live. Targets over 10 s round down to whole 10 s: 87000 becomes 80000. From the live stream
     * the target goes straight to seekReplay; during replay the server's time is fetched to work
     * out the new offset.
     */
    public final void commitSeek() {
        if (this.seekDelta != 0L && this.hasCurrentChannel()) {
            // Channels without an EPG id cannot time-shift, so only a toast is shown.
            if (TextUtils.isEmpty(this.channels.get(this.channelIndex).getEpgId())) {
                Toast.makeText(this, this.getString(2131821402), 0).show();
                return;
            }
            boolean backward;
            long target;
            if (this.seekDelta < 0L) {
                target = Math.abs(this.seekDelta);
                if (target < this.minSeekStep) {
                    target = this.minSeekStep;
                }
                backward = true;
            } else {
                if (this.seekDelta > 0L) {
                    long step = this.seekDelta < this.minSeekStep ? this.minSeekStep : this.seekDelta;
                    target = this.replayOffset - step;
                    if (target < 0L) {
                        target = 0L;
                    }

                    if (target == 0L) {
                        this.resumeReplay();
                        return;
                    }
                } else {
                    target = 0L;
                }
                backward = false;
            }

            // round to whole 10 second steps
            final long rounded = Math.abs(target) > 10000L ? target / 10000L * 10000L : target;

            if (this.replayOffset <= 0L) {
                this.seekReplay(rounded, true);
                return;
            }
            final String server = DecodeConfigManager.getInstance().findStreamServer(this.currentSource.getUrl());
            if (TextUtils.isEmpty(server)) {
                Toast.makeText(this, 2131821156, 0).show();
                return;
            }
            final boolean isBackward = backward;
            new AsyncTask<Void, Integer, Boolean>() {
                public MaterialDialog progressDialog;
                public long serverTime;
                public int errorCode = 0;

                @Override
                public Boolean doInBackground(Void... voids) {
                    Boolean success = Boolean.FALSE;
                    String url = String.format(Locale.CHINA, "%sback/get_time", server);

                    try {
                        HttpResult response = HttpHelper.getText(url, false);
                        if (!response.isSuccess()) {
                            this.errorCode = response.code;
                        } else {
                            JSONObject object = new JSONObject(response.getRawBody());
                            // A non-zero JSON code is kept as the error; a time of 0 or less gives
                            // -898 and an exception -897.
                            if ((this.errorCode = object.getInt("code")) == 0) {
                                if ((this.serverTime = object.getJSONObject("data").getLong("time")) <= 0L) {
                                    this.errorCode = -898;
                                } else {
                                    success = Boolean.TRUE;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.errorCode = -897;
                    }

                    return success;
                }

                @Override
                public void onPostExecute(Boolean success) {
                    if (this.progressDialog != null) {
                        try {
                            this.progressDialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (success) {
                        // seconds the replay is behind the server clock, minus a fixed delay
                        long behindSec = this.serverTime - (LivePlayer.this.replayOffset / 1000L + LivePlayer.this.replayBaseTime) - 35L;
                        if (behindSec <= 0L) {
                            behindSec = 0L;
                        }

                        long remaining;
                        try {
                            long position = LivePlayer.this.videoView.getCurrentPosition();
                            long duration = LivePlayer.this.videoView.getDuration();
                            long left = duration - position;
                            remaining = left > 0L ? left : duration;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LivePlayer.this, 2131820891, 0).show();
                            return;
                        }

                        long behindMs = behindSec * 1000L;
                        // Worked example: server time 1000000, replayOffset 120000 and base time
                        // 999700 give 1000000 - (120 + 999700) - 35 = 145 s behind. A backward
                        // step with 20000 ms left in the stream and rounded 60000 gives 145000 +
                        // 20000 + 60000 = 225000 ms.
                        long newOffset = (isBackward ? behindMs + remaining : behindMs) + rounded;
                        LivePlayer.this.seekReplay(newOffset, isBackward);
                        return;
                    }
                    Toast.makeText(LivePlayer.this, LivePlayer.this.getString(2131820892) + this.errorCode, 0).show();
                }

                @Override
                public void onPreExecute() {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(LivePlayer.this);
                    builder.content(2131821009);
                    builder.progress(true, 100);
                    this.progressDialog = builder.build();
                    this.progressDialog.show();
                }
            }.executeOnExecutor(MainApp.executor, new Void[0]);
        }
    }

    /**
     * Code -700001 queues the loading dialog 1 s later, shows the panel without focus and arms the
     * 10 s stall check. Code -700002 hides loading, cancels the queued show and the stall check,
     * and hides the panel. Code -700005 hides loading and the panel and cancels the stall check.
     * Always returns false.
     */
    @Override
    public boolean onInfo(Object player, int what, int extra) {
        if (what == -700001) {
            FileHelper.logDebug("ViviTV/LivePlayer", "onInfo: (MEDIA_INFO_BUFFERING_START)");
            this.handler.sendEmptyMessageDelayed(53, 1000L);
            if (this.controlPanel != null && !this.controlPanel.isShown()) {
                this.controlPanel.show(false);
                this.controlPanel.scheduleHide();
            }

            this.handler.removeCallbacks(this.stallCheck);
            this.handler.postDelayed(this.stallCheck, 10000L);
        } else if (what == -700002) {
            FileHelper.logDebug("ViviTV/LivePlayer", "onInfo: (MEDIA_INFO_BUFFERING_END)");
            this.handler.sendEmptyMessage(54);
            this.handler.removeMessages(53);
            if (this.controlPanel != null && this.controlPanel.isShown()) {
                this.hideControlIfShown();
            }

            this.handler.removeCallbacks(this.stallCheck);
        }

        if (what == -700005) {
            this.hideLoading();
            this.handler.sendEmptyMessage(52);
            this.handler.removeCallbacks(this.stallCheck);
        }

        return false;
    }

    /**
     * Backward offsets over 10 s, or offsets of 120 s or more either way, request a replay; the
     * first such request shows the time-shift notice once. Forward offsets under 120 s return to
     * live. Backward offsets of 10 s or less do nothing. Example: forward 90000 resumes live.
     */
    public final void seekReplay(long offset, boolean backward) {
        long distance = Math.abs(offset);
        if (backward || distance >= 120000L) {
            if (!(backward && distance <= 10000L)) {
                if (this.timeshiftToastShown) {
                    this.timeshiftToastShown = false;
                    Toast toast = Toast.makeText(this, 2131821396, 1);
                    toast.show();
                }

                this.requestReplay(offset);
            }
        } else {
            this.resumeReplay();
        }
    }

    /**
     * Opens a channel by number from the current one. A password type not yet unlocked goes
     * through a reused dialog whose EditText tag holds the target; otherwise, or after a correct
     * password, message 0 with code 3457 switches without asking again.
     */
    public final void showChannelInfoDialog(LiveChannelInfo channelInfo) {
        if (this.hasCurrentChannel()) {
            if (this.directPasswordDialog == null) {
                this.directPasswordDialog = createPasswordDialog(this, channelInfo, new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onAction(CustomDialog dialog, View view) {
                        EditText editText = dialog.getInputView();
                        LiveChannelInfo channel = (LiveChannelInfo) editText.getTag();
                        String password = LivePlayer.this.getChannelPassword(channel);
                        boolean pwOk = editText.getText().toString().trim().equals(password);
                        dialog.cancel();
                        if (!pwOk) {
                            LivePlayer.this.tipToast.show();
                        } else {
                            Message msg = LivePlayer.this.handler.obtainMessage(0);
                            msg.obj = channel;
                            msg.arg1 = 3457;
                            LivePlayer.this.handler.sendMessage(msg);
                        }

                    }
                });
                this.directPasswordDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        channelListPopup.scheduleHide();
                    }
                });
                this.directPasswordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        channelListPopup.cancelHide();
                    }
                });
            }

            if (this.needsPasswordCheck(this.channels.get(this.channelIndex), channelInfo)) {
                EditText editText = this.directPasswordDialog.getInputView();
                if (editText != null) {
                    editText.setTag(channelInfo);
                    editText.setText("");
                    editText.requestFocus();
                }

                this.directPasswordDialog.show();
            } else {
                Message msg = this.handler.obtainMessage(0);
                msg.arg1 = 3457;
                msg.obj = channelInfo;
                this.handler.sendMessage(msg);
            }

        }
    }

    /**
     * Shows the text in the channel number view for 3 s; each call restarts the timer by replacing
     * the queued hide message.
     */
    public final void showOsd(String text) {
        this.channelNumView.setVisibility(View.VISIBLE);
        this.channelNumView.setText(text);
        this.handler.removeMessages(10);
        this.handler.sendEmptyMessageDelayed(10, 3000L);
    }

    public final boolean isDlbtSource() {
        String url = this.currentSource == null ? "" : this.currentSource.url;
        return !TextUtils.isEmpty(url) && url.startsWith("dlbt://live");
    }

    @Override
    public boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keys pressed while a dialog is open hide loading and run the activity's normal key
        // handling.
        hideLoading();
        return this.onKeyDown(keyCode, event);
    }

    /**
     * Acts on moves with a ratio of at most 0.5 and at least 1 cm sideways, and only while the
     * panel is shown: left changes to the previous source, right to the next. The gesture locks to
     * mode 3, so later move events in the same touch come back here.
     */
    public final void handleVerticalSwipe(float ratio, float diffCm) {
        if (!(ratio > 0.5) && !(Math.abs(diffCm) < 1.0F)) {
            if (this.gestureMode != 0 && this.gestureMode != 3) {
                return;
            }
            this.gestureMode = 3;
            if (this.controlPanel != null && this.controlPanel.isShown()) {
                if (diffCm < 0.0F) {
                    this.prevSource();
                } else {
                    this.nextSource();
                }
            }
        }
    }

    /**
     * Menu type 2 with an empty listener, posting through this activity's handler.
     */
    public final EventNotifier createMenu() {
        return new EventNotifier(this, handler, 2, menuListener);
    }

    /**
     * Returns the password of the type whose id equals the channel's first type id; null when the
     * channel has no type ids or no type matches. Needs liveTypes loaded.
     */
    public final String getChannelPassword(LiveChannelInfo channelInfo) {
        if (channelInfo == null || channelInfo.gettId() == null || channelInfo.gettId().length == 0) {
            return null;
        }

        for (LiveTypeInfo typeInfo : liveTypes) {
            if (channelInfo.gettId(0) != null
                    && typeInfo.gettId() != null
                    && typeInfo.gettId().equals(channelInfo.gettId(0))) {
                return typeInfo.getPassword();
            }
        }

        return null;
    }

    /**
     * Left: the first event only starts timing, and each later left event, a key repeat, moves 15
     * s further back. Right: only during replay with a known duration, it adds 15 s up to the time
     * left in the stream. Then the popup shows the total and a direction icon.
     */
    public final void handleSeekKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (this.seekStartTime == 0L) {
                this.seekStartTime = System.currentTimeMillis();
            } else {
                this.seekDelta -= 15000L;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (this.replayOffset == 0L || this.videoView.getDuration() <= 0) {
                return;
            }

            this.seekDelta += 15000L;
            try {
                long maxSeek = this.videoView.getDuration() - this.videoView.getCurrentPosition();
                if (this.seekDelta >= maxSeek) {
                    this.seekDelta = maxSeek;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.dismissSeekPopup();
                return;
            }
        }

        String timeText = ConfigStore.formatDuration(this.seekDelta, true, this.getString(2131821474), this.getString(2131821475), this.getString(2131821476), true);
        this.getSeekPopup().setMessage(timeText);
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.getSeekPopup().setIcon(2131231356);
        } else {
            this.getSeekPopup().setIcon(2131231363);
        }

        if (!this.getSeekPopup().isShowing()) {
            this.getSeekPopup().showAtLocation(this.rootLayout, 17, 0, 0);
        }
    }

    /**
     * Releasing left or right commits the accumulated seek and resets the seek state; other keys
     * go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return super.onKeyUp(keyCode, event);
        } else {
            this.commitSeek();
            this.seekDelta = 0L;
            this.seekStartTime = 0L;
            this.dismissSeekPopup();
            return true;
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Trackball events are consumed and ignored.
        return true;
    }

    /**
     * Hook overridable by subclasses; here a tap in the bottom quarter only hides the panel.
     */
    public boolean onBottomSwipe() {
        this.hideControlIfShown();
        return true;
    }

    public boolean onRightTap() {
        this.toggleChannelMenu();
        return true;
    }

    /**
     * Hook for subclasses; returning true makes a tap do nothing.
     */
    public boolean isEdgeTouch(DisplayMetrics metrics) {
        return false;
    }

    /**
     * Hides the panel only while the video is playing, so during loading the panel stays up.
     */
    public boolean hideControlIfShown() {
        if (this.controlPanel == null) {
            return false;
        } else if (this.controlPanel.isShown() && this.videoView.isPlaying()) {
            this.controlPanel.hide();
            return true;
        } else {
            return false;
        }
    }

    public boolean isChannelPopupShowing() {
        return this.channelListPopup != null && this.channelListPopup.isShowing();
    }

    /**
     * True while channelIndex points into the loaded channel list.
     */
    public final boolean hasCurrentChannel() {
        return this.channels != null && this.channelIndex >= 0 && this.channelIndex < this.channels.size();
    }

    public final void showLoading() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing() && !this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    public final void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * A password is needed only when the target's type has one, that type is not unlocked, and its
     * first type id differs from the current channel's. Example: moving between two channels of
     * one locked type never asks. currentInfo must not be null.
     */
    public final boolean needsPasswordCheck(LiveChannelInfo currentInfo, LiveChannelInfo targetInfo) {
        String password = getChannelPassword(targetInfo);

        String currentTypeId = (currentInfo.gettId() != null && currentInfo.gettId().length > 0)
                ? currentInfo.gettId(0)
                : "";
        String targetTypeId = (targetInfo.gettId() != null && targetInfo.gettId().length > 0)
                ? targetInfo.gettId(0)
                : "";

        boolean differentType = !currentTypeId.equals(targetTypeId);

        return !(targetTypeId != null && unlockedTids.contains(targetTypeId))
                && differentType
                && !TextUtils.isEmpty(password);
    }

    public final void dismissSeekPopup() {
        if (this.seekPopup != null && this.seekPopup.isShowing()) {
            this.seekPopup.dismiss();
        }
    }

    public static final class PlayRequest {
        public String url = "";
        /**
         * Copies the global P2P flag when the request is created; buildPlayRequest and
         * applyUserAgent read this copy.
         */
        public boolean p2pEnabled = MainApp.p2pEnabled;
    }

    /**
     * Implemented by the channel list popup and called by toggleFavorite with the channel and its
     * new state.
     */
    public interface FavoriteListener {
        boolean onFavoriteChanged(LiveChannelInfo channel, boolean favorite);
    }

    /**
     * code 3457 comes from opening a channel by number and 3458 from switching in a list;
     * verifyAndPlay skips the password prompt for both because the caller already checked.
     */
    public static final class PlayOption {
        public boolean fromUser;
        public int code;

        public PlayOption(boolean fromUser, int code) {
            this.fromUser = fromUser;
            this.code = code;
        }
    }

    /**
     * Stored as the EditText tag of the shared switch dialog so its click handler finds the chosen
     * channel.
     */
    public static class ChannelTag {
        public int index;
        public String tid;
        public List<LiveChannelInfo> channels;

        public ChannelTag(int index, String tid, List<LiveChannelInfo> channels) {
            this.index = index;
            this.tid = tid;
            this.channels = channels;
        }
    }

    /**
     * Parses a parser source off the main thread after showing the panel through message 51. On
     * success it posts message 7 with the parsed source directly, skipping playUrl's debounce. On
     * failure it queues message 11 after 100 ms to try the next source.
     */
    public class VParseTask extends AsyncTask<LiveSourceUrl, Integer, Boolean> {
        public LiveSourceUrl url;

        @Override
        public void onPreExecute() {
            handler.sendEmptyMessage(51);
        }

        @Override
        public Boolean doInBackground(LiveSourceUrl... params) {
            Boolean parsed = Boolean.FALSE;
            if (params != null && params.length != 0) {
                this.url = params[0];
                if (this.url != null && this.url.IsVParser() && this.url.NeedParse()) {
                    long start = System.currentTimeMillis();

                    try {
                        this.url.DoVParse();
                    } catch (Exception e) {
                        return parsed;
                    }

                    String realUrl = this.url.realUrl;
                    if (realUrl != null && realUrl.length() > 0) {
                        parsed = Boolean.TRUE;
                    } else {
                        // keep a failed parse from retrying too fast
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed < 1500L) {
                            // A 400 ms parse failure sleeps another 1100 ms, so each failed
                            // attempt takes at least 1.5 s.
                            SystemClock.sleep(1500L - elapsed);
                        }
                    }
                }
            }

            return parsed;
        }

        @Override
        public void onPostExecute(Boolean parsed) {
            if (parsed) {
                handler.sendMessage(handler.obtainMessage(7, this.url));
            } else {
                handler.removeMessages(11);
                handler.sendEmptyMessageDelayed(11, 100L);
            }
        }
    }
}
