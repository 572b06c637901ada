/*
 * Plays video-on-demand episodes in a fragment: it resolves an episode's play urls, picks one by
 * file type and sharpness, and drives either the native video view or the embedded YouTube view.
 * Ads, subtitles, paywall checks and touch and remote-key controls sit around the player. UI
 * changes go through numbered uiHandler messages: 5 and 6 show and hide loading, 7 selects an
 * episode, 12 starts a url, 13 runs the retry ladder, and 255, 12313 and 787878 drive subtitle
 * lines. Url fetching, ad loading and subtitle search and parsing run on MainApp.executor or
 * AsyncTasks and post back to the handler, which ignores everything while attached is false.
 * playRecord (source, episode, position) is the state that episode changes, retries, saving and
 * the paywall all read and write. A play goes through checkAndPlay, startPlayback or
 * fetchPlayUrlsTask, and playUrls, then message 12 into playUrl; onCreateView begins by loading
 * ads for the current episode.
 */
package android.media.ViviTV.fragmens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.ad.model.MiddleAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.model.SubtitleAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.DecodeConfig;
import android.media.ViviTV.model.DecodeConfigItem;
import android.media.ViviTV.model.GlobalConfigHelper;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.ShooterSRTBean;
import android.media.ViviTV.model.SpeedEnum;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoPlayUrl;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.VodAdInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.widget.EnhancedMarqueeTextView;
import android.media.ViviTV.youtube.YoutubeIFramePlayerView;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.tordarel.p2ptrans.PPTransUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.enums.YoutubeQuality;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MediaItemInfo;
import unnamed.Playable;
import unnamed.SeekKeyListener;
import unnamed.ConfigStore;
import unnamed.StateListener;
import unnamed.AsyncLoader;
import unnamed.AdCallbackBase;
import unnamed.VodRecordRepository;
import unnamed.VodPlayGestureListener;
import unnamed.CustomDialog;
import unnamed.PlayProgressTask;
import unnamed.MediaPlayerBase;
import unnamed.SrtBean;
import unnamed.PictureRefreshTask;
import unnamed.FragmentKeyListener;
import unnamed.SrtSettingsPopup;
import unnamed.PopupResizeListener;
import unnamed.SrtDownloadPopup;
import unnamed.PlayToggleClickListener;
import unnamed.PurchaseOrSettingsListener;
import unnamed.AdsDoneCallback;
import unnamed.VodPlayDismissListener;
import unnamed.VodPlayKeyListener;
import unnamed.HeartbeatTask;
import unnamed.CommonParams;
import unnamed.HttpHelper;
import unnamed.ControlsVisibilityTask;
import unnamed.PlayerDialogListener;
import unnamed.HttpResult;
import unnamed.CancelOnBackKeyListener;
import unnamed.DecodeConfigManager;
import unnamed.VideoSetAdapter2;
import unnamed.PlaybackDialogListener;
import unnamed.EpisodeNumberAdapter;
import unnamed.VodPlayTimerTask;
import unnamed.VodDialogShowListener;
import unnamed.AudioFocusListener;
import unnamed.PlayStatisticsReporter;
import unnamed.JsonUtils;
import unnamed.StringListAdapter;
import unnamed.FloatingAdLayoutHelper;
import unnamed.PurchasePromptPopup;
import unnamed.HtmlTextAdapter;
import unnamed.VodAdListener;
import unnamed.Logger2;
import unnamed.VodPlayCallback;
import unnamed.MiddleAdCallbackAdapter;
import unnamed.EpisodeGridItemClickListener;
import unnamed.AppHelper;
import unnamed.EpisodeGridSelectListener;
import unnamed.VideoListAdapter2;
import unnamed.EpisodeItemClickListener;
import unnamed.EpisodeListSelectListener;
import unnamed.StringUtils;
import unnamed.EpisodeRangeCheckListener;
import unnamed.VideoProxyCache;
import unnamed.FontManager;
import unnamed.VideoDetailsLoadTask;
import unnamed.StatsReporter;
import unnamed.SubtitleAdScheduler;
import unnamed.Holder;
import unnamed.VideoDetailListener;
import unnamed.PlayUrlFetcher;
import unnamed.EventNotifier;
import unnamed.PlaylistScheduler;
import unnamed.ServerConfig;
import unnamed.LoadingDialog;
import unnamed.PlayerSeekPopup;
import unnamed.ToastPopup;
import unnamed.SubtitleParser;
import unnamed.VodOperationWindow;
import unnamed.QualityPopupWindow;
import unnamed.FullScreenCallback;
import unnamed.Subtitle;
import unnamed.ViewCallback;
import unnamed.IconToast;
import unnamed.ScaleMode;
import unnamed.SpeedSelectionPopup;

/**
 * Video-on-demand player fragment: plays episodes through {@link DolitVideoView} or the YouTube
 * player and handles episode switching, subtitles, ads and gesture controls.
 */
