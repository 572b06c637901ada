/*
 * Routes an in-app link to a screen or another app by its path. matchesUrl compares the inherited
 * path against a fixed set of names and reads the query into params. For most names it then builds
 * an Intent or calls a launch helper and sets handle. When no branch sets handle, the path itself
 * is tried as an Intent action. Branches also read the inherited data object (a HomeItemInfo when
 * it matches) and the getParams() extras. The dlca branch passes back and forth between
 * handleDlcaUrl and showDlcaInputDialog until a host and port are found or the dialog is
 * cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.AppDetailsActivity;
import android.media.ViviTV.activity.CustomizedActivity;
import android.media.ViviTV.activity.EPGMainActivity;
import android.media.ViviTV.activity.EbookGalleryActivity;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.ImageAdActivity;
import android.media.ViviTV.activity.ImageViewPagerActivity;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.activity.InterviewListActivity;
import android.media.ViviTV.activity.LabelListActivity;
import android.media.ViviTV.activity.LabelVideoListActivity;
import android.media.ViviTV.activity.LabelWidePosterActivity;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.activity.SeatReservationActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.activity.SubjectAlbumActivity;
import android.media.ViviTV.activity.TypeDetailsActivity;
import android.media.ViviTV.activity.VideoDetailsFragmentActivity;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.model.LabelInfo;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoLabelInfo;
import android.media.ViviTV.model.VideoPlayUrl;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.VideoTypeInfo;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.LivePlayer;
import android.media.ViviTV.player.LivePlayerVertical;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UrlRouteHandler extends UrlRouter {
    /**
     * The route name is empty, so this handler is not tied to a single name; selection happens
     * inside matchesUrl by comparing path.
     */
    @Override
    public String getRouteName() {
        return "";
    }

    public UrlRouteHandler(Context context) {
        super(context);
    }

    /**
     * Returns true once a branch has handled the path or the fallback action started an activity.
     * It returns false when the label branch cannot build its info or when nothing resolves the
     * path as an action. Exceptions outside the try blocks, such as a non-numeric cid or vid,
     * propagate to the caller.
     */
    @Override
    public boolean matchesUrl(String url) {
        boolean handle = false;
        // Query parameters of the link, looked up by key in the branches below; a missing key
        // gives null from the map.
        HashMap<String, String> params = parseQuery(url);
        if ("videolist".equals(path)) {
            VideoTypeInfo type = new VideoTypeInfo();
            type.tid = params.get("menuid");
            type.setSubTid(params.get("submenuid"));
            // The list title comes from the clicked home item when there is one, otherwise it is
            // empty.
            type.name = data instanceof HomeItemInfo ? ((HomeItemInfo) data).getTitle() : "";
            TypeDetailsActivity.launch(context, type, false);
            handle = true;
        } else if ("setting".equals(path)) {
            SettingFragmentActivity.start(context, 1);
            handle = true;
        } else if ("album".equals(path)) {
            if (context instanceof Activity) {
                String aid = params.get("aid");
                // A caller-supplied Integer "position" selects the start-position constructor. For
                // example, 3 opens album aid at index 3, while a missing or non-Integer value
                // becomes -1 and uses the plain constructor.
                Object position = getParams() == null ? null : getParams().get("position");
                int startPosition = position instanceof Integer ? (Integer)position : -1;
                VideoDetailsLoadTask task = null;
                if(startPosition >= 0){
                    task = new VideoDetailsLoadTask(context, aid, false, startPosition, false, true, DetailsLayout.ALBUM);
                }else{
                    task = new VideoDetailsLoadTask(context, aid, true, DetailsLayout.ALBUM);
                }
                task.execute();
            }
            handle = true;
        } else if ("fav".equals(path)) {
            Intent intent = new Intent(context, FavVideoActivity.class);
            intent.putExtra("favType", 1);
            context.startActivity(intent);
        } else if ("playhistory".equals(path)) {
            Intent intent = new Intent(context, FavVideoActivity.class);
            intent.putExtra("favType", 3);
            context.startActivity(intent);
        } else if ("live".equals(path)) {
            String tid = params.get("tid");
            String cid = params.get("cid");
            // The player class depends on the orientation mode, but it is only used when both ids
            // are present.
            Class<?> playerClass = MainApp.isVerticalMode() ? LivePlayerVertical.class : LivePlayer.class;
            // Without both a tid and a cid, the default live screen opens instead of a specific
            // channel.
            if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(cid)) {
                LivePlayer.openLive(context);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, playerClass);
                intent.putExtra("tid",tid);
                // cid is passed as an int under "vid", so it must be a decimal number or parseInt
                // throws.
                intent.putExtra("vid", Integer.parseInt(cid));
                context.startActivity(intent);
            }
        } else if ("vod".equals(path)) {
            String vid = params.get("vid");
            Activity detailContext = null;
            if (context instanceof Activity) {
                detailContext = (Activity) context;
            }
            if (null != detailContext) {
                // Details are only loaded when the context is an Activity; otherwise the branch
                // still reports the link as handled.
                new VideoDetailsLoadTask(detailContext, vid, false).execute();
            }
            handle = true;
        } else if ("zhuiju".equals(path)) {
            Intent intent = new Intent(context, FavVideoActivity.class);
            intent.putExtra("favType", 2);
            context.startActivity(intent);
            handle = true;
        } else if ("themetype".equals(path)) {
            VideoTypeInfo type = new VideoTypeInfo();
            type.tid = params.get("menuid");
            type.setThemeTypeId(params.get("themetypeid"));
            type.name = data instanceof HomeItemInfo ? ((HomeItemInfo) data).getTitle() : "";
            // Same type screen as videolist, but it carries a theme type id, and the final flag is
            // true instead of false.
            TypeDetailsActivity.launch(context, type, true);
            handle = true;
        } else if ("label".equals(path)) {
            VideoLabelInfo info = buildLabelInfo(params);

            // A label link without a parseable labelid makes matchesUrl return false, and this
            // branch skips the fallback action.
            if (info == null) {
                return false;
            }
            LabelVideoListActivity.launch(context, info, false);
            handle = true;
        } else if ("imgAd".equals(path)) {
            try {
                String url2 = params.get("url");
                // The target url arrives percent-encoded inside the query and is decoded as UTF-8.
                // A missing url makes decode throw, which the catch swallows, so no screen opens.
                url2 = URLDecoder.decode(url2, "utf-8");
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, ImageAdActivity.class);
                    if (!TextUtils.isEmpty(url2)) {
                        intent.putExtra("url", url2);
                    }
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handle = true;
        } else if ("label2".equals(path)) {
            VideoLabelInfo info = buildLabelInfo(params);
            LabelVideoListActivity.launch(context, info, true);
            handle = true;
        } else if ("label3".equals(path)) {
            VideoLabelInfo info = buildLabelInfo(params);
            Intent intent = new Intent();
            intent.setClass(context, LabelListActivity.class);
            intent.putExtra("mode", 1);
            intent.putExtra("videoLabelInfo", info);
            context.startActivity(intent);
            handle = true;
        } else if ("vodWidePoster".equals(path)) {
            String vid = params.get("vid");
            Activity detailContext = null;
            if (context instanceof Activity) {
                detailContext = (Activity) context;
            }
            if (null != detailContext) {
                // The round trip through parseInt normalises the id, turning "007" into "7". It
                // throws on non-numeric input.
                new VideoDetailsLoadTask(detailContext, String.valueOf(Integer.parseInt(vid)), false).execute();
            }
            handle = true;
        } else if ("labelWidePoster".equals(path)) {
            VideoLabelInfo info = buildLabelInfo(params);
            LabelWidePosterActivity.start(context, info);
            handle = true;
        } else if ("labelArr".equals(path)) {
            String title = params.get("title");
            String labelArrId = params.get("labelarrid");
            // Without a labelarrid nothing opens, but the link still counts as handled, so the
            // fallback action is not tried.
            if (!TextUtils.isEmpty(labelArrId)) {
                Intent intent = new Intent();
                intent.setClass(context, SubjectAlbumActivity.class);
                intent.putExtra("LABELTYPE", new LabelInfo(title, labelArrId));
                context.startActivity(intent);
            }
            handle = true;
        } else if ("labelListBottomCircle".equals(path)) {
            String backgroundUrl = params.get("backgroundUrl");
            // An explicit backgroundUrl parameter wins; only when it is empty does the home item's
            // background image fill in.
            if (data instanceof HomeItemInfo && TextUtils.isEmpty(backgroundUrl)) {
                backgroundUrl = ((HomeItemInfo) data).getBackgroundImageUrl();
            }
            String title = params.get("title");
            String labelArrId = params.get("labelarrid");
            if (!TextUtils.isEmpty(labelArrId)) {
                Intent intent = new Intent();
                intent.setClass(context, InterviewListActivity.class);
                intent.putExtra("LABELTYPE", new LabelInfo(title, labelArrId, backgroundUrl));
                context.startActivity(intent);
            }
            handle = true;
        } else if ("recommend_app".equals(path)) {
            // handled by the generic action intent below
        } else if ("Android_RecommendAppList".equals(path)) {
            Intent intent = new Intent();
            intent.setClass(context, InstalledAppListActivity.class);
            context.startActivity(intent);
            handle = true;
        } else if ("Android_RecommendAppInfo".equals(path)) {
            String appId = params.get("appid");
            AppDetailsActivity.launch(context, appId);
            handle = true;
        } else if ("liveReturnSee".equals(path)) {
            Intent intent = new Intent();
            intent.setClass(context, EPGMainActivity.class);
            context.startActivity(intent);
            handle = true;
        } else if ("Android_RecommendAppStart".equals(path)) {
            String appId = params.get("appid");
            String packageName = params.get("packageName");
            try {
                // Recommended apps must be enabled globally. An installed package is started
                // directly; otherwise the app's detail page opens by appid.
                if (MainApp.recommendAppEnabled) {
                    if (!TextUtils.isEmpty(packageName) && AppUtils2.isInstalled(packageName)) {
                        AppUtils2.launchApp(packageName);
                    } else if (!TextUtils.isEmpty(appId)) {
                        AppDetailsActivity.launch(context, appId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handle = true;
        } else if ("personalCenter".equals(path)) {
            SettingFragmentActivity.start(context, 0);
            handle = true;
        } else if ("openVip".equals(path)) {
            // Vertical mode uses a different purchase screen from the landscape package purchase
            // screen.
            Class<?> cls = MainApp.isVerticalMode() ? PurchaseActivity.class : PackagePurchaseActivity.class;
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
            handle = true;
        } else if ("hotelSummaryPic".equals(path)) {
            HotelConfigInfo hotelConfig = MainApp.instance.hotelConfig;
            // With no hotel configuration loaded yet, a toast is shown and a reload is started, so
            // a later click can succeed.
            if (hotelConfig == null) {
                Toast.makeText(context, 2131820907, Toast.LENGTH_SHORT).show();
                ConfigLoader.loadHotelConfig(MainApp.appContext);
            } else {
                List<String> summaryPics = hotelConfig.getSummaryPics();
                // The pager launch takes an ArrayList, so a list of any other List type, like an
                // empty one, only shows a toast.
                if (summaryPics != null && !summaryPics.isEmpty() && summaryPics instanceof ArrayList) {
                    ImageViewPagerActivity.launch(context, (ArrayList<String>) summaryPics);
                } else {
                    Toast.makeText(context, 2131820944, Toast.LENGTH_SHORT).show();
                }
            }
            handle = true;
        } else if ("slideshow".equals(path)) {
            // The item's image list is copied into a new ArrayList because the pager launch needs
            // that type. An item without images opens nothing.
            HomeItemInfo item = data instanceof HomeItemInfo ? (HomeItemInfo) data : null;
            if (item != null && item.getImageList() != null && item.getImageList().size() > 0) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.addAll(item.getImageList());
                ImageViewPagerActivity.launch(context, imageList);
            }
            handle = true;
        } else if ("introduction".equals(path)) {
            String pageId = params.get("patternId");
            // The patternId becomes the pageId extra of the customized screen; an empty id opens
            // nothing.
            if (context != null && !TextUtils.isEmpty(pageId)) {
                Intent intent = new Intent();
                intent.setClass(context, CustomizedActivity.class);
                intent.putExtra("pageId", pageId != null ? pageId : "");
                context.startActivity(intent);
            }
            handle = true;
        } else if ("customPage".equals(path)) {
            // An item of a customized page: its details (the Detail the page parser keeps for
            // customPage items) on the customized screen.
            HomeItemInfo item = data instanceof HomeItemInfo ? (HomeItemInfo) data : null;
            if (context != null && item != null && item.getDetail() != null) {
                Intent intent = new Intent();
                intent.setClass(context, CustomizedActivity.class);
                intent.putExtra("item", item);
                context.startActivity(intent);
            }
            handle = true;
        } else if ("VideoWindow".equals(path)) {
            HomeItemInfo item = (HomeItemInfo) data;
            String playUrl = item.getVideoUrl();
            Activity videoDetail = null;
            if (context instanceof Activity) {
                videoDetail = (Activity) context;
            }
            if (null != videoDetail) {
                //读取已记录的时间
                Object vodRecodeObj = getParams().get("playRecord");
                if (vodRecodeObj instanceof VodRecode) {
                    VodRecode vodRecode = (VodRecode) vodRecodeObj;
                    // Wraps the item's single video url in a detail model: one source holding one
                    // set with one SD play url, with id 0 and an empty title. The player can then
                    // start it like a normal episode.
                    VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
                    VideoSource videoSource = new VideoSource();

                    ArrayList<VideoSet> videoSetList = new ArrayList<>();
                    VideoSet videoSet = new VideoSet();
                    ArrayList<VideoSource> playList = new ArrayList<>();
                    ArrayList<VideoPlayUrl> playUrls = new ArrayList<>();
                    VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                    videoPlayUrl.setvType(0);
                    videoPlayUrl.setFileType(2);
                    videoPlayUrl.setPlayurl(playUrl);
                    videoPlayUrl.setMirrorUrl(playUrl);
                    videoPlayUrl.setMirrorTaskInfo(playUrl);
                    videoPlayUrl.setSharp(SharpnessEnum.SD);
                    playUrls.add(videoPlayUrl);
                    videoSet.setName = "1";
                    videoSet.playUrls = playUrls;
                    videoSet.setVipType(1);

                    videoSetList.add(videoSet);
                    videoSource.sourceName = "DirectPlay";
                    videoSource.sets = videoSetList;
                    playList.add(videoSource);
                    videoDetailInfo.setId(0);
                    videoDetailInfo.setTitle("");
                    videoDetailInfo.setHasPositivePlay(true);
                    videoDetailInfo.setPlaylist(playList);

                    // Only the vod id and position of the stored record are copied into a new
                    // record, which resumes playback at that point.
                    VodRecode vodRecode1 = new VodRecode();
                    vodRecode1.setVodId(vodRecode.getVodId());
                    vodRecode1.setPositon(vodRecode.getPositon());

                    VideoDetailsFragmentActivity.launchWithRecord(videoDetail, videoDetailInfo, 0, vodRecode1);
                }
            }
            handle = true;
        } else if ("customAppEntry".equals(path)) {
            // Needs an Activity, because a non-entry id is sent to the installed app list for a
            // result.
            if (params != null && context instanceof Activity) {
                HomeItemInfo item = data instanceof HomeItemInfo ? (HomeItemInfo) data : null;
                String entryId = params.get("entryId");
                if (item != null && !TextUtils.isEmpty(entryId)) {
                    // Unknown entry ids open the installed app picker with request code 1934 and
                    // an action built from the id, so the choice is returned to that action.
                    if (!AppEntryHelper.isAppEntry(entryId)) {
                        InstalledAppListActivity.launchForResult((Activity) context, 1934,
                                AppEntryHelper.buildResultAction(entryId));
                    } else {
                        AppEntryInfo appEntry = AppEntryHelper.getAppEntry(entryId);
                        if (appEntry != null && !TextUtils.isEmpty(appEntry.getPackageName())) {
                            // A package on the paid list, when app purchase is enabled, first
                            // shows a buy dialog whose text input uses the password variation.
                            // Confirming goes to InstallConfirmListener with this router and the
                            // entry. Other packages start at once.
                            if (MainApp.appPurchaseEnabled && MainApp.paidAppPackages.contains(appEntry.getPackageName())) {
                                InstallConfirmListener listener = new InstallConfirmListener(this, appEntry);
                                CustomDialog.Builder builder = new CustomDialog.Builder(null);
                                builder.context = context;
                                builder.title = context.getText(R.string.custom_dialog_jump_buy);
                                builder.inputVisible = true;
                                builder.inputValue = appEntry;
                                builder.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                                builder.negativeText = builder.context.getText(R.string.cancel);
                                builder.positiveText = builder.context.getText(R.string.custom_dialog_btn_buy);
                                builder.positiveListener = listener;
                                CustomDialog dialog = new CustomDialog(builder.context);
                                dialog.setCancelable(true);
                                dialog.setOnCancelListener(null);
                                dialog.setOnDismissListener(null);
                                dialog.setOnShowListener(builder.showListener);
                                dialog.builder = builder;
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                AppUtils.launchApp(context, appEntry.getPackageName());
                            }
                        }
                    }
                }
            }

            handle = true;
        } else if ("dlca".equals(path)) {
            handleDlcaUrl(url);
            handle = true;
        } else if ("book".equals(path)) {
            Intent intent = new Intent();
            intent.setClass(context, EbookGalleryActivity.class);
            context.startActivity(intent);
            handle = true;
        } else if ("liuwei".equals(path)) {
            HotelConfigInfo hotelConfig = MainApp.instance.hotelConfig;
            if (context != null && hotelConfig != null) {
                int reservationDuration = hotelConfig.getReservationDuration();
                // The seat screen opens only for a positive reservation duration from the hotel
                // configuration.
                if (reservationDuration > 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, SeatReservationActivity.class);
                    intent.putExtra("EXTRA_RESERVATION_DURATION", reservationDuration);
                    context.startActivity(intent);
                }
            }
            handle = true;
        } else if ("android.settings.SETTINGS".equals(path)) {
            // Settings are tried in order: a vendor package via its explicit action, then two
            // other vendor packages by package name, then the TV settings package. Only when none
            // of these started does the path fall back to being an action.
            if (AppUtils2.isInstalled("com.btf.settings")) {
                try {
                    Intent intent = new Intent("com.btf.action.start.settings");
                    intent.setPackage("com.btf.settings");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String pkg = null;
                if (AppUtils2.isInstalled("com.toumei.toumeisettings")) {
                    pkg = "com.toumei.toumeisettings";
                } else if (AppUtils2.isInstalled("com.eternal.phyltvsettings")) {
                    pkg = "com.eternal.phyltvsettings";
                }
                if (pkg != null) {
                    try {
                        AppUtils2.launchApp(pkg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    boolean launched = false;
                    if (AppUtils2.isInstalled("com.android.tv.settings")) {
                        try {
                            AppUtils2.launchApp("com.android.tv.settings");
                            launched = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // no vendor settings app could be started, fall back to the system action
                    if (!launched) {
                        launchActionIntent();
                    }
                }
            }
            handle = true;
        }

        // Handled branches stop here. Unhandled ones, including recommend_app and any unknown
        // path, reach the action fallback.
        if (handle) {
            return true;
        }

        // treat the path as an intent action
        Intent intent = new Intent();
        intent.setAction(path);
        // Only starts the activity when the package manager resolves one for this action, which
        // keeps startActivity from throwing on unknown paths.
        if (context.getPackageManager().resolveActivity(intent, 0x10000) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Builds the label model shared by the label branches. The title comes from params. The
     * background is taken from the home item first and then replaced by a non-empty backgroundUrl
     * parameter. A labelid of "12" gives 12, while a missing or non-numeric labelid returns null.
     */
    public final VideoLabelInfo buildLabelInfo(HashMap<String, String> params) {
        VideoLabelInfo info = new VideoLabelInfo();
        info.setName(params.get("title"));
        if (data instanceof HomeItemInfo) {
            info.setBackgroundUrl(((HomeItemInfo) data).getBackgroundImageUrl());
        }

        String backgroundUrl = params.get("backgroundUrl");
        if (!TextUtils.isEmpty(backgroundUrl)) {
            info.setBackgroundUrl(params.get("backgroundUrl"));
        }
        try {
            info.setLabelId(Integer.parseInt(params.get("labelid")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    /**
     * Same resolve-then-start as the fallback in matchesUrl, but it returns nothing and swallows
     * any exception from the start.
     */
    public final void launchActionIntent() {
        try {
            Intent intent = new Intent();
            intent.setAction(path);
            if (context.getPackageManager().resolveActivity(intent, 0x10000) == null) return;
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleDlcaUrl(String url) {
        try {
            int pos = url.indexOf("dlca://");
            if (pos < 0) {
                showDlcaInputDialog();
                return;
            }
            url = url.substring(pos);

            if (TextUtils.isEmpty(url)) {
                showDlcaInputDialog();
                return;
            }

            Uri uri = Uri.parse(url);
            String ip = uri.getHost();
            int port = uri.getPort();
            String token = uri.getQueryParameter("token");
            // An empty host or a missing port (getPort gives -1) reopens the input dialog so the user
            // can try again.
            if (TextUtils.isEmpty(ip) || port <= 0) {
                showDlcaInputDialog();
                return;
            }

            Intent intent = new Intent();
            intent.setAction("cn.tordarel.dlca.game.START_INTERNAL_OTT");
            intent.putExtra("host", ip);
            intent.putExtra("port", port);
            // A missing token is sent as an empty string rather than null.
            intent.putExtra("token", token == null ? "" : token);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for a dlca address in a text field. The button reuses the buy label resource, and the
     * dialog cannot be dismissed by touching outside it.
     */
    public final void showDlcaInputDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(null);
        builder.context = context;
        builder.title = builder.context.getText(R.string.input_what_you_want);
        String hint = context.getString(R.string.dlca_input_hint);
        builder.inputVisible = true;
        builder.inputValue = null;
        builder.inputType = InputType.TYPE_CLASS_TEXT;
        builder.inputHint = hint;
        builder.negativeText = builder.context.getText(R.string.cancel);
        builder.positiveText = builder.context.getText(R.string.custom_dialog_btn_buy);
        builder.positiveListener = new CustomDialog.OnButtonClickListener() {
            @Override
            public void onAction(CustomDialog dialog, View view) {
                String input = dialog.getInputView().getText().toString();
                if (TextUtils.isEmpty(input)) return;

                handleDlcaUrl(String.format(Locale.CHINA, "%s://dlca?%s", "ott", input));
                dialog.dismiss();
            }
        };
        CustomDialog dialog = new CustomDialog(builder.context);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(builder.showListener);
        dialog.builder = builder;
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