public class VodPlayFragment extends Fragment
        implements MediaPlayerBase.OnPreparedListener,
        MediaPlayerBase.OnCompletionListener,
        MediaPlayerBase.OnInfoListener,
        MediaPlayerBase.OnErrorListener,
        MediaPlayerBase.OnSeekCompleteListener, StatsReporter.RecordFactory,
        QualityPopupWindow.OnQualitySelectedListener, PurchasePromptPopup.PurchaseCallback, SpeedSelectionPopup.SpeedCallback {
    /**
     * Static, so every instance of the fragment shares it; SubtitleSyncTask posts nothing while it
     * is false. Message 255 and playUrl set it true when segments arrive or are dropped, and
     * onDestroy sets it false.
     */
    public static boolean subtitleSyncEnabled;
    /**
     * Static file id of the episode whose urls were last requested. fetchPlayUrlsTask and
     * preloadPlayUrls set it, and loadSrt searches subtitles for it, so a search started before
     * any fetch uses "0".
     */
    public static String currentFileId = "0";
    /**
     * Subtitle search state for the current url. playUrl and onDestroy reset it to 0, loadSrt sets
     * it to 1, and showSrtDialog starts a new search only while it is below 1.
     */
    public static int srtSearchState;

    public TextView speedUnitText;
    /**
     * Cancelled and cleared by playUrl before a new url starts, so an older task cannot act on the
     * new url.
     */
    public AsyncTask playTask;
    public TextView speedPanel;
    public String srtPath;
    public VodOperationWindow controller;
    public TextView subtitleText;
    /**
     * Parsed subtitle lines keyed by subtitle index, with begin and end already shifted by
     * srtOffset; null means no subtitles are loaded. SubtitleSyncTask reads it from its timer
     * thread.
     */
    public Map<Integer, SrtBean> subtitleSegments;
    public TextView toastView;
    public ToastPopup seekOverlay; // Seek progress hint
    public boolean brightnessEnabled;
    public AudioManager audioManager; // Volume manager
    public QualityPopupWindow qualityPopup;
    public int maxVolume;
    public SpeedSelectionPopup speedPopup;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Which gesture owns the current touch: 0 none yet, 1 volume, 2 brightness, 3 seek.
     * ACTION_DOWN resets it to 0; once a gesture sets it, the other gestures stay idle until the
     * next touch begins.
     */
    public int gestureMode;
    public CountDownTimer countDownTimer; // Count down the seconds of the advertisement
    /**
     * Shorter side of the display in pixels. It is computed on the first touch and then kept, and
     * vertical drags are measured against it, so a drag across this whole length covers the full
     * volume range.
     */
    public int screenSize;
    public PurchasePromptPopup rechargeDialog;
    /**
     * Raw screen coordinates where the current touch began; move events measure their drag from
     * here, and ACTION_UP overwrites them.
     */
    public float touchStartY;
    public float touchStartX;
    /**
     * Stream volume read at ACTION_DOWN. Volume drags add their step to this value, not to the
     * live volume, so the result depends only on the total drag.
     */
    public float startVolume;
    public View overlayView;
    public PlayerSeekPopup seekPanel;
    /**
     * Received-byte total from the previous speed sample; together with lastRxTime it is the
     * baseline that trafficUpdater measures against.
     */
    public long lastRxBytes; // Check network speed
    public long lastRxTime;
    public SrtSettingsPopup srtSettingsPopup;
    public ArrayList<String> pendingPaths;
    public SubtitleSyncTask subtitleTask;
    /**
     * Milliseconds subtracted from every subtitle begin and end time when srtParseTask builds
     * segments; applySrtStyle takes it from the downloaded subtitle's config or sets it to 0.
     */
    public int srtOffset;
    /**
     * Copies of the urls of the episode being played, written through setPlayUrlCache or read in
     * startPlayback under the fragment lock. Failure handling disables type-7 entries in it and
     * picks again from it.
     */
    public ArrayList<VideoPlayUrl> playUrlCache;
    public WindowManager windowManager;
    public LoadingDialog loadingDialog;
    public View rootView;
    public View loadingOverlay;
    public DolitVideoView videoView;
    public ImageView loadingImage;
    public YoutubeIFramePlayerView youtubeView;
    public TextView loadingText;
    /**
     * The active playback target: the video view or the YouTube view. playUrl swaps it by file
     * type, and nearly every handler uses it without a null check after onCreateView.
     */
    public Playable player;
    public AnimationDrawable loadingAnim;
    /**
     * Audio cover
     */
    public ImageView audioCover;
    public VideoDetailInfo detailInfo;
    public VodRecode playRecord;
    public SharpnessEnum sharpness;
    /**
     * Host notified by message 7 when an episode is selected; it is null unless assigned from
     * outside.
     */
    public PlayerHost episodeListener;
    public VodRecordRepository recordStore;
    public RelativeLayout rootLayout; // Root layout
    public TextView zoomHintView;
    public EnhancedMarqueeTextView subtitleMarquee; // Horizontal scrolling text
    /**
     * The ad schedulers below are each replaced by their loader after stopping the previous one,
     * and onDestroy finishes all of them.
     */
    public SubtitleAdScheduler subtitleAdScheduler;
    public ScaleMode zoomMode; // Aspect ratio
    public PictureVideoAdView adView;
    public View loadingView;
    public PlaylistScheduler frontAdScheduler;
    public WindowManager.LayoutParams floatParams;
    public Holder middleAdScheduler;
    public PlaylistScheduler leftAdScheduler;
    public SubtitleAdScheduler floatingAdScheduler;
    public PlaylistScheduler extraAdScheduler;
    /**
     * Ad configuration for the current episode; it stays null until fetchAdsThen gets a successful
     * reply.
     */
    public VodAdInfo vodAdInfo;
    public RatioImageView ratioImage;
    /**
     * Head-skip point in milliseconds from prefs, 90000 by default. onPrepared seeks to it when
     * head and tail skipping is on and the saved position lies before it.
     */
    public int jumpStart;
    public ImageView floatingAdImage;
    /**
     * Tail length in milliseconds from prefs, 90000 by default. Message 20 seeks to the end once
     * the position is within this distance of the duration.
     */
    public int jumpEnd;
    /**
     * The url being played. Every message 12 sets it, even a null one, and playUrl compares it
     * with lastPlayUrl.
     */
    public VideoPlayUrl currentPlayUrl;
    public Timer progressTimer;
    /**
     * The url last handed to the player. playUrl treats a url equal to it as a retry, which keeps
     * the decode choice and the remaining retries; any other url counts as new.
     */
    public VideoPlayUrl lastPlayUrl;
    public Timer heartbeatTimer;
    public ImageView popupImage;
    /**
     * Last play-url fetch result. fetchPlayUrlsTask reuses it while its fileId matches the current
     * episode, and showPaywall reads its url list.
     */
    public PlayUrlFetcher.PlayUrlResult cachedUrlData;
    public PopupWindow imagePopup;
    public CustomDialog infoDialog;
    public TextView speedText;
    public SrtDownloadPopup srtDialog;
    public String currentMode;
    public SpeedEnum speed = SpeedEnum.SPEED_ONE;
    public CustomDialog errorDialog = null;
    public PlayUrlFetcher urlFetcher = null;
    /**
     * Replays allowed per url on failure. retriesLeft holds what remains of them; message 13
     * spends it, and it is refilled to this value for each new url.
     */
    public int defaultRetries = 2;
    /**
     * Url-list refetches allowed per startPlayback or next episode. sourceRetriesLeft holds what
     * remains, and each fetchPlayUrlsTask run spends one.
     */
    public int sourceRetries = 2;
    public int sourceRetriesLeft = 2;
    public int retriesLeft = 2;
    /**
     * When true, a subtitle search runs without a loading dialog or popup and downloads the first
     * match in the preferred language. When false, the search shows its progress and a choice
     * popup.
     */
    public boolean silentSrt = true;
    /**
     * Read from the pref "can_autoplay_srt"; when false, playUrl does not start a subtitle search
     * by itself.
     */
    public boolean autoPlaySrt = true;
    public ShooterSRTBean srtBean = null;
    /**
     * True while an ad url is in the player. Failure and completion then go on to pendingPlayUrl
     * instead of retrying or advancing, and records are not saved.
     */
    public boolean playingAd = false;
    public boolean skipAd = false;
    /**
     * Content url to play once the ad in the player ends or fails.
     */
    public VideoPlayUrl pendingPlayUrl = null;
    /**
     * Set by a message 12 whose arg2 is 15. The next completion is then swallowed once instead of
     * pausing or moving to the next episode.
     */
    public boolean ignoreNextCompletion = false;
    public boolean layoutUseParentSize = false; // Video display adaptive player size
    /**
     * arg2 of the last message 233; only mode 2 parses the file that message names.
     */
    public int srtLoadMode = 2;
    /**
     * True until the first brightness drag, which seeds the window brightness from the system
     * setting before changing it.
     */
    public boolean firstBrightnessChange = true;
    public Timer subtitleTimer = new Timer();
    /**
     * Text currently shown as a subtitle line, so SubtitleSyncTask and message 12313 neither
     * resend nor redraw the same line.
     */
    public String lastSubtitle = "";
    public Dialog episodeDialog = null;
    public boolean attached = false;
    public boolean inputEnabled = true;
    /**
     * When true, running out of retries shows a toast and plays the next episode instead of
     * opening errorDialog.
     */
    public boolean errorToastShown = false;
    /**
     * Position from the latest message 19. onCompletion compares it with the duration to tell an
     * early stop from a real end.
     */
    @Deprecated
    public int savedPosition = 0;
    /**
     * 0 until the first onPrepared after an episode change, then 1; it is reported as the t value
     * of stats records.
     */
    public int playStage = 0;
    public boolean autoNext = true; // Auto play next episode
    public boolean recommendClicked = false;
    public long duration = 0L; // Duration of the current video
    /**
     * The "result" extra returned by the activity for request 1003.
     */
    public String payResult = "";
    /**
     * Allows the left-ad branch of fetchAdsThen. playEpisode clears it before loading ads, and the
     * next-episode callback clears it after they load.
     */
    public boolean autoAdsEnabled = true;
    /**
     * Urls supplied ahead of time. preloadPlayUrls stores them as the cached result with id "0"
     * when nothing is cached yet.
     */
    public ArrayList<VideoPlayUrl> presetPlayUrls = new ArrayList<>();
    /**
     * True means the next down-key press only shows a hint; see handleKeyDown.
     */
    public boolean firstNextKeyPress = true;

    /**
     * Posted 2 s after the first down-key press, so a second press must come within that window to
     * skip to the next episode.
     */
    public Runnable resetNextKeyTask = new Runnable() {
        @Override
        public void run() {
            firstNextKeyPress = true;
        }
    };

    // Fetches the play urls of the current episode, parsing type-5 urls locally
    public Runnable fetchPlayUrlsTask = new Runnable() {
        // Runs on MainApp.executor (startPlayback and message 13 post it there), so the fetch and
        // the local parse stay off the UI thread; everything it shows goes through uiHandler.
        @Override
        public void run() {
            // Message 5 shows the loading state with the episode title before the fetch begins.
            Message message = uiHandler.obtainMessage(5);
            uiHandler.sendMessage(message);
            // Spent at the start of every run, so message 13 stops refetching once it is used up.
            // With the default 2, the list is fetched at most twice per startPlayback before the
            // error path.
            sourceRetriesLeft--;
            ArrayList<VideoPlayUrl> list = null;
            // Drops the old cache first, so a failure during this run cannot replay or re-pick
            // urls from before.
            setPlayUrlCache(null);
            // Sets both the static id and the local copy; later subtitle searches use the static
            // one. The indexes come from playRecord, so they must be valid for
            // detailInfo.playlist.
            String fileId = currentFileId = detailInfo.playlist.get(playRecord.getSourceIndex()).sets
                    .get(playRecord.getEpisodeIndex()).fileID;
            PlayUrlFetcher.PlayUrlResult cached = cachedUrlData;
            // A network fetch happens only when nothing is cached, the cached id is empty or it
            // names another file. For example, a refetch for the same episode reuses the cached
            // result without a request.
            if (cached == null || (TextUtils.isEmpty(cached.fileId) ? true : !cached.fileId.equals(fileId))) {
                cachedUrlData = urlFetcher.fetchPlayUrls(currentFileId);
            }
            PlayUrlFetcher.PlayUrlResult result = cachedUrlData;
            // A result with null urls is given an empty list, so later readers of
            // cachedUrlData.playUrls never see null.
            if (result != null) {
                list = result.playUrls;
                if (list == null) {
                    list = new ArrayList<>(0);
                    result.playUrls = list;
                }
            }
            // An empty or missing url list skips to the failure messages at the end.
            if (list != null && list.size() != 0) {
                ArrayList<VideoPlayUrl> parsed = new ArrayList<>();
                boolean parsedLocally = false;
                try {
                    // Type-5 urls are resolved through the app's licence manager, and parseStreams
                    // expands its JSON reply into concrete stream urls appended to parsed; urls of
                    // other types are copied over unchanged.
                    for (VideoPlayUrl url : list) {
                        if (url.getFileType() != 5) {
                            parsed.add(url);
                            continue;
                        }
                        String json = ((MainApp) getActivity().getApplication()).licenseManager
                                .parse(String.format(Locale.CHINA,
                                        "{\"type\":\"vod\",\"url\":\"%s\", \"platformRequired\":[\"MOBILE_H5\"]}", url.playurl));
                        parseStreams(json, parsed);
                        Log.e("VodPlayFragment", "local parse succeed");
                        // Records that at least one type-5 url was resolved, so parsed replaces
                        // the original list below.
                        parsedLocally = true;
                    }
                } catch (Exception e) {
                    // Any exception aborts the whole list, even if earlier urls were fine. A
                    // non-empty message (for example the one parseStreams throws for a non-zero
                    // code) is toasted, then message 13 starts failure handling and 6 hides
                    // loading.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The toast runs later on the UI thread, so it checks again that
                                // the fragment is still attached.
                                if (!attached) {
                                    return;
                                }
                                IconToast toast = new IconToast(getActivity());
                                toast.setMessageText(e.getMessage());
                                toast.setIconResource(2131231601);
                                toast.setDuration(0);
                                toast.show();
                            }
                        });
                    }
                    uiHandler.sendEmptyMessage(13);
                    uiHandler.sendEmptyMessage(6);
                    return;
                }
                if (parsedLocally) {
                    list = parsed;
                }
                // A type-5 reply with no usable streams leaves an empty list, which is handled
                // like a failed fetch.
                if (list.size() == 0) {
                    uiHandler.sendEmptyMessage(6);
                    uiHandler.sendEmptyMessage(13);
                    return;
                }
                // Caches the chosen list, fits the sharpness to what it offers and starts the best
                // url. Retries are refilled because these urls are fresh.
                setPlayUrlCache(list);
                selectSharpness(list);
                playUrls(list);
                retriesLeft = defaultRetries;
                return;
            }
            // No result, or an empty url list: hide loading and hand over to the failure ladder of
            // message 13.
            uiHandler.sendEmptyMessage(6);
            uiHandler.sendEmptyMessage(13);
        }
    };

    /**
     * UI-thread dispatcher: background tasks, timers and player callbacks post numbered messages
     * here, and each case owns one state change. The no-argument Handler binds to the looper of
     * the thread that creates the fragment.
     */
    public Handler uiHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message message) {
            // Boxed false handed to setLocked and saveRecord below.
            Boolean notFinished = Boolean.FALSE;
            // Messages are dropped before onActivityCreated and after onDetach or onDestroy, so
            // late posts from background work never touch released views.
            if (!attached) {
                return;
            }
            super.handleMessage(message);
            switch (message.what) {
                // Case 5 shows loading. It is sent by fetchPlayUrlsTask, playUrl, ad playback,
                // YouTube buffering and player info -700001.
                case 5: {
                    // Show loading state
                    if (player instanceof YoutubeIFramePlayerView) {
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    // Title fallback chain: a fixed string, then the episode's set name when the
                    // episode index is in range, prefixed with the show title when the name is
                    // only digits ("Show" and set "12" give "Show  12"). A non-zero arg1 overrides
                    // all of these with that string resource.
                    String title = getResources().getString(2131821011);
                    VideoDetailInfo info = detailInfo;
                    if (info != null) {
                        ArrayList<VideoSource> playlist = info.playlist;
                        if (playlist != null) {
                            VideoSource source = playlist.get(playRecord.getSourceIndex());
                            if (playRecord.getEpisodeIndex() < source.sets.size()) {
                                title = source.sets.get(playRecord.getEpisodeIndex()).setName;
                                if (TextUtils.isDigitsOnly(title)) {
                                    title = String.format("%s  %s", detailInfo.title, title);
                                }
                            }
                        }
                    }
                    if (message.arg1 != 0) {
                        title = getResources().getString(message.arg1);
                    }
                    // The dialog's text is set even when the overlay is used, so a later dialog
                    // shows the same title.
                    loadingDialog.messageView.setText(title);
                    // The in-layout overlay is preferred; the dialog is shown only when the layout
                    // has no overlay.
                    if (loadingOverlay != null) {
                        loadingOverlay.setVisibility(View.VISIBLE);
                        loadingText.setText(title);
                        // hideLoadingTask is armed for 20 s only when the animation starts, so
                        // repeated message 5 while it runs does not push the timeout back.
                        if (loadingAnim != null && !loadingAnim.isRunning()) {
                            loadingAnim.start();
                            loadingOverlay.removeCallbacks(hideLoadingTask);
                            loadingOverlay.postDelayed(hideLoadingTask, 20000L);
                        }
                    } else if (attached && !loadingDialog.isShowing()) {
                        try {
                            loadingDialog.setOnKeyListener(new FragmentKeyListener(VodPlayFragment.this));
                            loadingDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Network speed sampling for VIP users with the setting on. The byte and time
                    // baseline is reset here, and the first reading comes 1 s later.
                    if (MainApp.isVip && MainApp.netSpeedEnabled) {
                        uiHandler.removeCallbacks(trafficUpdater);
                        lastRxBytes = TrafficStats.getTotalRxBytes();
                        lastRxTime = System.currentTimeMillis();
                        uiHandler.postDelayed(trafficUpdater, 1000L);
                    }
                    // Each message 5 starts another watcher thread; see startLoadingWatcher.
                    startLoadingWatcher();
                    // Audio focus is requested here and again on message 6; repeated requests
                    // reuse the same listener instance.
                    setAudioFocus(VodPlayFragment.this, true);
                    return;
                }
                // Case 6 hides loading. It is sent by fetch failures and by player info -700002 or
                // -700005.
                case 6:
                    // Hide loading state
                    loadingView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.VISIBLE);
                    // Speed sampling stops with the loading state; trafficUpdater reposts itself
                    // until it is removed here or in onDestroy.
                    uiHandler.removeCallbacks(trafficUpdater);
                    hideLoading();
                    setAudioFocus(VodPlayFragment.this, true);
                    return;
                // Case 7 selects source arg1 and episode arg2; playNextEpisode and playEpisode
                // send it after their ads are handled. The host learns of the change before
                // checkAndPlay decides whether the episode may play.
                case 7:
                    playRecord.setSourceIndex(message.arg1);
                    playRecord.setEpisodeIndex(message.arg2);
                    if (episodeListener != null) {
                        episodeListener.onPlayUrlSelected(playRecord.getEpisodeIndex());
                    }
                    checkAndPlay();
                    return;
                // Case 233 carries a subtitle file path in obj. arg2 is kept as srtLoadMode, and
                // only mode 2 parses the file on the executor.
                case 233:
                    if ((srtLoadMode = message.arg2) == 2) {
                        srtPath = (String) message.obj;
                        MainApp.executor.execute(srtParseTask);
                    }
                    return;
                // Case 255 arrives after srtParseTask has filled subtitleSegments. The old sync
                // task is cancelled so two tasks never post lines, and a pending clear (787878) is
                // removed so it cannot blank the new lines.
                case 255:
                    if (MainApp.isSubtitleEnabled() && subtitleSegments != null) {
                        subtitleSyncEnabled = true;
                        if (subtitleTask != null) {
                            subtitleTask.cancel();
                        }
                        uiHandler.removeMessages(787878);
                        subtitleTask = new SubtitleSyncTask();
                        // First check after 200 ms, then every 500 ms, so a line appears at most
                        // about half a second late.
                        subtitleTimer.schedule(subtitleTask, 200L, 500L);
                        return;
                    }
                    // Subtitles are off or not parsed: the line is cleared.
                    subtitleText.setText("");
                    return;
                // Case 787878 clears the line. It is scheduled 2 s after each new line, so a line
                // stays up for 2 s unless a different line replaces it first.
                case 787878:
                    subtitleText.setText("");
                    return;
                case 301:
                    onRefreshRequested();
                    return;
                // Case 304 ends a showToast; showToast sets its delay.
                case 304:
                    if (windowManager != null && toastView != null && toastView.getParent() != null) {
                        try {
                            windowManager.removeView(toastView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                // Case 12313 is posted by SubtitleSyncTask with the line in obj; a null obj clears
                // the display.
                case 12313:
                    try {
                        String text = (String) message.obj;
                        if (text != null) {
                            if (!lastSubtitle.equals(text)) {
                                // Html.fromHtml collapses raw newlines, so they become <br/>;
                                // markup tags inside subtitle lines are rendered.
                                subtitleText.setText(Html.fromHtml(text.replace("\n", "<br/>")));
                                lastSubtitle = text;
                                // Each new line reschedules the 2-s clear.
                                uiHandler.removeMessages(787878);
                                uiHandler.sendEmptyMessageDelayed(787878, 2000L);
                            }
                            return;
                        }
                        subtitleText.setText("");
                    } catch (Exception e) {
                        subtitleText.setText("");
                        e.printStackTrace();
                    }
                    return;
                // Case 10 switches to source arg1 and keeps the episode index and the current
                // position. If the new source has fewer episodes, it warns and clamps to its last
                // one: index 9 on a source of 6 sets becomes 5.
                case 10: {
                    // Switch source
                    playRecord.setSourceIndex(message.arg1);
                    playRecord.setPositon(player.getCurrentPosition());
                    VideoSource source = detailInfo.playlist.get(playRecord.getSourceIndex());
                    ArrayList<VideoSet> sets = detailInfo.playlist.get(playRecord.getSourceIndex()).sets;
                    if (playRecord.getEpisodeIndex() > sets.size() - 1) {
                        IconToast toast = new IconToast(getActivity());
                        toast.setDuration(1);
                        toast.setMessageText(getString(2131821346) + playRecord.getEpisodeIndex() + getString(2131820987));
                        toast.show();
                        playRecord.setEpisodeIndex(sets.size() - 1);
                    }
                    checkAndPlay();
                    // With false, this only rebuilds the episode dialog for the new source; it
                    // does not show it.
                    showEpisodeDialog(false);
                    return;
                }
                // Case 11 plays an ad url from obj and shows loading; a null obj does nothing.
                case 11: {
                    // Play an ad url
                    String url = (String) message.obj;
                    Log.d("info", "play ad url:" + url);
                    Log.e("VodPlayFragment", "MSG_PLAY_AD hard:" + MainApp.hardDecode);
                    if (url == null) {
                        return;
                    }
                    player.setVideoURI(Uri.parse(url));
                    player.start();
                    uiHandler.sendEmptyMessage(5);
                    return;
                }
                // Case 12 plays the VideoPlayUrl in obj; arg1 is a start position, and an arg2 of
                // 15 marks the next completion to be ignored.
                case 12:
                    playUrl(message);
                    return;
                // Case 13 is the failure ladder, sent by onError, fetch failures and failed detail
                // loads. An ad failure drops the ad and plays the content url. Otherwise the steps
                // run in order: replay the same url while retriesLeft lasts; refetch the list
                // while sourceRetriesLeft lasts; for a type-7 url, disable it and pick another
                // from the cache; finally stop with a toast or errorDialog. With the defaults, a
                // url is tried three times before each refetch.
                case 13: {
                    // Playback failed: retry, switch source or report the failure
                    if (playingAd) {
                        if (attached) {
                            player.stopPlayback();
                            playingAd = false;
                            seekPanel.setLocked(notFinished);
                            uiHandler.sendMessage(uiHandler.obtainMessage(12, pendingPlayUrl));
                        }
                        return;
                    }
                    MainApp.releasePlayback();
                    if (!playingAd) {
                        VideoPlayUrl url = currentPlayUrl;
                        if (url != null && retriesLeft >= 1) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(12, url));
                            retriesLeft--;
                            Log.e("VodPlayFragment", "retry play, remain: " + retriesLeft);
                            return;
                        }
                    }
                    // This url's retries are spent, so the list is refetched on the executor; the
                    // refetch refills retriesLeft when it yields urls.
                    if (sourceRetriesLeft >= 1) {
                        MainApp.executor.execute(fetchPlayUrlsTask);
                        return;
                    }
                    // Type-7 path: transfers are stopped and waited for, every cached type-7 entry
                    // with the same url is disabled, and playUrls picks again from what is left.
                    // If nothing enabled remains, playUrls shows errorDialog.
                    if (retriesLeft <= 0) {
                        VideoPlayUrl url = currentPlayUrl;
                        if (url != null && url.getFileType() == 7) {
                            stopAllTransfers(true);
                            ArrayList<VideoPlayUrl> list = playUrlCache;
                            if (list != null && !list.isEmpty()) {
                                VideoPlayUrl current = currentPlayUrl;
                                if (current != null && current.getFileType() == 7) {
                                    for (VideoPlayUrl item : playUrlCache) {
                                        if (item != null && item.getFileType() == 7
                                                && item.getPlayurl() != null
                                                && item.getPlayurl().equals(currentPlayUrl.getPlayurl())) {
                                            item.setEnabledOnAppSide(false);
                                        }
                                    }
                                }
                            }
                            playUrls(playUrlCache);
                            return;
                        }
                    }
                    // Final failure: with errorToastShown, a toast is shown and the next episode
                    // starts; otherwise errorDialog asks the user.
                    if (attached) {
                        player.stopPlayback();
                        if (errorToastShown) {
                            IconToast toast = new IconToast(getActivity());
                            toast.setText(2131821388);
                            toast.setIconResource(2131231601);
                            toast.show();
                            playNextEpisode();
                            return;
                        }
                        errorDialog.show();
                    }
                    return;
                }
                // Case 14 removes the zoom hint 3 s after the last changeZoom.
                case 14:
                    if (zoomHintView.getParent() != null) {
                        windowManager.removeView(zoomHintView);
                    }
                    return;
                // Case 16 closes the episode dialog automatically: 10 s after it opens, pushed to
                // 30 s by each focus change inside it.
                case 16:
                    if (episodeDialog != null && episodeDialog.isShowing()) {
                        episodeDialog.dismiss();
                    }
                    return;
                case 17:
                    playNextEpisode();
                    return;
                // Case 18 saves with finished false, so the record gets the current time as its
                // crash time.
                case 18:
                    saveRecord(notFinished);
                    return;
                // Case 19 samples the position for onCompletion's early-stop check.
                case 19:
                    savedPosition = player.getCurrentPosition();
                    return;
                // Case 20 is a periodic check while playing. With head and tail skipping on, it
                // jumps to the end once position + jumpEnd reaches the duration; with jumpEnd
                // 90,000 in a 2,700,000 ms video, that is from 2,610,000 ms on. It then saves
                // through case 18.
                case 20:
                    if (player != null && player.isPlaying()) {
                        if (MainApp.isSkipHeadTailEnabled()) {
                            int currentPosition = player.getCurrentPosition();
                            int total = player.getDuration();
                            if (currentPosition + jumpEnd >= total) {
                                player.seekTo(total);
                            }
                        }
                        uiHandler.sendEmptyMessage(18);
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Seek handler that keyListener feeds with every key event; the target below tells it where a
     * step lands and shows each step.
     */
    public SeekKeyListener keyHandler = new SeekKeyListener(new PlayerSeekTarget() {

        /**
         * Get the target time according to the step size
         * @param value step
         * @return target time
         */
        public final long getTargetPosition(int value) {
            // A step moves from the live position only while playing or while the seek hint is up;
            // otherwise the target is 0.
            if (player.isPlaying() || seekOverlay.isShowing()) {
                // The target is clamped to the media: at 5,000 ms a step of -10,000 gives 0, and a
                // step past the end gives the duration.
                long positon = player.getCurrentPosition() + value;
                if (positon < 0) {
                    positon = 0;
                }
                if (positon > player.getDuration()) {
                    positon = player.getDuration();
                }
                return positon;
            }
            return 0;
        }

        // A step of 0 or more shows the forward icon (1) and a negative one the backward icon (2),
        // with "target/duration" as text.
        public void onSeekStep(int value) {
            long target = getTargetPosition(value);
            String str = String.format(Locale.CHINA, "%s/%s", AppHelper.formatTime(target, false), AppHelper.formatTime(player.getDuration(), false));
            showSeekHint(value >= 0 ? 1 : 2, str);
        }
    }, false);

    /**
     * Measures download throughput of the whole device from TrafficStats, not just this player,
     * and shows it in the speed panel.
     */
    public Runnable trafficUpdater = new Runnable() {
        @Override
        public void run() {
            // Case 5 sets the baseline before posting this; with a zero baseline the task only
            // reschedules itself.
            if (lastRxBytes != 0 && lastRxTime != 0) {
                long currentTimestamp = System.currentTimeMillis();
                long currentBytes = TrafficStats.getTotalRxBytes();
                // No new bytes: the display keeps its last value while the baseline still moves
                // on.
                if (currentBytes - lastRxBytes == 0) {
                } else {
                    long timeSpan = currentTimestamp - lastRxTime;
                    if (timeSpan != 0) {
                        //网速计算
                        long speed = (currentBytes - lastRxBytes) / timeSpan * 1000 / 1024;
                        String speedUnit = "KB/S";
                        String gotSpeed = "" + speed;
                        if (speed < 1000) {

                        } else {
                            gotSpeed = new DecimalFormat("#.##").format(speed / 1024.0);
                            speedUnit = "MB/S";
                        }
                        speedPanel.setVisibility(View.VISIBLE);
                        speedText.setText(gotSpeed);
                        speedUnitText.setText(speedUnit);
                    }
                }
                // The baseline moves to this sample, so each reading covers only the last
                // interval, about 200 ms after the first.
                lastRxBytes = currentBytes;
                lastRxTime = currentTimestamp;
            }

            // Reposts itself every 200 ms until case 6 or onDestroy removes it.
            uiHandler.postDelayed(trafficUpdater, 200);
        }
    };

    // Parses the downloaded subtitle file into timed segments
    public Runnable srtParseTask = new Runnable() {
        // Runs on MainApp.executor after message 233 and reads srtPath and srtOffset as they are
        // at that moment.
        @Override
        public void run() {
            if (MainApp.isSubtitleEnabled()) {
                if (srtPath == null) {
                    return;
                }
                // Backslashes become slashes, so paths written with backslash separators still
                // open.
                File file = new File(srtPath.replace("\\", "/"));
                int offset = srtOffset;
                HashMap<Integer, SrtBean> map = null;
                try {
                    HashMap<Integer, SrtBean> segments = new HashMap<>();
                    ArrayList<Subtitle> list = SubtitleParser.parse(file.getAbsolutePath());
                    for (int i = 0; i < list.size(); i++) {
                        Subtitle item = list.get(i);
                        // The offset is subtracted from both ends, so with srtOffset 500 a line at
                        // 10,000–12,000 ms shows at 9,500–11,500, earlier than in the file.
                        SrtBean bean = new SrtBean((int) item.timeIn - offset, (int) item.timeOut - offset, item.text);
                        segments.put(item.index, bean);
                    }
                    map = segments;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subtitleSegments = map;
                if (subtitleSegments != null) {
                    uiHandler.sendEmptyMessage(255);
                }
            }
        }
    };

    /**
     * Shared by the root view and the YouTube view. Every event, down and up, goes to keyHandler
     * first; only down events reach handleKeyDown, whose result tells the view whether the key was
     * consumed. With input disabled, keys pass through untouched.
     */
    public View.OnKeyListener keyListener =
            new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (!inputEnabled) {
                        return false;
                    }
                    keyHandler.onKey(view, keyCode, event);
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return handleKeyDown(keyCode);
                    }
                    return false;
                }
            };

    public View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent p) {
                    if (!inputEnabled) {
                        return false;
                    }
                    // Display metrics are read on every event rather than cached.
                    DisplayMetrics metric = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                    if (screenSize == 0) {
                        screenSize = Math.min(metric.widthPixels, metric.heightPixels);
                    }
                    float delY = p.getRawY() - touchStartY;
                    float delX = p.getRawX() - touchStartX;
                    // tan is |dy/dx| of the drag so far: above 2 counts as vertical (volume or
                    // brightness) and 0.5 or less as horizontal (seek); values in between trigger
                    // neither.
                    float tan = Math.abs(delY / delX);
                    // Horizontal drag converted from pixels to centimetres: pixels / xdpi gives
                    // inches, and 2.54 cm make an inch.
                    float delS = delX / metric.xdpi * 2.54f;
                    switch (p.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            gestureMode = 0;
                            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            touchStartX = p.getRawX();
                            touchStartY = p.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (tan > 2) {
                                // Volume uses the right half of the screen, or all of it when
                                // brightness gestures are off, and never while the ratio image is
                                // visible.
                                if ((!brightnessEnabled || touchStartX > metric.widthPixels / 2) && ratioImage.getVisibility() != View.VISIBLE) {
                                    if ((gestureMode == 0 || gestureMode == 1)) {
                                        // Volume adjustment
                                        int delta = -(int) (delY / screenSize * maxVolume);
                                        int volume = (int) Math.min(Math.max(startVolume + delta, 0), maxVolume);
                                        // A drag too short to change one step claims no gesture,
                                        // so it can still become a seek.
                                        if (delta != 0) {
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                                            gestureMode = 1;
                                            showToast(getString(2131821528) + "\u00a0" + Integer.toString(volume), 1000);
                                        }
                                    }
                                }
                                // Brightness uses the left half of the screen, when enabled and
                                // while the ratio image is hidden.
                                if (brightnessEnabled && touchStartX < metric.widthPixels / 2 && ratioImage.getVisibility() != View.VISIBLE) {
                                    if ((gestureMode == 0 || gestureMode == 2)) {
                                        // Brightness adjustment
                                        if (firstBrightnessChange) {
                                            // Fallback used when the system setting cannot be
                                            // read.
                                            float brightness = 0.01f;
                                            try {
                                                // System brightness runs 0..255, the window's 0..1.
                                                brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
                                            } catch (Settings.SettingNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            WindowManager.LayoutParams lpa = getActivity().getWindow().getAttributes();
                                            lpa.screenBrightness = brightness;
                                            getActivity().getWindow().setAttributes(lpa);
                                            firstBrightnessChange = false;
                                        }
                                        gestureMode = 2;
                                        // The whole drag from the start is added to the current
                                        // window brightness on every move event, so a held drag
                                        // keeps shifting it. For example, 108 px up on a 1080 px
                                        // side adds 0.007 per event, kept within 0.01..1.
                                        float del = -delY / screenSize * 0.07f;
                                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                        lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + del, 0.01f), 1);
                                        getActivity().getWindow().setAttributes(lp);
                                        // Shown on a 0..15 scale, so 0.5 shows as 8.
                                        showToast(getString(2131820691) + "\u00a0" + Math.round(lp.screenBrightness * 15), 1000);
                                    }
                                }
                            }
                            // Move events only preview the seek; the seek itself happens on
                            // ACTION_UP below.
                            seekByGesture(tan, delS, false);
                            break;
                        case MotionEvent.ACTION_UP:
                            touchStartX = p.getRawX();
                            touchStartY = p.getRawY();
                            // A touch that claimed no gesture counts as a tap and brings up the
                            // controls, unless an ad view is showing.
                            if (gestureMode == 0) {
                                if (touchStartY < metric.heightPixels * 3 / 4) {
                                    int half = metric.widthPixels / 2;
                                }
                                showControlsIfHidden();
                            }
                            seekByGesture(tan, delS, true);
                            break;
                    }
                    // Every event is consumed while input is enabled, so views below do not see
                    // these touches.
                    return true;
                }
            };

    public PlayerSeekPopup.Listener seekPanelCallback = new SeekPopupListener();
    public SrtSettingsPopup.SettingsCallback srtSettingsCallback = new SettingsHost();
    public SrtDownloadPopup.SubtitleCallback srtCallback = new VodPlayFragmentListener(this);
    public AdCallbackBase middleAdCallback = new AdCallbackBase() {
    };

    /**
     * Forwards full-screen changes of the YouTube player to the activity, only when the activity
     * implements PlayerHost.
     */
    public FullScreenCallback fullScreenListener =
            new FullScreenCallback() {
                @Override
                public void onFullScreenChanged(boolean isFullScreen) {
                    PlayerHost owner = getActivity() instanceof PlayerHost ? (PlayerHost) getActivity() : null;
                    if (owner == null) return;
                    owner.onFullScreenChanged(isFullScreen);
                }
            };

    public YoutubeIFramePlayerView.SingleTapListener tapListener =
            new YoutubeIFramePlayerView.SingleTapListener() {
                @Override
                public boolean onSingleTap() {
                    // A tap on the YouTube player shows the controller.
                    showController(true);
                    return true;
                }
            };

    public YoutubeIFramePlayerView.BufferListener bufferListener =
            new YoutubeIFramePlayerView.BufferListener() {
                @Override
                public void onStartBuffering() {
                    // Message 5 shows the loading overlay with the episode title.
                    uiHandler.sendEmptyMessage(5);
                }

                @Override
                public void onStopBuffering() {
                    // Hides the overlay or dialog directly, without message 6, so speed sampling
                    // and audio focus stay as they were.
                    hideLoading();
                }
            };

    public VodOperationWindow.Callback controllerCallback = new FragmentCallback() {
        public VideoListAdapter2.ItemClickListener recommendListener = new VideoListAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position, VideoInfo info) {
                recommendClicked = true;
                new VideoDetailsLoadTask(getActivity(), String.valueOf(info.getId()), false).execute();
            }
        };

        // Label for the quality button: the YouTube view picks its own quality, so it shows AUTO;
        // otherwise the current sharpness, or "SD" before one is set.
        public String getSharpnessName() {
            if (player instanceof YoutubeIFramePlayerView) {
                return SharpnessEnum.AUTO.getName();
            }
            SharpnessEnum current = sharpness;
            return current == null ? "SD" : current.getName();
        }
    };

    /**
     * Ads cover the video, so touches on the ad view go to the same gesture handler.
     */
    public View.OnTouchListener adTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return touchListener.onTouch(view, event);
        }
    };

    /**
     * Posted 20 s after the loading animation starts in case 5.
     */
    public Runnable hideLoadingTask = new ControlsVisibilityTask(this);

    /**
     * The listener is created once per fragment and reused, because abandonAudioFocus releases
     * only focus requested with the same listener. 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN, a
     * lasting focus request.
     */
    public static void setAudioFocus(VodPlayFragment fragment, boolean gain) {
        if (fragment.audioFocusListener == null) {
            fragment.audioFocusListener = new AudioFocusListener(fragment);
        }
        AudioManager systemService = (AudioManager) fragment.getActivity().getSystemService("audio");
        AudioManager.OnAudioFocusChangeListener listener = fragment.audioFocusListener;
        if (gain) {
            systemService.requestAudioFocus(listener, 3, 1);
        } else {
            systemService.abandonAudioFocus(listener);
        }
    }

    /**
     * Hiding the ad view also cancels the ad countdown.
     */
    public static void showAdView(VodPlayFragment fragment, boolean show) {
        if (show) {
            fragment.adView.setVisibility(View.VISIBLE);
        } else {
            fragment.adView.setVisibility(View.GONE);
            fragment.cancelAdCountDown();
        }
    }

    // Starts playing the url carried by the message
    private void playUrl(Message message) {
        // Stored before the null check, so a null message leaves currentPlayUrl null and later
        // failures skip the same-url retry.
        currentPlayUrl = (VideoPlayUrl) message.obj;
        Log.d("info", "after the changed sharpness=" + sharpness);
        Log.e("VodPlayFragment", "paly url = " + message.obj);
        if (currentPlayUrl == null) {
            return;
        }
        // Blocks until running transfers stop, so the old stream's transfers do not overlap the
        // new one.
        stopAllTransfers(true);
        AsyncTask task = playTask;
        if (task != null) {
            task.cancel(true);
            playTask = null;
        }
        // In automatic decode mode, a new url starts with hard decoding; a retry of the same url
        // keeps whatever onError switched to, so a retry can use the other decoder.
        if ((lastPlayUrl == null || !currentPlayUrl.equals(lastPlayUrl)) && MainApp.decodeMode == 0) {
            MainApp.hardDecode = true;
            player.setIsHardDecode(true);
        }
        // One device model is forced to software decoding with the media codec flag set; other
        // devices follow the decode config's "soft" or "hard" entry for this url.
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model) && "MIBOX3".equalsIgnoreCase(model.trim())) {
            MainApp.hardDecode = false;
            if (player instanceof DolitVideoView) {
                ((DolitVideoView) player).setMediaCodecEnabled(true);
            }
            player.setIsHardDecode(MainApp.hardDecode);
        } else {
            DecodeConfigManager manager = DecodeConfigManager.getInstance();
            String playurl = currentPlayUrl.getPlayurl();
            DecodeConfig config = manager.config;
            String decodeType;
            // Without a config yet, one is requested and the current choice stays for this url.
            if (config == null) {
                manager.fetchConfigIfNeeded();
                decodeType = "";
            } else {
                decodeType = manager.findDecodeType(playurl, config.getVodConfigList());
            }
            if ("soft".equals(decodeType)) {
                MainApp.hardDecode = false;
            } else if ("hard".equals(decodeType)) {
                MainApp.hardDecode = true;
            }
            videoView.setIsHardDecode(MainApp.hardDecode);
        }
        // A full regex match of the url against any optimize entry turns on live optimization.
        // Non-regex entries are skipped, patterns missing from the cache do not match, and errors
        // leave it off.
        DecodeConfigManager manager = DecodeConfigManager.getInstance();
        String playurl = currentPlayUrl.playurl;
        boolean optimize = false;
        if (manager.config != null && !TextUtils.isEmpty(playurl) && manager.config.getVodOptimizeList() != null) {
            try {
                for (DecodeConfigItem item : manager.config.getVodOptimizeList()) {
                    if ("regex".equals(item.getMatchType())) {
                        Pattern pattern = manager.patternCache.get(item.getValue());
                        if (pattern != null && pattern.matcher(playurl).matches()) {
                            optimize = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            manager.fetchConfigIfNeeded();
        }
        if (optimize) {
            videoView.setLiveOptimizeEnabled(true);
        }
        // Software decoding also turns on the view's media codec flag.
        if (!MainApp.hardDecode) {
            videoView.setMediaCodecEnabled(true);
        }
        Log.e("VodPlayFragment", "MSG_PLAY hard:" + MainApp.hardDecode);
        // A new url gets the full retry budget.
        if (lastPlayUrl == null || !currentPlayUrl.equals(lastPlayUrl)) {
            retriesLeft = defaultRetries;
            Log.e("VodPlayFragment", "reset play retry count");
        }
        // An arg1 above 0 overrides the saved position, as when onCompletion resumes after an
        // early stop.
        int position = message.arg1;
        if (position > 0) {
            playRecord.setPositon(position);
        }
        if (message.arg2 == 15) {
            ignoreNextCompletion = true;
        }
        VideoPlayUrl url = currentPlayUrl;
        // The url being played decides the sharpness shown in the controller.
        sharpness = url.sharp;
        int fileType = url.fileType;
        String uri;
        // The uri to open depends on the file type: type 7 opens a fixed literal uri, type 5 its
        // url unchanged, type 8 is a YouTube url, and other types may go through MediaEncHelper's
        // local proxy.
        if (fileType == 7) {
            uri = "http://bt_module_not_enabled";
        } else if (fileType == 5) {
            uri = url.getPlayurl();
            if (uri != null) {
                if (uri.contains("fuyin.tv")) {
                    if (TextUtils.isEmpty(uri)) {
                        uri = "";
                    } else {
                        boolean debug = MainApp.debug;
                    }
                } else {
                    uri.startsWith("https://");
                }
            }
        } else if (fileType == 8) {
            String youtubeUrl = url.getPlayurl();
            // rel=0 is appended with the right separator: "…?v=x" becomes "…?v=x&rel=0", and a url
            // without a query gets "?rel=0".
            boolean hasQuery = youtubeUrl.contains("?");
            uri = youtubeUrl + (hasQuery ? "&rel=0" : "?rel=0");
        } else {
            MediaEncHelper helper = MediaEncHelper.getInstance(getActivity());
            DecodeConfigManager parallelManager = DecodeConfigManager.getInstance();
            String sourceUrl = currentPlayUrl.getPlayurl();
            DecodeConfig config = parallelManager.config;
            boolean parallel;
            // The local proxy is used when the decode config asks for it for this url; without a
            // config there is no proxy this time and a config fetch starts.
            if (config == null) {
                parallelManager.fetchConfigIfNeeded();
                parallel = false;
            } else {
                parallel = parallelManager.shouldUseLocalProxy(sourceUrl, config.getVodConfigList());
            }
            if (parallel) {
                uri = helper.getLocalDownUrlWithParallelForVod(currentPlayUrl.getPlayurl(), 2, false, false);
            } else if (currentPlayUrl.getvType() != 0) {
                DecodeConfig vodConfig = DecodeConfigManager.getInstance().config;
                boolean enabled = vodConfig != null && vodConfig.isParallelVodEnabled();
                uri = helper.getLocalDownUrlWithParallelForVod(currentPlayUrl.getPlayurl(), 2, enabled);
            } else if (!hasMirror(currentPlayUrl)
                    && (currentPlayUrl.getPlayurl() == null
                    || !currentPlayUrl.getPlayurl().startsWith("https://"))) {
                uri = currentPlayUrl.getPlayurl();
            } else {
                VideoPlayUrl mirror = currentPlayUrl;
                String mirrorPlayurl = mirror.playurl;
                if (mirrorPlayurl != null && mirrorPlayurl.contains(".m3u8")) {
                    uri = mirror.playurl;
                } else if (hasMirror(mirror)) {
                    uri = mirror.mirrorUrl;
                    boolean debug = MainApp.debug;
                } else {
                    uri = mirror.playurl;
                    boolean debug = MainApp.debug;
                }
            }
        }
        // Type 8 makes the YouTube view the player and hides the video view; every other type
        // swaps back. Everything below uses whichever player was chosen.
        if (currentPlayUrl.fileType == 8) {
            controller.setSecondaryMode(true);
            videoView.setVisibility(View.INVISIBLE);
            player = youtubeView;
            youtubeView.setVisibility(View.VISIBLE);
            YoutubeIFramePlayerView youTubePlayerView = youtubeView;
            YoutubeQuality quality;
            // Sharpness ordinals 0–4 map to rising YouTube qualities, 6 and 7 to 720p and 1080p,
            // and any other ordinal to AUTO.
            switch (sharpness.ordinal()) {
                case 0:
                    quality = YoutubeQuality.SMALL;
                    break;
                case 1:
                    quality = YoutubeQuality.MEDIUM;
                    break;
                case 2:
                    quality = YoutubeQuality.LARGE;
                    break;
                case 3:
                    quality = YoutubeQuality.HD720;
                    break;
                case 4:
                    quality = YoutubeQuality.HD1080;
                    break;
                case 6:
                    quality = YoutubeQuality.HD720;
                    break;
                case 7:
                    quality = YoutubeQuality.HD1080;
                    break;
                default:
                    quality = YoutubeQuality.AUTO;
                    break;
            }
            youTubePlayerView.setQuality(quality);
            VodRecode record = playRecord;
            // The YouTube player starts from the saved position itself; onPrepared does not seek
            // it.
            player.setStartMillSeconds(record == null ? 0L : record.getPositon());
        } else {
            controller.setSecondaryMode(false);
            player = videoView;
            videoView.setVisibility(View.VISIBLE);
            youtubeView.setVisibility(View.INVISIBLE);
        }
        // The controller now drives the chosen player; play and pause stay off until onPrepared
        // turns them on.
        VodOperationWindow operationWindow = controller;
        Playable current = operationWindow.mPlayer = player;
        operationWindow.playPauseEnabled = false;
        // Timeout from the global config, 30,000 ms when unset.
        current.setTimeoutDuration(GlobalConfigHelper.get().getTimeoutVod(30000));
        String mediaUrl = currentPlayUrl.playurl;
        boolean isAudio;
        try {
            // Audio is detected by the extension of the last path segment, in any case:
            // ".../song.MP3" counts, and so does ".../song.mp3?x=1", since the query is not part
            // of the path. A url without a path throws here and counts as video.
            String segment = Uri.parse(mediaUrl).getLastPathSegment().toLowerCase();
            isAudio = segment.endsWith(".mp3") || segment.endsWith(".wav") || segment.endsWith(".wma");
        } catch (Exception e) {
            isAudio = false;
        }
        // Audio is decoded in software and shows the cover over the empty video area.
        if (isAudio) {
            player.setIsHardDecode(false);
            audioCover.setVisibility(View.VISIBLE);
        } else {
            audioCover.setVisibility(View.INVISIBLE);
        }
        // Request headers come from MediaEncHelper for the final uri.
        player.setVideoURI(Uri.parse(uri), MediaEncHelper.get(getActivity()).getHeaders(uri));
        player.start();
        // Set only after start, so the next call can tell a retry of this url from a new one.
        lastPlayUrl = currentPlayUrl;
        uiHandler.sendEmptyMessage(5);
        // New url: the subtitle search state, pending paths and parsed lines of the last url are
        // dropped, and autoLoadSrt below searches again if enabled.
        srtSearchState = 0;
        if (pendingPaths != null) {
            pendingPaths.clear();
        }
        EventNotifier.update(false, "");
        if (subtitleSegments != null) {
            subtitleSyncEnabled = true;
            if (subtitleTask != null) {
                subtitleTask.cancel();
            }
            subtitleText.setText("");
            subtitleSegments = null;
            System.gc();
        }
        autoLoadSrt();
    }

    @Override
    public void onCompletion(Object mp) {
        MainApp.releasePlayback();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Early-stop check: a sampled position more than 2 s from the end means the stream stopped
        // early, and it is replayed from 0.8 s after that point. With duration 600,000 and
        // savedPosition 300,000, playback resumes at 300,800, which also becomes the new
        // savedPosition.
        long total = duration;
        if (total > 0L) {
            int saved = savedPosition;
            if (saved > 0 && Math.abs(total - saved) > 2000L) {
                // Playback stopped early: resume a little after the saved position
                int position = savedPosition += 800;
                playRecord.setPositon(position);
                uiHandler.sendMessage(uiHandler.obtainMessage(12, currentPlayUrl));
                return;
            }
        }
        // Stores the app's run time so far in prefs before deciding what plays next.
        long runTime = System.currentTimeMillis() - MainApp.appStartTime;
        SharedPreferences.Editor editor = MainApp.prefs.edit();
        editor.putLong("APKRunTime", runTime);
        editor.commit();
        // In order of precedence: after an ad the content url follows; then an ignored completion
        // is consumed once; then auto-next advances; otherwise playback pauses with the controls
        // shown.
        if (playingAd) {
            playingAd = false;
            seekPanel.setLocked(Boolean.FALSE);
            uiHandler.sendMessage(uiHandler.obtainMessage(12, pendingPlayUrl));
        } else if (ignoreNextCompletion) {
            ignoreNextCompletion = false;
        } else if (autoNext) {
            playNextEpisode();
        } else {
            player.pause();
            showControlsIfHidden();
        }
    }

    /**
     * Direction values other than 1 and 2 keep the current icon. 17 is Gravity.CENTER, so the hint
     * sits centred over rootLayout; with no overlay yet, nothing is shown.
     */
    public void showSeekHint(int direction, String text) {
        ToastPopup overlay = seekOverlay;
        if (overlay == null) {
            return;
        }
        if (direction == 2) {
            overlay.setIcon(2131231356);
        } else if (direction == 1) {
            overlay.setIcon(2131231363);
        }
        if (text != null) {
            TextView textView = seekOverlay.messageView;
            if (textView != null) {
                textView.setText(text);
            }
        }
        seekOverlay.showAtLocation(rootLayout, 17, 0, 0);
    }

    /**
     * Shows a short message by adding one reused text view to the window manager; case 304 removes
     * it after durationMillis.
     */
    public final void showToast(String text, int durationMillis) {
        if (windowManager == null) {
            windowManager = (WindowManager) getActivity().getSystemService("window");
        }
        if (toastView == null) {
            toastView = (TextView) LayoutInflater.from(getActivity()).inflate(2131493257, null);
        }
        // The text changes even when the view is already on screen, but then the method returns
        // before rescheduling 304, so the earlier removal time stands.
        toastView.setText(text);
        if (!attached) {
            return;
        }
        if (toastView.getParent() != null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 49 places the view at the top, centred horizontally, moved down by a dimension offset.
        params.gravity = 49;
        params.width = -2;
        params.height = -2;
        params.y = getResources().getDimensionPixelOffset(2131165477);
        params.flags = 56;
        try {
            windowManager.addView(toastView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.removeMessages(304);
        uiHandler.sendEmptyMessageDelayed(304, durationMillis);
    }

    /**
     * Shown when checkAndPlay refuses the episode. The positive button opens the settings activity
     * and closes this one; the negative button also closes it unless launcher mode is 3.
     */
    public final void showSettingsDialog() {
        FragmentActivity activity = getActivity();
        CustomDialog.Builder b = new CustomDialog.Builder(null);
        b.context = activity;
        b.message = b.context.getText(2131821229);
        b.negativeText = b.context.getText(2131820701);
        b.positiveText = b.context.getText(2131821141);
        b.title = b.context.getText(2131821423);
        b.positiveListener = new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View anView) {
                SettingFragmentActivity.start(getActivity());
                getActivity().finish();
            }
        };
        b.negativeListener = new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View anView) {
                if (MainApp.launcherMode != 3) {
                    getActivity().finish();
                }
            }
        };
        CustomDialog confirmDialog = new CustomDialog(b.context);
        confirmDialog.setCancelable(true);
        confirmDialog.setOnCancelListener(null);
        confirmDialog.setOnDismissListener(null);
        confirmDialog.setOnShowListener(b.showListener);
        confirmDialog.builder = b;
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * A null or empty list shows nothing. The fragment receives the choice as listener, the
     * YouTube view marks AUTO as selected, and 53 anchors the popup at the top right.
     */
    public final void showQualityPopup(List<SharpnessEnum> items) {
        if (items != null && !items.isEmpty()) {
            QualityPopupWindow popup = new QualityPopupWindow(getActivity());
            qualityPopup = popup;
            popup.qualities = items;
            QualityPopupWindow.QualityAdapter adapter = popup.adapter = popup.new QualityAdapter(popup.context, popup.qualities);
            popup.binding.qualityList.setAdapter(adapter);
            QualityPopupWindow window = qualityPopup;
            window.listener = this;
            window.selected = player instanceof YoutubeIFramePlayerView ? SharpnessEnum.AUTO : sharpness;
            window.showAtLocation(rootLayout, 53, 0, 0);
        }
    }

    /**
     * Tag 2 puts the popup in file-list mode, so fileNames fill its first list, and a null list
     * becomes an empty one. listAdapter is reassigned for each list and ends as the time-offset
     * adapter. Item clicks go to the popup, which calls back through srtSettingsCallback and
     * uiHandler.
     */
    public void showSrtSettings(ArrayList<String> fileNames) {
        String[] names = null;
        srtSettingsPopup = null;
        SrtSettingsPopup popup = new SrtSettingsPopup(getActivity(), uiHandler, srtSettingsCallback);
        srtSettingsPopup = popup;
        popup.tag = 2;
        if (fileNames == null) {
            fileNames = new ArrayList<>();
        }
        popup.pendingItems = fileNames;
        int mode = popup.tag;
        if (mode != 1 && mode == 2) {
            names = new String[fileNames.size()];
            for (int i = 0; i < popup.pendingItems.size(); i++) {
                names[i] = popup.pendingItems.get(i);
            }
        }
        StringListAdapter fileAdapter = new StringListAdapter(names, popup.context, popup.tag);
        popup.fontNameList.setAdapter(fileAdapter);
        HtmlTextAdapter sizeAdapter = popup.listAdapter = new HtmlTextAdapter(popup.fontSizes, popup.context);
        popup.sizeList.setAdapter(sizeAdapter);
        HtmlTextAdapter colorAdapter = popup.listAdapter = new HtmlTextAdapter(popup.fontColorLabels, popup.context);
        popup.colorList.setAdapter(colorAdapter);
        HtmlTextAdapter locationAdapter = popup.listAdapter = new HtmlTextAdapter(popup.locationOffsets, popup.context);
        popup.locationList.setAdapter(locationAdapter);
        HtmlTextAdapter delayAdapter = popup.listAdapter = new HtmlTextAdapter(popup.timeOffsets, popup.context);
        popup.timeList.setAdapter(delayAdapter);
        popup.fontNameList.setOnItemClickListener(popup);
        popup.sizeList.setOnItemClickListener(popup);
        popup.colorList.setOnItemClickListener(popup);
        popup.locationList.setOnItemClickListener(popup);
        popup.timeList.setOnItemClickListener(popup);
        srtSettingsPopup.showAtLocation(rootLayout, 17, 0, 0);
    }

    /**
     * Acts only when the controller is not already showing. The pause ad is handed over only if
     * the ad info has a pause url and the window has an ad image (ivAd).
     */
    public final void showController(boolean autoHide) {
        // The YouTube view's top-left buttons are hidden on every call, even when the controller
        // is already up.
        youtubeView.hideLeftTopButtons();
        PopupWindow window = controller;
        if (window != null && !window.isShowing()) {
            VodOperationWindow operationWindow = controller;
            operationWindow.autoHideEnabled = autoHide;
            operationWindow.showAtLocation(rootLayout, 51, 0, 0);
            VodAdInfo adInfo = vodAdInfo;
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getPauseAdUrl())) {
                VodOperationWindow target = controller;
                String pauseAdUrl = vodAdInfo.getPauseAdUrl();
                VodAdInfo info = vodAdInfo;
                if ((info.hasStopList() || !TextUtils.isEmpty(info.getPauseAdUrl())) && target.binding.ivAd != null) {
                    target.adInfo = info;
                    target.imageUrl = pauseAdUrl;
                }
            }
        }
    }

    /**
     * Called at the end of each playUrl: it respects the autoplay pref, stores "show_srt" as true
     * and searches without showing anything.
     */
    public void autoLoadSrt() {
        if (!autoPlaySrt) {
            return;
        }
        silentSrt = true;
        MainApp.putBoolean("show_srt", true);
        loadSrt();
    }

    /**
     * Acts only while playing: 1 steps to the next scale mode, 2 to the previous, other values
     * re-show the current one. It returns the mode's name, or null when nothing changed because
     * playback was stopped.
     */
    public String changeZoom(int direction) {
        String text;
        if (player.isPlaying()) {
            if (direction == 1) {
                zoomMode = ScaleMode.next(zoomMode);
            } else if (direction == 2) {
                zoomMode = ScaleMode.previous(zoomMode);
            }
            text = AppHelper.getAspectRatioName(getActivity(), zoomMode);
            zoomHintView.setText(text);
            player.setZoomMode(zoomMode.value);
            if (attached) {
                // The first use adds the hint window; later uses update it with the height raised
                // by 1 px.
                if (zoomHintView.getParent() == null) {
                    windowManager.addView(zoomHintView, floatParams);
                } else {
                    floatParams.height = zoomHintView.getHeight() + 1;
                    windowManager.updateViewLayout(zoomHintView, floatParams);
                }
                // The hint goes away 3 s after the last change, through case 14.
                uiHandler.removeMessages(14);
                uiHandler.sendEmptyMessageDelayed(14, 3000L);
            }
        } else {
            text = null;
        }
        return text;
    }

    /**
     * A downloaded subtitle's own config wins over prefs: size only when above 0, colour only when
     * its index is inside CommonParams.colorPairs, plus location and time offset. Without one,
     * prefs give size 38, the stored colour and location 0, and the offset becomes 0.
     */
    public final void applySrtStyle() {
        ShooterSRTBean bean = srtBean;
        if (bean != null && bean.getHasConfig()) {
            int srtFontSize = srtBean.getSrtFontSize();
            if (srtFontSize > 0) {
                setSubtitleSize(srtFontSize);
            }
            int srtFontColorIndex = srtBean.getSrtFontColorIndex();
            int[][] colors = CommonParams.colorPairs;
            if (srtFontColorIndex < colors.length) {
                setSubtitleColor(colors[srtBean.getSrtFontColorIndex()]);
            }
            setSubtitleLocation(srtBean.getSrtLocation());
            srtOffset = srtBean.getSrtTimes();
        } else {
            int size = MainApp.prefs.getInt("srt_text_size", 38);
            int[] colors = MainApp.getSrtTextColor();
            int location = MainApp.prefs.getInt("srt_text_location", 0);
            setSubtitleSize(size);
            setSubtitleColor(colors);
            setSubtitleLocation(location);
            srtOffset = 0;
        }
    }

    /**
     * Seeks only for mostly horizontal drags (tan ≤ 0.5) of at least 1 cm while no ad shows, and
     * only when no other gesture owns the touch. The step grows with the fourth power of the drag:
     * 2 cm gives 0.25^4 × 600,000 + 3,000 ≈ 5,344 ms, 8 cm gives 603,000 ms.
     */
    public final void seekByGesture(float tan, float distance, boolean apply) {
        if (player != null && !isAdShowing() && !(tan > 0.5) && !(Math.abs(distance) < 1.0F)) {
            Playable current = player;
            boolean seekable = current != null
                    && ((current.canSeekForward() && player.canSeekBackward()) || player.getDuration() > 0);
            if (seekable) {
                if (gestureMode != 0 && gestureMode != 3) {
                    return;
                }
                gestureMode = 3;
                long total = player.getDuration();
                long position = player.getCurrentPosition();
                double sign = Math.signum(distance);
                double step = Math.pow(distance / 8.0F, 4.0) * 600000.0 + 3000.0;
                int offset = (int) (step * sign);
                // The step is clamped to the media, so the target stays within 0..duration.
                if (offset > 0 && offset + position > total) {
                    offset = (int) (total - position);
                }
                if (offset < 0 && offset + position < 0L) {
                    offset = (int) -position;
                }
                // With apply false, only the hint shows the target; the player is untouched.
                if (apply && total > 0L) {
                    player.seekTo((int) (offset + position));
                }
                if (total > 0L) {
                    showSeekHint(offset < 0 ? 2 : 1,
                            String.format(Locale.CHINA, "%s/%s", AppHelper.formatTime(position + offset, false),
                                    AppHelper.formatTime(player.getDuration(), false)));
                }
            }
        }
    }

    /**
     * Built once and cached; it is shown when isContentAllowed refuses playback.
     */
    public CustomDialog getInfoDialog() {
        CustomDialog dialog = infoDialog;
        if (dialog != null) return dialog;
        FragmentActivity activity = getActivity();
        CustomDialog.Builder b = new CustomDialog.Builder(null);
        b.context = activity;
        b.message = b.context.getText(2131820743);
        b.positiveText = b.context.getText(2131820977);
        dialog = new CustomDialog(b.context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(b.showListener);
        dialog.builder = b;
        dialog.setCanceledOnTouchOutside(false);
        infoDialog = dialog;
        return dialog;
    }

    /**
     * A controller value of -1 means none is set, and a fixed drawable is used instead.
     */
    public int getPlayIconRes() {
        int resId = controller.sharpnessInf;
        return resId == -1 ? 2131231619 : resId;
    }

    public ImageView getCoverImage() {
        return controller.binding.ibFullScreen;
    }

    public int getPauseIconRes() {
        int resId = controller.speedInt;
        return resId == -1 ? 2131231623 : resId;
    }

    /**
     * Marks a search as started, so showSrtDialog shows the result popup next time instead of
     * searching again. The fetch runs on the executor through AsyncLoader.
     */
    public void loadSrt() {
        srtSearchState = 1;
        try {
            LoadingDialog dialog = new LoadingDialog(getActivity());
            if (!silentSrt) {
                String message = getString(2131821009);
                dialog.messageView.setText(message);
                dialog.show();
            }
            new AsyncLoader<>(new AsyncLoader.Supplier2() {
                @Override
                public Object load() {
                    ArrayList<ShooterSRTBean> list;
                    try {
                        list = AppHelper.fetchSubtitles(VodPlayFragment.currentFileId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        list = null;
                    }
                    return list;
                }
            }, new AsyncLoader.Callback() {
                @Override
                public void onResult(Object result) {
                    ArrayList<ShooterSRTBean> list = (ArrayList<ShooterSRTBean>) result;
                    // Results are ignored once the activity is finishing; the loading dialog is
                    // dismissed whether or not it was shown.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                        if (list != null && list.size() > 0) {
                            srtDialog = new SrtDownloadPopup(getActivity(), list, uiHandler, detailInfo.title, srtCallback);
                            // Silent mode picks the first result whose language id equals
                            // MainApp.srtLangId and downloads it quietly; with no match nothing is
                            // downloaded, and this branch never shows the popup.
                            if (silentSrt) {
                                // Pick the subtitle in the preferred language
                                String langId = String.valueOf(MainApp.srtLangId);
                                ShooterSRTBean found = null;
                                for (int i = 0; i < list.size(); i++) {
                                    if (langId.equals(list.get(i).getLangId())) {
                                        found = list.get(i);
                                        break;
                                    }
                                }
                                srtBean = found;
                                if (srtBean != null) {
                                    srtDialog.subtitle = srtBean;
                                    srtDialog.downloadSubtitle(silentSrt);
                                }
                                return;
                            }
                            srtDialog.showAtLocation(rootLayout, 17, 0, 0);
                        } else if (!silentSrt) {
                            IconToast.makeWithText(getActivity(), getString(2131821135), 3000).show();
                        }
                    }
                }
            }).executeOnExecutor(MainApp.executor, new Void[0]);
        } catch (Exception e) {
            // A setup failure is reported only when the search was not silent.
            if (!silentSrt) {
                IconToast.makeWithText(getActivity(), getString(2131821106), 3000).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * Back, volume, mute and call keys return false so the system handles them. Centre, enter and
     * headset-hook keys show the controls; play, pause and stop act only when the state differs;
     * up and menu are swallowed; left and right call onHorizontalKey unless an ad shows.
     */
    public boolean handleKeyDown(int keyCode) {
        if (keyCode == 4 || keyCode == 24 || keyCode == 25 || keyCode == 164 || keyCode == 5 || keyCode == 6) {
            return false;
        }
        if (keyCode == 79 || keyCode == 23 || keyCode == 66) {
            showControlsIfHidden();
            return true;
        }
        if (keyCode == 126) {
            if (!player.isPlaying()) {
                player.start();
                AppHelper.dismissPopup(controller);
            }
            return true;
        }
        if (keyCode == 86 || keyCode == 127) {
            if (player.isPlaying()) {
                player.pause();
                showController(false);
            }
            return true;
        }
        if (keyCode == 19) {
            return true;
        }
        // The down key returns false in every case, so the event also continues to other handlers.
        if (keyCode == 20) {
            // First press shows a hint, a second press plays the next episode
            try {
                // Acts only outside ads and when the current source has a next episode;
                // exceptions, such as missing detail info, are only logged.
                if (!playingAd && detailInfo.playlist.get(playRecord.getSourceIndex()).sets.size() > playRecord.getEpisodeIndex() + 1 && !isAdShowing()) {
                    if (firstNextKeyPress) {
                        firstNextKeyPress = false;
                        IconToast toast = new IconToast(getActivity());
                        toast.setText(2131821437);
                        boolean debug = MainApp.debug;
                        toast.setIconResource(2131231602);
                        toast.show();
                        uiHandler.postDelayed(resetNextKeyTask, 2000L);
                    } else {
                        playNextEpisode();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        if (keyCode == 21) {
            if (!isAdShowing()) {
                onHorizontalKey();
            }
            return true;
        }
        if (keyCode == 22) {
            if (!isAdShowing()) {
                onHorizontalKey();
            }
            return true;
        }
        if (keyCode == 185) {
            changeZoom(1);
            return true;
        }
        if (keyCode == 82) {
            return true;
        }
        // Toggles playback: pausing shows the controller without auto-hide, and playing dismisses
        // it.
        if (keyCode == 85) {
            if (player.isPlaying()) {
                player.pause();
                showController(false);
            } else {
                player.start();
                AppHelper.dismissPopup(controller);
            }
            return true;
        }
        return false;
    }

    @Override
    public StatsReporter.ReportRecord createRecord(StatsReporter reporter) {
        try {
            StatsReporter.ReportRecord record = new StatsReporter.ReportRecord();
            record.cValue = "";
            record.sValue = !attached ? "e" : player.isPlaying() ? "o" : !TextUtils.isEmpty(currentMode) ? currentMode : "b";
            record.tValue = String.valueOf(playStage);
            record.pValue = String.valueOf(player.getCurrentPosition() / 1000);
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With details known, it plays at once, building a record if needed. Otherwise it loads the
     * details by the record's vod id, which needs a record; a failed load runs the failure ladder
     * of message 13.
     */
    public final void loadVideoSets() {
        if (detailInfo != null) {
            if (playRecord == null) {
                playRecord = buildPlayRecord();
            }
            checkAndPlay();
            return;
        }
        if (playRecord == null) {
            return;
        }
        AppHelper.executeAsync(getActivity(), playRecord.getVodId(), new VideoDetailListener() {
            @Override
            public void onFailure(int code) {
                uiHandler.sendEmptyMessage(13);
            }

            @Override
            public void onSuccess(VideoDetailInfo info) {
                detailInfo = info;
                if (playRecord == null) {
                    playRecord = buildPlayRecord();
                }
                checkAndPlay();
            }
        });
    }

    @Override
    public boolean onError(Object mp, int what, int extra, long extraData) {
        // -38 is reported back as handled, with no retry and no state change.
        if (what == -38) {
            return true;
        }
        if (mp != null) {
            Log.e("VodPlayFragment",
                    "onError : player=" + mp.getClass().getSimpleName() + ",what = " + what + " , extra = " + extra);
        }
        MainApp.releasePlayback();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // In automatic decode mode, the decoder flips before the retry: hard to soft only for
        // codes 1, 2, 0 and -700004, soft to hard for any code. Ads leave the choice alone.
        if (MainApp.decodeMode == 0 && !playingAd) {
            // Toggle between hard and soft decoding before retrying
            boolean hard = MainApp.hardDecode;
            if (hard && (what == 1 || what == 2 || what == 0 || what == -700004)) {
                MainApp.hardDecode = !hard;
                Log.e("VodPlayFragment", "switch to soft");
            } else if (!hard) {
                MainApp.hardDecode = !hard;
                Log.e("VodPlayFragment", "switch to hard");
            }
            player.setIsHardDecode(MainApp.hardDecode);
        }
        // The record is saved unless an ad was playing, and message 13 runs the retry ladder; with
        // no record, neither happens.
        VodRecode record = playRecord;
        if (record != null) {
            if (!playingAd) {
                recordStore.saveRecord(record, Boolean.FALSE);
            }
            uiHandler.sendEmptyMessage(13);
        }
        return true;
    }

    /**
     * One-item schedule for the floating ad; a previous schedule is stopped first. Its loaded
     * callback shows the image, and its selected callback hides it.
     */
    public final void loadFloatingAd() {
        VodAdInfo adInfo = vodAdInfo;
        if (adInfo != null && adInfo.hasFloatingAd()) {
            if (floatingAdScheduler != null) {
                floatingAdScheduler.stop();
            }
            ArrayList<MediaItemInfo> list = new ArrayList<>(1);
            list.add(vodAdInfo.getFloatingAdInfo());
            SubtitleAdScheduler scheduler = new SubtitleAdScheduler(list, new ViewCallback() {
                @Override
                public void onLoaded(MediaItemInfo ad) {
                    floatingAdImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSelected(MediaItemInfo ad) {
                    floatingAdImage.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }
            });
            floatingAdScheduler = scheduler;
            scheduler.listener = this;
            scheduler.restartTimer();
        }
    }

    /**
     * Plays the front ads, then runs onFinished; without front ads, onFinished runs at once. The
     * countdown covers the summed duration of all front ads, and MP4 ads are cached through
     * VideoProxyCache and played from the cache url.
     */
    public final void showFrontAd(Runnable onFinished) {
        if (frontAdScheduler != null) {
            frontAdScheduler.stop();
        }
        VodAdInfo adInfo = vodAdInfo;
        if (adInfo != null && adInfo.hasFrontAd()) {
            ArrayList<MediaItemInfo> list = new ArrayList<>();
            list.addAll(vodAdInfo.getFrontAdList());
            startAdCountDown(BaseAdInfo.getTotalDuration(list));
            List<MultimediaAdInfo> frontAdList = vodAdInfo.getFrontAdList();
            if (frontAdList != null && frontAdList.size() != 0) {
                for (MultimediaAdInfo info : frontAdList) {
                    if (!isMp4(info.getContent())) {
                        continue;
                    }
                    VideoProxyCache.get(getActivity()).cache(info.getContent());
                    info.setCacheUrl(VideoProxyCache.get(getActivity()).getCacheUrl(info.getContent()));
                }
            }
            PlaylistScheduler scheduler = new PlaylistScheduler(list, new StateListener() {
                @Override
                public void onLoaded(MediaItemInfo ad) {
                    if (!attached) {
                        return;
                    }
                    showAdView(VodPlayFragment.this, true);
                    MultimediaAdInfo info;
                    if (ad instanceof MultimediaAdInfo) {
                        info = (MultimediaAdInfo) ad;
                    } else {
                        info = null;
                    }
                    if (info == null) {
                        return;
                    }
                    String content;
                    if (TextUtils.isEmpty(info.getCacheUrl())) {
                        content = info.getContent();
                    } else {
                        content = info.getCacheUrl();
                    }
                    adView.play(content);
                }

                @Override
                public void onSelected(MediaItemInfo ad) {
                    adView.stop();
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                }

                // The scheduler's pause callback is where content starts; it is skipped once the
                // fragment is detached.
                @Override
                public void onPause() {
                    if (isDetached()) {
                        return;
                    }
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }

                @Override
                public void onResume() {
                }
            });
            frontAdScheduler = scheduler;
            scheduler.listener = this;
            scheduler.restartTimer();
            return;
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Subtitle ads share one marquee: each loaded ad is appended after two spaces unless its text
     * is already there, and each selected ad's text is cut out. Text left blank is cleared.
     */
    public final void showSubtitleAd() {
        if (subtitleAdScheduler != null) {
            subtitleAdScheduler.stop();
        }
        VodAdInfo adInfo = vodAdInfo;
        if (adInfo != null && adInfo.hasSubtitleAd()) {
            ArrayList<MediaItemInfo> list = new ArrayList<>();
            list.addAll(vodAdInfo.getSubtitleAdList());
            SubtitleAdScheduler scheduler = new SubtitleAdScheduler(list, new ViewCallback() {
                @Override
                public void onLoaded(MediaItemInfo ad) {
                    if (!attached) {
                        return;
                    }
                    if (!(ad instanceof SubtitleAdInfo)) return;

                    if (subtitleMarquee.getVisibility() != View.VISIBLE) {
                        subtitleMarquee.setVisibility(View.VISIBLE);
                    }
                    subtitleMarquee.setSelected(true);
                    SubtitleAdInfo subtitleAdInfo = (SubtitleAdInfo) ad;
                    String content = subtitleMarquee.getText().toString();
                    if (content.contains(subtitleAdInfo.getContent()))
                        return;
                    subtitleMarquee.setTypeface(
                            FontManager.loadTypeface(getActivity(), subtitleAdInfo.getTypeface()));
                    subtitleMarquee.setTextColor(subtitleAdInfo.getTextColor());
                    subtitleMarquee.setText(content + "  " + subtitleAdInfo.getContent());
                    subtitleMarquee.setSpeed(subtitleAdInfo.getTextSpeed());

                }

                @Override
                public void onSelected(MediaItemInfo ad) {
                    if (!(ad instanceof SubtitleAdInfo)) return;
                    BaseAdInfo adInfo = (SubtitleAdInfo) ad;
                    String content = subtitleMarquee.getText().toString();
                    content = content.replace(adInfo.getContent(), "");
                    if (content.trim().length() == 0) {
                        subtitleMarquee.setText("");
                    } else
                        subtitleMarquee.setText(content);

                }

                @Override
                public void onCancel() {

                }
            });
            subtitleAdScheduler = scheduler;
            scheduler.listener = this;
            scheduler.restartTimer();
        }
    }

    /**
     * No prompt when the detail allows positive play. Video type 3 gets an empty gold amount and
     * id 0, type 2 gets its gold number and id, and other types get no prompt; an open prompt is
     * dismissed first. paywallType is 0 from preloadPlayUrls and 1 from saveRecord's 6-minute
     * limit.
     */
    public void showPaywall(int paywallType) {
        if (detailInfo.isHasPositivePlay()) {
            return;
        }

        // cachedUrlData must be set before this is called; a null url list in it is replaced with
        // an empty one.
        PlayUrlFetcher.PlayUrlResult data = cachedUrlData;
        ArrayList<VideoPlayUrl> playUrls = data.playUrls;
        int id = 0;
        if (playUrls == null) {
            playUrls = new ArrayList<>(0);
            data.playUrls = playUrls;
        }

        boolean isFinish = playUrls.size() < 0;

        if (rechargeDialog != null) {
            rechargeDialog.onDismiss();
            rechargeDialog = null;
        }

        String goldNum;
        if (detailInfo.getVideoType() == 3) {
            goldNum = "";
        } else {
            if (detailInfo.getVideoType() != 2) {
                return;
            }
            goldNum = String.valueOf(detailInfo.getGoldNum());
            id = detailInfo.getId();
        }
        showRechargeDialog(goldNum, id, isFinish, paywallType);
    }

    @Override
    public void onPrepared(Object mp, int width, int height) {
        // The controls may act now that the player is ready.
        controller.playPauseEnabled = true;
        // The duration comes from the video view even when the YouTube view plays.
        duration = videoView.getDuration();
        if (mp != null && playRecord != null) {
            Log.i("VodPlayFragment",
                    "onPrepared>>> sourceindex   =  " + playRecord.getSourceIndex() + " ,   setEpisodeIndex = "
                            + playRecord.getEpisodeIndex() + ", position=" + playRecord.getPositon());
            // Zoom and speed are applied again for each new media.
            try {
                DolitVideoView view = videoView;
                ScaleMode mode = MainApp.scaleMode;
                view.setZoomMode(mode.value);
                videoView.setSpeed(speed.getFloatValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean notYoutube = !(player instanceof YoutubeIFramePlayerView);
            // The head skip wins when it lies ahead of the saved position: saved 30,000 with
            // jumpStart 90,000 starts at 90,000. Otherwise a positive saved position is resumed.
            // Neither applies to ads or the YouTube view.
            if (MainApp.isSkipHeadTailEnabled() && jumpStart > playRecord.getPositon()) {
                if (!playingAd && notYoutube) {
                    int start = jumpStart;
                    if (start > 0) {
                        player.seekTo(start);
                    }
                }
            } else if (!playingAd && notYoutube && playRecord.getPositon() > 0) {
                player.seekTo(playRecord.getPositon());
            }
            // The seek panel follows the new player, and PlayProgressTask runs every 2 s from 2 s
            // on; the previous timer is cancelled first so only one runs.
            PlayerSeekPopup panel = seekPanel;
            panel.player = player;
            panel.updateProgress();
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            progressTimer = new Timer();
            progressTimer.schedule(new PlayProgressTask(this), 2000L, 2000L);
        }
        if (playStage == 0) {
            playStage = 1;
        }
        if (mp != null) {
            if (middleAdScheduler != null) {
                middleAdScheduler.stop();
            }
            VodAdInfo adInfo = vodAdInfo;
            // Middle-ad groups are spread at duration/(groups+1) seconds, and groups whose slot
            // has passed are skipped. With 3,600 s and 3 groups the slots are 900, 1,800 and
            // 2,700, so resuming at 1,000 s schedules only the last two. Every item in a group
            // shares its delay.
            if (adInfo != null && adInfo.hasMiddleAd() && player.getDuration() != 0) {
                // Spread the middle ad groups evenly over the remaining duration
                int currentSeconds = player.getCurrentPosition() / 1000;
                ArrayList<MiddleAdInfo[]> groups = new ArrayList<>();
                Logger2.logError(VodPlayFragment.class, "duration s: " + player.getDuration() / 1000 + ", " + currentSeconds);
                int delta = player.getDuration() / 1000 / (vodAdInfo.getMiddleAdList().size() + 1);
                Logger2.logError(VodPlayFragment.class, "delta: " + delta);
                int delay = delta;
                for (int group = 0; group < vodAdInfo.getMiddleAdList().size(); group++) {
                    Logger2.logError(VodPlayFragment.class, "process group: " + group);
                    if (delay <= currentSeconds) {
                        delay += delta;
                        Logger2.logError(VodPlayFragment.class, "ignore group: " + group);
                    } else {
                        Logger2.logError(VodPlayFragment.class, "delay: " + delay);
                        MultimediaAdInfo[] infos = (MultimediaAdInfo[]) vodAdInfo.getMiddleAdList().get(group);
                        MiddleAdInfo[] middleInfos = new MiddleAdInfo[infos.length];
                        for (int index = 0; index < infos.length; index++) {
                            MultimediaAdInfo info = infos[index];
                            int itemDelay = delay + 0;
                            if (itemDelay >= 0) {
                                MiddleAdInfo middleInfo = MiddleAdInfo.createFrom(info, itemDelay);
                                middleInfos[index] = middleInfo;
                                Logger2.logError(VodPlayFragment.class, "delayForItem: " + middleInfo.getDelaySeconds());
                                if (isMp4(info.getContent())) {
                                    VideoProxyCache.get(getActivity()).cache(info.getContent());
                                    middleInfo.setCacheUrl(VideoProxyCache.get(getActivity()).getCacheUrl(info.getContent()));
                                }
                            }
                        }
                        delay += delta;
                        groups.add(middleInfos);
                    }
                }
                Holder scheduler = new Holder(middleAdCallback, groups, new MiddleAdCallbackAdapter(this));
                middleAdScheduler = scheduler;
                scheduler.listener = this;
                scheduler.restartTimer();
            }
        }
        // The floating ad image becomes visible from the first prepare on.
        if (floatingAdImage.getVisibility() != View.VISIBLE) {
            floatingAdImage.setVisibility(View.VISIBLE);
        }
        // "s" is the mode reported in stats records; the play statistics get a start event for
        // this title.
        currentMode = "s";
        PlayStatisticsReporter reporter = PlayStatisticsReporter.getInstance();
        int id = detailInfo.getId();
        reporter.type = "movie";
        reporter.updateStatus(id, "start");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && data != null) {
            payResult = data.getStringExtra("result");
            FragmentActivity activity = getActivity();
            if (!TextUtils.isEmpty(payResult)) {
                if (rechargeDialog != null) {
                    rechargeDialog.onDismiss();
                    rechargeDialog = null;
                }
                AppHelper.executeAsync(activity, playRecord.getVodId(), new VodPlayCallback(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        zoomMode = MainApp.scaleMode;
        sharpness = SharpnessEnum.getSharp(MainApp.defaultSharpness);
        recordStore = VodRecordRepository.getInstance(getActivity());
        windowManager = (WindowManager) getActivity().getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        floatParams = params;
        // The zoom hint window sits at the top right (gravity 53), 50 px in and 80 px down, sized
        // to its content.
        params.gravity = 53;
        params.x = 50;
        params.y = 80;
        params.format = -2;
        params.width = -2;
        params.height = -2;
        params.flags = 56;
        getActivity();
        urlFetcher = new PlayUrlFetcher();
        jumpStart = MainApp.prefs.getInt("jump_start", 90000);
        jumpEnd = MainApp.prefs.getInt("jump_end", 90000);
        autoPlaySrt = MainApp.prefs.getBoolean("can_autoplay_srt", true);
        FragmentActivity activity = getActivity();
        loadingDialog = new LoadingDialog(activity);
        // With ads on, two timer tasks run every 10 min: HeartbeatTask first after 10 min,
        // VodPlayTimerTask at once; onDestroy cancels the timer.
        if (MainApp.adEnabled) {
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new HeartbeatTask(this), 600000L, 600000L);
            heartbeatTimer.schedule(new VodPlayTimerTask(this), 0L, 600000L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        rootView = inflater.inflate(2131493258, null);
        rootView.requestFocus();
        rootView.setOnKeyListener(keyListener);
        rootView.setOnTouchListener(touchListener);
        new GestureDetector(getActivity(), new VodPlayGestureListener(this));
        // errorDialog ends the failure ladder. Its buttons go to PlayerDialogListener and
        // PlaybackDialogListener, and back-key presses to CancelOnBackKeyListener.
        errorDialog = new CustomDialog(getActivity());
        Context activity = getActivity();
        CustomDialog.Builder b = new CustomDialog.Builder(null);
        b.context = activity;
        b.message = activity.getText(2131821447);
        b.positiveText = b.context.getText(2131821449);
        b.negativeText = b.context.getText(2131821117);
        b.positiveListener = new PlayerDialogListener(this);
        b.negativeListener = new PlaybackDialogListener(this);
        b.showListener = new VodDialogShowListener(this);
        CustomDialog dialog = new CustomDialog(b.context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(b.showListener);
        dialog.builder = b;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new CancelOnBackKeyListener(this));
        errorDialog = dialog;
        rootLayout = (RelativeLayout) findView(2131297393);
        overlayView = LayoutInflater.from(getActivity()).inflate(2131493191, null);
        overlayView.setVisibility(View.INVISIBLE);
        DolitVideoView view = (DolitVideoView) findView(2131298146);
        videoView = view;
        ScaleMode mode = MainApp.scaleMode;
        view.setZoomMode(mode.value);
        // Both players report to this fragment, so the callbacks work whichever one is active; the
        // video view is the starting player.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setLayoutUseParentSize(layoutUseParentSize);
        youtubeView = (YoutubeIFramePlayerView) findView(2131298178);
        youtubeView.setFullScreenCallback(fullScreenListener);
        youtubeView.setSingleTapListener(tapListener);
        youtubeView.setOnPreparedListener(this);
        youtubeView.setOnCompletionListener(this);
        youtubeView.setBufferListener(bufferListener);
        youtubeView.setInterceptAllTouchEvent(true);
        youtubeView.setOnKeyListener(keyListener);
        youtubeView.setOnTouchListener(touchListener);
        player = videoView;
        videoView.setVisibility(View.VISIBLE);
        youtubeView.setVisibility(View.INVISIBLE);
        // Decode mode: 0 keeps the current choice, 1 and 3 force hard, 2 forces soft decoding
        switch (MainApp.decodeMode) {
            case 0:
                player.setIsHardDecode(MainApp.hardDecode);
                break;
            case 1:
            case 3:
                MainApp.hardDecode = true;
                player.setIsHardDecode(true);
                break;
            case 2:
                MainApp.hardDecode = false;
                player.setIsHardDecode(false);
                break;
            default:
                break;
        }
        speedText = (TextView) findView(2131298141);
        speedUnitText = (TextView) findView(2131298142);
        speedPanel = (TextView) findView(2131298143);
        subtitleText = (TextView) findView(2131298144);
        // Subtitle style is applied as soon as the subtitle view exists.
        applySrtStyle();
        loadingView = findView(2131298145);
        loadingView.setVisibility(View.VISIBLE);
        int textSize = getResources().getDimensionPixelSize(2131167203);
        zoomHintView = new TextView(getActivity());
        zoomHintView.setTextColor(-1);
        zoomHintView.setTextSize(textSize);
        zoomHintView.setGravity(17);
        loadingOverlay = findView(2131297112);
        loadingImage = (ImageView) findView(2131296513);
        loadingText = (TextView) findView(2131296515);
        // The loading image's drawable must be an AnimationDrawable.
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        imagePopup = new PopupWindow();
        popupImage = new ImageView(getActivity());
        popupImage.setAlpha(0.5F);
        imagePopup.setWindowLayoutMode(-1, -2);
        imagePopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2);
        popupImage.setLayoutParams(params);
        imagePopup.setContentView(popupImage);
        popupImage.setOnClickListener(new PlayToggleClickListener(this));
        subtitleMarquee = (EnhancedMarqueeTextView) findView(2131297765);
        adView = (PictureVideoAdView) findView(2131296341);
        ratioImage = (RatioImageView) findView(2131296910);
        floatingAdImage = (ImageView) findView(2131296885);
        floatingAdImage.setVisibility(View.INVISIBLE);
        adView.setOnTouchListener(adTouchListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupResizeListener(this));
        audioCover = (ImageView) findView(2131298140);
        audioCover.setVisibility(View.INVISIBLE);
        brightnessEnabled = true;
        audioManager = (AudioManager) getActivity().getSystemService("audio");
        // 3 is STREAM_MUSIC; its maximum bounds the volume gestures.
        maxVolume = audioManager.getStreamMaxVolume(3);
        TextView titleView = (TextView) findView(2131297295);
        startLoadingWatcher();
        // Play record and details come from the "VODEXTRA" bundle, and preloadPlayUrls starts
        // fetching urls at once. fetchAdsThen at the end needs playRecord, so this bundle must
        // supply it.
        Bundle extras = getActivity().getIntent().getBundleExtra("VODEXTRA");
        if (extras != null) {
            skipAd = extras.getBoolean("skipAd");
            playRecord = (VodRecode) extras.get("playinfo");
            detailInfo = (VideoDetailInfo) extras.get("media");
            preloadPlayUrls();
            // VIP expiry warning when the membership ends within 7 days, counted in whole days
            // between dates: an end date 5 days after today gives 5. A date that fails to parse
            // counts as 0 days, so the warning shows.
            if ("1".equals(MainApp.chargeMode) && detailInfo.getVideoType() == 3 && MainApp.vipInfo != null) {
                // Warn when the membership expires within a week
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String endDate = MainApp.vipInfo.getEndDate();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                long days;
                try {
                    long time = format.parse(today).getTime();
                    days = (format.parse(endDate).getTime() - time) / 86400000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    days = 0L;
                }
                if (days <= 7L) {
                    String text = String.format(getResources().getString(2131821451), Long.valueOf(days));
                    Context context = getActivity();
                    CustomDialog.Builder expireBuilder = new CustomDialog.Builder(null);
                    expireBuilder.context = context;
                    expireBuilder.title = context.getText(2131821423);
                    expireBuilder.message = text.toString();
                    expireBuilder.positiveText = expireBuilder.context.getText(2131821141);
                    expireBuilder.positiveListener = new PurchaseOrSettingsListener(this);
                    CustomDialog expireDialog = new CustomDialog(expireBuilder.context);
                    expireDialog.setCancelable(true);
                    expireDialog.setOnCancelListener(null);
                    expireDialog.setOnDismissListener(null);
                    expireDialog.setOnShowListener(expireBuilder.showListener);
                    expireDialog.builder = expireBuilder;
                    expireDialog.setCanceledOnTouchOutside(false);
                    expireDialog.show();
                }
            }
        }
        // The seek panel and controller are built with the starting player; playUrl re-points the
        // controller when the player changes.
        seekPanel = new PlayerSeekPopup(getActivity(), player, uiHandler, true, seekPanelCallback);
        seekPanel.setTouchable(true);
        VodOperationWindow operationWindow = controller = new VodOperationWindow(getActivity(), player, controllerCallback);
        VideoDetailInfo info = detailInfo;
        String empty = "";
        String title;
        if (info == null) {
            title = "";
        } else {
            title = info.getTitle();
        }
        if (title != null) {
            operationWindow.binding.tvTitle.setText(title);
        }
        VideoDetailInfo sourceInfo = detailInfo;
        // A detail source of "y" puts the controller in secondary mode, as type-8 urls do in
        // playUrl.
        if (sourceInfo != null && "y".equals(sourceInfo.getSource() != null ? detailInfo.getSource() : empty)) {
            controller.setSecondaryMode(true);
        } else {
            controller.setSecondaryMode(false);
        }
        controller.setOnDismissListener(new VodPlayDismissListener(this));
        controller.keyListener = new VodPlayKeyListener(this);
        seekOverlay = new ToastPopup(getActivity());
        // Starts the chain: ads for the current episode, then AdsDoneCallback.
        fetchAdsThen(playRecord.getEpisodeIndex(), new AdsDoneCallback(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // attached goes false first, so queued messages and async results that arrive during
        // teardown are ignored.
        attached = false;
        MainApp.releasePlayback();
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        // Transfers are stopped without waiting, so teardown goes on at once.
        stopAllTransfers(false);
        StatsReporter.finishSafely(subtitleAdScheduler);
        StatsReporter.finishSafely(frontAdScheduler);
        StatsReporter.finishSafely(extraAdScheduler);
        StatsReporter.finishSafely(middleAdScheduler);
        StatsReporter.finishSafely(leftAdScheduler);
        StatsReporter.finishSafely(floatingAdScheduler);
        PopupWindow window = qualityPopup;
        if (window != null && window.isShowing()) {
            qualityPopup.dismiss();
        }
        PopupWindow speedWindow = speedPopup;
        if (speedWindow != null && speedWindow.isShowing()) {
            speedPopup.dismiss();
        }
        Log.i("VodPlayFragment", "onDestroy");
        if (subtitleTask != null) {
            subtitleTask.cancel();
        }
        subtitleSyncEnabled = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Saved as finished, so the crash time is 0.
        saveRecord(Boolean.TRUE);
        speedPanel.setVisibility(View.INVISIBLE);
        MainApp.putBoolean("show_srt", false);
        if (zoomHintView.getParent() != null) {
            windowManager.removeView(zoomHintView);
        }
        if (errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        srtSearchState = 0;
        if (imagePopup != null && imagePopup.isShowing()) {
            imagePopup.dismiss();
        }
        PopupWindow panel = seekPanel;
        if (panel != null && panel.isShowing()) {
            seekPanel.dismiss();
        }
        PopupWindow downloadPopup = srtDialog;
        if (downloadPopup != null && downloadPopup.isShowing()) {
            srtDialog.dismiss();
        }
        PopupWindow settingsPopup = srtSettingsPopup;
        if (settingsPopup != null && settingsPopup.isShowing()) {
            srtSettingsPopup.dismiss();
        }
        // Queued messages are removed; the subtitle timer is then cancelled and dropped, so this
        // instance cannot run subtitles again.
        uiHandler.removeMessages(787878);
        uiHandler.removeMessages(14);
        uiHandler.removeMessages(13);
        uiHandler.removeMessages(12);
        uiHandler.removeMessages(255);
        uiHandler.removeMessages(7);
        uiHandler.removeMessages(17);
        uiHandler.removeCallbacks(srtParseTask);
        uiHandler.removeCallbacks(fetchPlayUrlsTask);
        uiHandler.removeCallbacks(trafficUpdater);
        // The timer is cancelled, so no sync task fires again and its thread ends.
        subtitleTimer.cancel();
        subtitleTimer = null;
        subtitleTask = null;
        lastSubtitle = null;
        srtPath = null;
        subtitleSegments = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player.isPlaying()) {
            player.pause();
            if (!playingAd) {
                playRecord.setPositon(player.getCurrentPosition());
                playRecord.setCrashTime(0L);
            }
            try {
                if (!playingAd) {
                    recordStore.saveRecord(playRecord, Boolean.TRUE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StatsReporter.setPaused(subtitleAdScheduler, true);
        StatsReporter.setPaused(leftAdScheduler, true);
        PlayStatisticsReporter reporter = PlayStatisticsReporter.getInstance();
        int id = detailInfo.getId();
        reporter.type = "movie";
        reporter.updateStatus(id, "end");
    }

    /**
     * Reapplies the video zoom and scales the floating ad by the layout's share of the screen
     * width: a layout half the screen wide halves the base size. A picture ad on screen is
     * refreshed, and the marquee text size is reset.
     */
    public void onLayoutWidthChanged(int width) {
        DolitVideoView view = videoView;
        if (view != null) {
            view.setZoomMode(view.zoomValue);
        }
        Resources resources = getActivity().getResources();
        if (!attached) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (floatingAdImage != null) {
            int size = (int) (width * 1.0F / displayMetrics.widthPixels * resources.getDimensionPixelOffset(2131165976));
            ViewGroup.LayoutParams layoutParams = floatingAdImage.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            floatingAdImage.setLayoutParams(layoutParams);
        }
        PictureVideoAdView ad = adView;
        if (ad != null && ad.adContent != null) {
            View picture = ad.pictureView;
            if (picture != null && picture.getParent() != null) {
                ad.post(new PictureRefreshTask(ad));
            }
        }
        EnhancedMarqueeTextView marquee = subtitleMarquee;
        if (marquee != null) {
            int widthPixels = displayMetrics.widthPixels;
            marquee.setTextSize(0, resources.getDimension(2131165453));
        }
    }

    public final void startPlayback() {
        ArrayList<VideoPlayUrl> list = null;
        setPlayUrlCache(null);
        // detailInfo decides which set index to play; a negative index means nothing playable, and
        // nothing happens.
        int playableSetIndex = detailInfo.getPlayableSetIndex(playRecord.getEpisodeIndex());
        if (playableSetIndex < 0) {
            return;
        }
        int sourceIndex = playRecord.getSourceIndex();
        int size = detailInfo.playlist.size();
        // A source index past the playlist resets to 0.
        if (sourceIndex >= size) {
            playRecord.setSourceIndex(0);
        }
        VideoSource source = detailInfo.playlist.get(playRecord.getSourceIndex());
        // The refetch budget is refilled for this start.
        sourceRetriesLeft = sourceRetries;
        // Urls stored in the detail are tried first: they are copied into the cache and copied
        // again from it under the lock into the list that is played.
        setPlayUrlCache(detailInfo.playlist.get(playRecord.getSourceIndex()).sets.get(playableSetIndex).playUrls);
        currentMode = "b";
        ArrayList<VideoPlayUrl> copies = new ArrayList<>();
        synchronized (this) {
            if (playUrlCache != null) {
                for (int i = 0; i < playUrlCache.size(); i++) {
                    VideoPlayUrl url = playUrlCache.get(i);
                    VideoPlayUrl copy = new VideoPlayUrl();
                    copy.fileType = url.fileType;
                    copy.playurl = url.playurl;
                    copy.sharp = url.sharp;
                    copy.vType = url.vType;
                    copy.mirrorTaskInfo = url.mirrorTaskInfo;
                    copy.mirrorUrl = url.mirrorUrl;
                    copies.add(copy);
                }
                list = copies;
            }
        }
        // With stored urls, play at once; otherwise fetch them on the executor.
        if (list != null && list.size() > 0) {
            selectSharpness(list);
            playUrls(list);
        } else {
            MainApp.executor.execute(fetchPlayUrlsTask);
        }
    }

    /**
     * With no cached result and preset urls, they are stored as the result with id "0" and no
     * fetch runs. Otherwise urls are fetched in the background: a non-empty result is cached and
     * checked against the paywall, and an empty one shows a long toast.
     */
    public final void preloadPlayUrls() {
        // Runs from onCreateView with the intent's details. A failed fetch yields null, and
        // results for a detail with id 0 are dropped without a toast.
        VideoDetailInfo info = detailInfo;
        if (info != null && info.hasVideoSets()) {
            if (playRecord == null) {
                playRecord = buildPlayRecord();
            }
            if (cachedUrlData == null) {
                ArrayList<VideoPlayUrl> list = presetPlayUrls;
                if (list != null && !list.isEmpty()) {
                    cachedUrlData = new PlayUrlFetcher.PlayUrlResult("0");
                    cachedUrlData.playUrls = presetPlayUrls;
                    return;
                }
            }
            new AsyncTask<Void, Void, PlayUrlFetcher.PlayUrlResult>() {
                @Override
                protected PlayUrlFetcher.PlayUrlResult doInBackground(Void... params) {
                    PlayUrlFetcher.PlayUrlResult result = null;
                    try {
                        String fileId = currentFileId = detailInfo.playlist.get(playRecord.getSourceIndex()).sets
                                .get(playRecord.getEpisodeIndex()).fileID;
                        result = urlFetcher.fetchPlayUrls(fileId);
                    } catch (Exception e) {
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(PlayUrlFetcher.PlayUrlResult result) {
                    VideoDetailInfo detail = detailInfo;
                    if (detail != null && detail.getId() != 0) {
                        if (result != null) {
                            ArrayList<VideoPlayUrl> urls = result.playUrls;
                            if (urls != null && urls.size() > 0) {
                                cachedUrlData = result;
                                showPaywall(0);
                                return;
                            }
                        }
                        Toast.makeText(getActivity(), 2131821380, 1).show();
                    }
                }
            }.executeOnExecutor(MainApp.executor, new Void[0]);
        }
    }

    /**
     * Mirrors case 5: the overlay when the layout has one, otherwise the dialog.
     */
    public void hideLoading() {
        if (loadingOverlay != null) {
            stopLoadingAnimation();
            return;
        }
        if (attached && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set subtitles color array (color, shadow)
     * @param color
     */
    public void setSubtitleColor(int[] color) {
        // The shadow has radius 3 and sits 2 px right and 2 px up from the text.
        if (subtitleText != null) {
            subtitleText.setTextColor(color[0]);
            subtitleText.setShadowLayer(3, 2, -2, color[1]);
        }
    }

    /**
     * Set subtitles location
     * @param location
     */
    public void setSubtitleLocation(int location) {
        // The bottom margin grows 20 px per step from 40 px, so location 2 gives 80 px.
        if (subtitleText != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.setMargins(0, 0, 0, location * 20 + 40);
            subtitleText.setLayoutParams(params);
        }
    }

    /**
     * Set subtitles font size
     * @param size
     */
    public void setSubtitleSize(int size) {
        // Unit 0 is COMPLEX_UNIT_PX, so sizes are raw pixels, such as the default 38.
        if (subtitleText != null) {
            subtitleText.setTextSize(0, size);
        }
    }

    /**
     * Negative counts are ignored. Both the budget and the remainder are set, so the new count
     * also applies to the url playing now.
     */
    public void setRetryCount(int count) {
        if (count < 0) {
            return;
        }
        defaultRetries = count;
        retriesLeft = count;
    }

    /**
     * With false, the dialog is rebuilt for the current source and episode without showing it.
     * With true, the existing dialog (or a new one) is shown and closes after 10 s through case
     * 16. List mode applies when the type contains either of two strings.
     */
    public void showEpisodeDialog(boolean show) {
        if (!show) {
            EpisodeDialog dialog;
            dialog = new EpisodeDialog(getActivity(), detailInfo.playlist.get(playRecord.getSourceIndex()).sets,
                    detailInfo.type.contains(getString(2131821053)) || detailInfo.type.contains(getString(2131821056)),
                    playRecord.getEpisodeIndex());
            episodeDialog = dialog;
        } else {
            if (episodeDialog == null) {
                EpisodeDialog dialog;
                dialog = new EpisodeDialog(getActivity(), detailInfo.playlist.get(playRecord.getSourceIndex()).sets,
                        detailInfo.type.contains(getString(2131821053)) || detailInfo.type.contains(getString(2131821056)),
                        playRecord.getEpisodeIndex());
                episodeDialog = dialog;
            }
            episodeDialog.show();
            uiHandler.sendEmptyMessageDelayed(16, 10000L);
        }
    }

    public void onHorizontalKey() {
    }

    /**
     * Created once and reused while it exists, so new arguments apply only after showPaywall or
     * onActivityResult drops it. The popup is shown centred, posted on rootLayout.
     */
    public final void showRechargeDialog(String content, int id, boolean isHasUrls, int paywallType) {
        if (rechargeDialog == null) rechargeDialog = new PurchasePromptPopup(
                getActivity(), rootLayout, content, id, isHasUrls, paywallType, this);

        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                PurchasePromptPopup popup = rechargeDialog;
                popup.popupWindow.showAtLocation(popup.anchorView, 17, 0, 0);
            }
        });

    }

    @Override
    public boolean onInfo(Object mp, int what, int extra) {
        if (what == -700001) {
            uiHandler.sendEmptyMessage(5);
        } else if (what == -700002) {
            uiHandler.sendEmptyMessage(6);
        }
        if (what == -700005) {
            uiHandler.sendEmptyMessage(6);
        }
        return true;
    }

    /**
     * Null clears the cache. Otherwise the existing list is reused, cleared and filled with new
     * objects holding six copied fields, so entries are separate from the list passed in. The lock
     * is the fragment, as in startPlayback's read.
     */
    public final void setPlayUrlCache(ArrayList<VideoPlayUrl> list) {
        synchronized (this) {
            if (list == null) {
                playUrlCache = null;
            } else {
                ArrayList<VideoPlayUrl> cache = playUrlCache;
                if (cache == null) {
                    playUrlCache = new ArrayList<>();
                } else {
                    cache.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    VideoPlayUrl url = list.get(i);
                    VideoPlayUrl copy = new VideoPlayUrl();
                    copy.fileType = url.fileType;
                    copy.playurl = url.playurl;
                    copy.sharp = url.sharp;
                    copy.vType = url.vType;
                    copy.mirrorTaskInfo = url.mirrorTaskInfo;
                    copy.mirrorUrl = url.mirrorUrl;
                    playUrlCache.add(copy);
                }
            }
        }
    }

    /**
     * Collects each url's sharpness, duplicates included, and lets SharpnessEnum.getSuitSharp
     * choose from them given the current one; a null list changes nothing.
     */
    public final void selectSharpness(ArrayList<VideoPlayUrl> list) {
        if (list == null) {
            return;
        }
        ArrayList<SharpnessEnum> available = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Log.i("info", "qxds=" + list.get(i).toString());
            available.add(list.get(i).sharp);
        }
        Log.d("info", "sharpness=" + sharpness);
        sharpness = SharpnessEnum.getSuitSharp(sharpness, available);
    }

    /**
     * With no search yet, it searches; otherwise it shows the result popup, or a toast when the
     * search found nothing.
     */
    public void showSrtDialog() {
        if (srtSearchState < 1) {
            loadSrt();
        } else {
            SrtDownloadPopup popup = srtDialog;
            if (popup != null) {
                popup.showAtLocation(rootLayout, 17, 0, 0);
            } else {
                IconToast.makeWithText(getActivity(), getString(2131821133), 3000).show();
            }
        }
    }

    /**
     * Shows the controller with auto-hide, except while the ad view is visible.
     */
    public final void showControlsIfHidden() {
        RelativeLayout ad = adView;
        if (ad != null && ad.getVisibility() == View.VISIBLE) {
            return;
        }
        showController(true);
    }

    // Loads the ads for the given episode and then starts playback or the left ad
    public final void fetchAdsThen(int episodeIndex, Runnable onReady) {
        // With ads disabled, a failed request or no result, onReady runs at once; otherwise it
        // runs through showFrontAd. The left-ad branch does not run it. Without detail info
        // nothing happens.
        if (detailInfo == null) {
            return;
        }
        if (!MainApp.adEnabled) {
            onReady.run();
            return;
        }
        // The request runs on the executor; any error or a non-success reply yields null.
        new AsyncTask<Void, Void, VodAdInfo>() {
            @Override
            protected VodAdInfo doInBackground(Void... voids) {
                VodAdInfo info = null;
                try {
                    String areaCode = ConfigStore.getPreference(getActivity(), "area");
                    ArrayList params = new ArrayList<>();
                    params.add(new Pair("version", "android"));
                    params.add(new Pair("area", areaCode));
                    params.add(new Pair("type", detailInfo.getMainMenuType()));
                    params.add(new Pair("subtype", detailInfo.getSubMenuType()));
                    params.add(new Pair("name", "media.title"));
                    params.add(new Pair("stream", "false"));
                    // The episode is sent 1-based.
                    params.add(new Pair("episode", String.valueOf(episodeIndex + 1)));
                    HttpResult result = HttpHelper.postForm(ServerConfig.getBaseUrl() + "ad/vod_ad", params);
                    if (result.isSuccess()) {
                        JSONObject json = new JSONObject(result.getData());
                        VodAdInfo adInfo = new VodAdInfo();
                        adInfo.assignFormJSON(json);
                        info = adInfo;
                    }
                } catch (Exception e) {
                }
                return info;
            }

            @Override
            protected void onPostExecute(VodAdInfo result) {
                // After detach the result is ignored and onReady does not run.
                if (!attached) {
                    return;
                }
                if (result == null) {
                    onReady.run();
                    return;
                }
                vodAdInfo = result;
                // Refused content shows the info dialog and stops here; onReady does not run.
                if (!isContentAllowed()) {
                    getInfoDialog().show();
                    return;
                }
                if (vodAdInfo != null && vodAdInfo.hasFloatingAd()) {
                    BaseAdInfo floatingAd = vodAdInfo.getFloatingAdInfo();
                    // The floating ad image is positioned and loaded with its transparency before
                    // any scheduler starts.
                    FloatingAdLayoutHelper.alignFloatingAd(floatingAd.getLocation(), floatingAdImage, false);
                    AppHelper.loadImageWithAlpha(floatingAdImage, getActivity(), floatingAd.getContent(), floatingAd.getTransparency());
                }
                Runnable runnable = onReady;
                if (vodAdInfo == null) {
                    loadVideoSets();
                } else {
                    LeftAdHost owner = getActivity() instanceof LeftAdHost ? (LeftAdHost) getActivity() : null;
                    // Left-ad branch, allowed by autoAdsEnabled and the host activity. The
                    // scheduler gets the summed ad seconds plus one, so ads of 15 and 30 s give
                    // 46; null entries are skipped.
                    if (autoAdsEnabled && owner != null && owner.isLeftAdAllowed() && vodAdInfo.hasLeftAd()) {
                        if (leftAdScheduler != null) {
                            leftAdScheduler.stop();
                        }
                        List<MultimediaAdInfo> leftAdList = vodAdInfo.getLeftAdList();
                        if (leftAdList != null && leftAdList.size() != 0) {
                            int totalDelay = 0;
                            for (MultimediaAdInfo ad : leftAdList) {
                                if (ad == null) continue;
                                totalDelay += ad.getDurationSeconds();
                            }
                            ArrayList<MediaItemInfo> adInfoList = new ArrayList<>();
                            adInfoList.addAll(leftAdList);
                            PlaylistScheduler scheduler = new PlaylistScheduler(++totalDelay, adInfoList, new VodAdListener(VodPlayFragment.this, leftAdList));
                            leftAdScheduler = scheduler;
                            scheduler.listener = VodPlayFragment.this;
                            scheduler.restartTimer();
                        }
                    } else {
                        // Otherwise the subtitle, floating and front ads start in turn, and the
                        // front ad runs onReady when done.
                        showSubtitleAd();
                        loadFloatingAd();
                        showFrontAd(runnable);
                    }
                }
            }
        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }

    /**
     * Replaces any running countdown; 0 or less shows nothing. It ticks once a second, using
     * h:mm:ss from an hour up and mm:ss below: 3,725 s shows "1:02:05", 95 s shows "01:35".
     */
    public final void startAdCountDown(int seconds) {
        cancelAdCountDown();
        if (seconds <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                boolean syncing = VodPlayFragment.subtitleSyncEnabled;
                cancelAdCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                PictureVideoAdView ad = adView;
                int total = (int) (millisUntilFinished / 1000L);
                int secondsPart = total % 60;
                int minutes = total / 60 % 60;
                int hours = total / 3600;
                ad.setCountDownText(hours > 0
                        ? String.format(Locale.CHINA, "%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
                        Integer.valueOf(secondsPart))
                        : String.format(Locale.CHINA, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(secondsPart)));
            }
        };
        countDownTimer.start();
    }

    // Waits until a player exists and then asks the handler to hide the loading state
    public final void startLoadingWatcher() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(800L);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setRepeatCount(-1);
        set.addAnimation(animation);
        // Polls on the executor every 500 ms until player is set, then posts message 305 once; an
        // exception is logged and polling continues.
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        do {
                            Thread.sleep(500L);
                        } while (player == null);
                        Log.d("VodPlayFragment", "start playing, so hide loading.");
                        Message message = uiHandler.obtainMessage(305);
                        uiHandler.sendMessage(message);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Check if you have the right to watch
     * @return
     */
    public boolean hasContentAccess() {
        return isContentAllowed();
    }

    public final void cancelAdCountDown() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * With wait true, the caller blocks until PPTransUtils.stopAll finishes, and playUrl and the
     * type-7 failure path call it that way on the UI thread. With false, the stop is only queued.
     */
    public final void stopAllTransfers(boolean wait) {
        AsyncTask<Void, Integer, Boolean> t = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Cancel any pending download tasks
                PPTransUtils.stopAll();
                return Boolean.TRUE;
            }
        }.executeOnExecutor(MainApp.executor, new Void[0]);
        if (wait) {
            try {
                t.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * New record built from detailInfo's id, title, getBanben value and image, plus its source;
     * null without detailInfo.
     */
    public final VodRecode buildPlayRecord() {
        VideoDetailInfo info = detailInfo;
        if (info == null) {
            return null;
        }
        VodRecode record = new VodRecode(info.getId(), detailInfo.getTitle(), detailInfo.getBanben(), detailInfo.getImg(), 3, 0, 0, 0);
        record.setSource(detailInfo.getSource());
        return record;
    }

    public boolean supportsPlayback() {
        return true;
    }

    public final View findView(int id) {
        return rootView.findViewById(id);
    }

    // Splits 0..sum(counts)-1 into consecutive groups and returns the group of a random number
    public int pickRandomIndex(List<Integer> counts, int bound) {
        // Example: counts [2, 3] make groups 0,1 and 2,3,4; a random 3 from bound 5 falls in group
        // 1. When no group contains the random number, the result is 0.
        ArrayList<String[]> groups = new ArrayList<>();
        String joined = "";
        for (int i = 0; i < counts.size(); i++) {
            if (i == 0) {
                for (int j = 0; j < counts.get(i).intValue(); j++) {
                    joined = StringUtils.concat(joined, j, ",");
                }
                joined = StringUtils.cut(joined, -1, 0);
                groups.add(i, Pattern.compile(",").split(joined));
            } else {
                String[] last = groups.get(groups.size() - 1);
                int start = Integer.parseInt(last[last.length - 1]);
                String part = "";
                for (int j = start + 1; j <= counts.get(i).intValue() + start; j++) {
                    part = StringUtils.concat(part, j, ",");
                }
                String trimmed = StringUtils.cut(part, -1, 0);
                groups.add(i, Pattern.compile(",").split(trimmed));
            }
        }
        int nextInt = new Random().nextInt(bound);
        for (int i = 0; i < groups.size(); i++) {
            if (JsonUtils.serializeToString(groups.get(i)).contains(String.valueOf(nextInt))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * True only when both mirror fields are non-null and non-empty.
     */
    public final boolean hasMirror(VideoPlayUrl url) {
        String mirrorUrl = url.mirrorUrl;
        return mirrorUrl != null && url.mirrorTaskInfo != null && !mirrorUrl.equals("")
                && !url.mirrorTaskInfo.equals("");
    }

    public final void onRefreshRequested() {
    }

    /**
     * Check if playing is allowed: VIP users always may play, others only when the ad info allows it.
     */
    public final boolean isContentAllowed() {
        if (MainApp.isVip) return true;
        if (vodAdInfo != null && !vodAdInfo.isContentEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public void onSeekComplete(Object mp) {
        Logger2.logError(VodPlayFragment.class, "onSeekComplete");
    }

    /**
     * Gestures and key handling use this to stay idle while an ad view or the ratio image covers
     * the video.
     */
    public final boolean isAdShowing() {
        return adView.getVisibility() == View.VISIBLE || ratioImage.getVisibility() == View.VISIBLE;
    }

    // Picks the url to play, preferring type-7 urls and the current sharpness
    public final void playUrls(ArrayList<VideoPlayUrl> list) {
        // Among enabled urls, a type-7 url wins, preferring one at the current sharpness; next
        // comes any url at the current sharpness, and last the first enabled url, whose sharpness
        // becomes current. For example, [HD plain, SD type-7] with current HD picks the SD type-7
        // url. The result goes out as message 12, so this may run on the executor.
        if (list != null) {
            VideoPlayUrl firstBt = null;
            VideoPlayUrl matchedBt = null;
            VideoPlayUrl matched = null;
            VideoPlayUrl first = null;
            for (int i = 0; i < list.size(); i++) {
                VideoPlayUrl url = list.get(i);
                if (url != null && url.isEnabledOnAppSide()) {
                    if (first == null) {
                        first = url;
                    }
                    if (url.isEnabledOnAppSide() && firstBt == null && url.getFileType() == 7) {
                        firstBt = url;
                    }
                    if (url.sharp.equals(sharpness)) {
                        if (matched == null) {
                            matched = url;
                        }
                        if (matchedBt == null && url.getFileType() == 7) {
                            matchedBt = url;
                        }
                    }
                }
            }
            if (firstBt != null || matchedBt != null) {
                matched = matchedBt != null ? matchedBt : firstBt;
            }
            // No enabled url at all: transfers are stopped and errorDialog is shown on the UI
            // thread.
            if (matched == null) {
                if (first == null) {
                    stopAllTransfers(false);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorDialog.show();
                        }
                    });
                    return;
                }
                sharpness = first.sharp;
            } else {
                first = matched;
            }
            boolean debug = MainApp.debug;
            // Content is about to play, so the ad flag is cleared and the seek panel unlocked.
            playingAd = false;
            seekPanel.setLocked(Boolean.FALSE);
            uiHandler.sendMessage(uiHandler.obtainMessage(12, first));
            return;
        }
        // A null list only toasts.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IconToast toast = new IconToast(getActivity());
                toast.setIconResource(2131231601);
                toast.setText(2131821131);
                toast.show();
            }
        });
    }

    /**
     * 46 is '.'. The text after the last dot must be "mp4" in any case: "ad.MP4" is true,
     * "ad.mp4?x=1" and a url without a dot are false.
     */
    public final boolean isMp4(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int lastIndexOf = url.lastIndexOf(46);
        if (lastIndexOf < 0) {
            return false;
        }
        if (!url.substring(lastIndexOf + 1).equalsIgnoreCase("mp4")) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // From here on uiHandler and the async callbacks act.
        attached = true;
    }

    @Override
    public void onDetach() {
        attached = false;
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Starts the player on every resume, then resumes the paused ad schedulers.
        player.start();
        super.onResume();
        StatsReporter.setPaused(subtitleAdScheduler, false);
        StatsReporter.setPaused(leftAdScheduler, false);
    }

    /**
     * If the current source has a next episode, its ads load first, and the callback advances the
     * index, sends message 7, resets the position and refills the source retries. At the last
     * episode the index goes back to 0, the record is saved as finished and the activity closes.
     */
    public final void playNextEpisode() {
        if (detailInfo.playlist.get(playRecord.getSourceIndex()).sets.size() > playRecord.getEpisodeIndex() + 1) {
            fetchAdsThen(playRecord.getEpisodeIndex() + 1, new Runnable() {
                @Override
                public void run() {
                    autoAdsEnabled = false;
                    VodRecode record = playRecord;
                    record.setEpisodeIndex(record.getEpisodeIndex() + 1);
                    uiHandler.sendMessage(uiHandler.obtainMessage(7, playRecord.getSourceIndex(),
                            playRecord.getEpisodeIndex()));
                    playRecord.setPositon(0);
                    sourceRetriesLeft = sourceRetries;
                }
            });
        } else {
            playRecord.setCrashTime(0L);
            VodRecode record = playRecord;
            if (record != null) {
                record.setEpisodeIndex(0);
            }
            saveRecord(Boolean.TRUE);
            getActivity().finish();
        }
        // In both cases playback stops at once and position 0 is saved, before the next episode's
        // ads arrive.
        player.stopPlayback();
        playRecord.setPositon(0);
        if (!playingAd) {
            recordStore.saveRecord(playRecord, Boolean.FALSE);
        }
    }

    // Adds the single-segment, non-WEBM streams of a parse result to the list
    public final void parseStreams(String json, List<VideoPlayUrl> list) throws Exception {
        // A null list or empty json does nothing. A non-zero code throws with the server's
        // message, which fetchPlayUrlsTask toasts. Streams with at most one segment and a type
        // other than WEBM each become a type-5 url with vType 2, sharpness from "quality" and no
        // mirror; an empty "segs" array throws and fails the whole parse.
        if (list != null && !TextUtils.isEmpty(json)) {
            JSONObject object = new JSONObject(json);
            if (object.getInt("code") != 0) {
                throw new Exception(object.getString("message"));
            }
            JSONArray streams = object.getJSONObject("data").getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                JSONArray segs = stream.getJSONArray("segs");
                if (segs.length() <= 1
                        && (!stream.has("type") || !"WEBM".equalsIgnoreCase(stream.getString("type")))) {
                    JSONObject seg = segs.getJSONObject(0);
                    VideoPlayUrl url = new VideoPlayUrl();
                    url.playurl = seg.getString("url");
                    url.mirrorUrl = "";
                    url.mirrorTaskInfo = "";
                    url.sharp = SharpnessEnum.getSharp(stream.getString("quality"));
                    url.fileType = 5;
                    url.vType = 2;
                    list.add(url);
                }
            }
        }
    }

    public void playEpisode(int index) {
        // Refused content shows the info dialog. The index must lie within source 0's episode
        // count.
        if (!isContentAllowed()) {
            getInfoDialog().show();
            return;
        }
        VideoDetailInfo info = detailInfo;
        if (info != null && info.hasVideoSets() && index >= 0 && index < detailInfo.playlist.get(0).sets.size()) {
            // Stops the current play, starts subtitle and floating ad schedules if missing, drops
            // the left ad and puts the video surface on top before loading the episode's ads.
            playStage = 0;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (player.isPlaying()) {
                player.stopPlayback();
            }
            if (subtitleAdScheduler == null) {
                showSubtitleAd();
            }
            if (floatingAdScheduler == null) {
                loadFloatingAd();
            }
            if (leftAdScheduler != null) {
                leftAdScheduler.stop();
                leftAdScheduler = null;
            }
            if (player instanceof DolitVideoView) {
                ((DolitVideoView) player).setZOrderOnTop(true);
                ((DolitVideoView) player).setZOrderMediaOverlay(true);
            }
            autoAdsEnabled = false;
            fetchAdsThen(index, new Runnable() {
                @Override
                public void run() {
                    // The saved position is kept only when the same episode is chosen again.
                    if (playRecord.getEpisodeIndex() != index) {
                        playRecord.setPositon(0);
                    }
                    playRecord.setEpisodeIndex(index);
                    uiHandler.sendMessage(uiHandler.obtainMessage(7, playRecord.getSourceIndex(),
                            playRecord.getEpisodeIndex()));
                }
            });
        }
    }

    /**
     * Plays only when the detail has positive play, AppHelper.canPlayDetail agrees, and the
     * episode's set in source 0 has vip type 1 or positive play itself; otherwise the settings
     * dialog is shown. A missing set only toasts.
     */
    public final void checkAndPlay() {
        if (detailInfo.isHasPositivePlay() && AppHelper.canPlayDetail(detailInfo)) {
            VideoSet videoSetBy = detailInfo.getVideoSetBy(0, playRecord.getEpisodeIndex());
            if (videoSetBy == null) {
                Toast.makeText(getActivity(), "Not Video Set Found", 0).show();
                return;
            }
            if (videoSetBy.getVipType() != 1 && !videoSetBy.isPositivePlay()) {
                showSettingsDialog();
                return;
            }
            startPlayback();
            return;
        }
        showSettingsDialog();
    }

    /**
     * Without an overlay nothing happens; otherwise the animation stops and the overlay hides.
     */
    public final void stopLoadingAnimation() {
        if (loadingOverlay == null) {
            return;
        }
        AnimationDrawable anim = loadingAnim;
        if (anim != null && anim.isRunning()) {
            loadingAnim.stop();
        }
        loadingOverlay.setVisibility(View.GONE);
    }

    public void saveRecord(Boolean finished) {
        // Nothing is saved or broadcast while an ad plays.
        if (playingAd) {
            return;
        }
        if (playRecord != null) {
            // Stores the live position. Past 6 minutes (360,000 ms) on titles without positive
            // play, it pauses and opens paywall type 1.
            if (player.isPlaying()) {
                playRecord.setPositon(player.getCurrentPosition());
                if (player.getCurrentPosition() > 360000L && !detailInfo.isHasPositivePlay()) {
                    player.pause();
                    showPaywall(1);
                }
            }
            VodRecode record;
            long crashTime;
            // finished true clears the crash time, and false stamps the current time.
            if (finished) {
                record = playRecord;
                crashTime = 0L;
            } else {
                record = playRecord;
                crashTime = System.currentTimeMillis();
            }
            record.setCrashTime(crashTime);
            playRecord.setSource(detailInfo.getSource() == null ? "" : detailInfo.getSource());
            try {
                recordStore.saveRecord(playRecord, Boolean.FALSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The change broadcast goes out even when there is no record.
        Intent intent = new Intent();
        intent.setAction(getActivity().getPackageName() + ".PLAY_RECODE_CHANGED");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Mirrors setRetryCount for the url-list refetch budget.
     */
    public void setSourceRetryCount(int count) {
        if (count < 0) {
            return;
        }
        sourceRetries = count;
        sourceRetriesLeft = count;
    }

    /**
     * Posts the subtitle segment matching the current playback position.
     */
    public class SubtitleSyncTask extends TimerTask {
        /**
         * Runs on subtitleTimer's thread and reads the player position off the UI thread. It scans
         * segments in HashMap order for one that strictly contains the position, posts its text as
         * message 12313 when it differs from lastSubtitle, and stops at the first match. Without a
         * match nothing is posted, so the 2-s clear removes the old line.
         */
        @Override
        public void run() {
            if (!VodPlayFragment.subtitleSyncEnabled) {
                return;
            }
            try {
                int currentPosition = player.getCurrentPosition();
                for (Integer key : subtitleSegments.keySet()) {
                    SrtBean bean = subtitleSegments.get(key);
                    Message message = Message.obtain();
                    message.what = 12313;
                    if (currentPosition > bean.beginTime && currentPosition < bean.endTime) {
                        if (!bean.body.equals(lastSubtitle)) {
                            message.obj = bean.body;
                            uiHandler.sendMessage(message);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Episode picker with one page of episodes per range button.
     */
    public class EpisodeDialog extends Dialog implements View.OnFocusChangeListener {
        public final VodPlayFragment owner = VodPlayFragment.this;
        public boolean listMode = false;
        public Context context;
        public int selectedIndex;
        public RadioGroup rangeGroup;
        public ListView episodeList;
        public GridView episodeGrid;
        public int pageSize;
        public ArrayList<List<VideoSet>> pages;
        public ArrayList<String> pageTitles;
        public int currentPage;
        public EpisodeNumberAdapter gridAdapter;
        public VideoSetAdapter2 listAdapter;

        /**
         * Splits the episodes into pages of pageSize, 20 rows in list mode and 30 cells in grid
         * mode, with one range button per page.
         */
        public EpisodeDialog(Context context, List<VideoSet> sets, boolean listMode, int selectedIndex) {
            super(context, 2131886347);
            this.context = context;
            this.listMode = listMode;
            this.selectedIndex = selectedIndex;
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(2131493194, null);
            Resources resources = getContext().getResources();
            int minWidth = resources.getDimensionPixelSize(2131165290);
            int minHeight = resources.getDimensionPixelSize(2131165289);
            layout.setMinimumWidth(minWidth);
            layout.setMinimumHeight(minHeight);
            setContentView(layout);
            rangeGroup = (RadioGroup) layout.findViewById(2131297290);
            int size;
            if (listMode) {
                ViewStub stub = (ViewStub) layout.findViewById(2131297288);
                stub.inflate();
                episodeList = (ListView) stub.findViewById(2131297289);
                size = 20;
            } else {
                ViewStub stub = (ViewStub) layout.findViewById(2131297292);
                stub.inflate();
                episodeGrid = (GridView) stub.findViewById(2131297293);
                size = 30;
            }
            pageSize = size;
            // Both views are looked up again; the view whose stub was not inflated is null, and
            // the adapter setup below picks whichever exists.
            episodeGrid = (GridView) layout.findViewById(2131297293);
            episodeList = (ListView) layout.findViewById(2131297289);
            // For example, 47 episodes in grid mode make 30 per page with remainder 17, so two
            // pages titled "1 - 30" and "31 - 47".
            int remainder = sets.size() % pageSize;
            int pageCount = sets.size() / pageSize;
            if (remainder != 0) {
                pageCount++;
            }
            pages = new ArrayList<>();
            pageTitles = new ArrayList<>();
            for (int page = 0; page < pageCount; page++) {
                List<VideoSet> pageSets;
                ArrayList<String> titles;
                String title;
                if (page >= pageCount - 1 && remainder != 0) {
                    int start = pageSize * page;
                    pageSets = sets.subList(start, start + remainder);
                    titles = pageTitles;
                    title = pageSize * page + 1 + " - " + (pageSize * page + remainder);
                } else {
                    int perPage = pageSize;
                    int next = page + 1;
                    pageSets = sets.subList(page * perPage, perPage * next);
                    titles = pageTitles;
                    title = pageSize * page + 1 + " - " + next * pageSize;
                }
                titles.add(title);
                pages.add(pageSets);
            }
            ArrayList<String> titles = pageTitles;
            if (titles != null && !titles.isEmpty()) {
                int rightPosition = this.context.getResources().getDimensionPixelSize(2131167179);
                int textSize = this.context.getResources().getDimensionPixelSize(2131167178);
                int count = pageTitles.size();
                for (int i = 0; i < count; i++) {
                    RadioButton button = (RadioButton) LayoutInflater.from(this.context).inflate(2131493245, null);
                    button.setBackgroundResource(2131231612);
                    button.setFocusable(true);
                    button.setGravity(17);
                    button.setRight(rightPosition);
                    button.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.color.transparent, 0);
                    button.setText(pageTitles.get(i));
                    button.setTextSize(0, textSize);
                    rangeGroup.addView(button);
                }
                // The starting page and row come from the selected episode: index 35 gives page 1,
                // row 5.
                int page = currentPage = this.selectedIndex / pageSize;
                RadioGroup group = rangeGroup;
                group.check(group.getChildAt(page).getId());
                if (this.listMode) {
                    episodeList.setSelection(this.selectedIndex % pageSize);
                } else {
                    episodeGrid.setSelection(this.selectedIndex % pageSize);
                }
            }
            GridView grid = episodeGrid;
            if (grid != null) {
                grid.setSelector(new ColorDrawable(0));
                EpisodeNumberAdapter adapter = gridAdapter = new EpisodeNumberAdapter(this.context, pages.get(currentPage), currentPage);
                episodeGrid.setAdapter(adapter);
                episodeGrid.setOnItemClickListener(new EpisodeGridItemClickListener(this));
                episodeGrid.setOnItemSelectedListener(new EpisodeGridSelectListener(this));
                episodeGrid.setOnFocusChangeListener(this);
            } else {
                VideoSetAdapter2 adapter = listAdapter = new VideoSetAdapter2(this.context, pages.get(currentPage));
                episodeList.setAdapter(adapter);
                episodeList.setOnItemClickListener(new EpisodeItemClickListener(this));
                episodeList.setOnItemSelectedListener(new EpisodeListSelectListener(this));
                episodeList.setOnFocusChangeListener(this);
            }
            rangeGroup.setOnCheckedChangeListener(new EpisodeRangeCheckListener(this));
            rangeGroup.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Keep the dialog open while the user is navigating it
            uiHandler.removeMessages(16);
            uiHandler.sendEmptyMessageDelayed(16, 30000L);
        }
    }

    /**
     * The seek panel's listener: the panel reaches the fragment through it.
     */
    public class SeekPopupListener implements PlayerSeekPopup.Listener {
        public VodPlayFragment fragment = VodPlayFragment.this;
    }

    /**
     * The seek key handler's listener: gives the target of a seek step and shows each step.
     */
    public abstract class PlayerSeekTarget implements SeekKeyListener.SeekListener {
        public VodPlayFragment fragment = VodPlayFragment.this;

        public abstract long getTargetPosition(int value);

        public abstract void onSeekStep(int value);
    }

    /**
     * The subtitle settings popup's callback: the popup reaches the fragment through it.
     */
    public class SettingsHost implements SrtSettingsPopup.SettingsCallback {
        public VodPlayFragment fragment = VodPlayFragment.this;
    }

    /**
     * The controller's callback: the controller reaches the fragment through it and labels its
     * quality button with getSharpnessName.
     */
    public abstract class FragmentCallback implements VodOperationWindow.Callback {
        public VodPlayFragment fragment = VodPlayFragment.this;

        public abstract String getSharpnessName();
    }

    /**
     * Implemented by the host activity to allow left ads; fetchAdsThen treats a host that does not
     * implement it as refusing.
     */
    public interface LeftAdHost {
        boolean isLeftAdAllowed();
    }

    /**
     * Host callbacks: onPlayUrlSelected comes from case 7 through episodeListener, and
     * onFullScreenChanged from the YouTube view when the activity implements this.
     */
    public interface PlayerHost {
        void onPlayUrlSelected(int index);

        void onPlayRetry();

        void onFullScreenChanged(boolean isFullScreen);
    }
}
