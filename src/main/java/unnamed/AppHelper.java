/*
 * Static helpers for a TV and video app: fetching and parsing server JSON and XML (album details,
 * home pages, hotel settings, live channels, subtitles, programme guide), collecting device data,
 * reading ad schedules from the local database, and small UI, crypto, compression, formatting and
 * reflection utilities. Network methods build their URL from ServerConfig.getMobileWebUrl(), call
 * HttpHelper, and usually return a result object that holds either the parsed data or an error
 * code such as -4001 instead of throwing. Several methods read and write shared state on
 * MainApp.instance and on static MainApp flags, and the static romName and romVersion fields cache
 * the first ROM detection. Parsing is layered: fetchApiResult calls parseHomePage, which uses
 * parseHomePageItems and parseHomeItem. Likewise getCurrentSchedule calls querySchedules, which
 * calls loadScheduleDetail per row, and updateLiveData calls loadLiveData, which passes its result
 * through encryptLiveSources.
 */
package unnamed;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AccountType;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.HomePageInfo;
import android.media.ViviTV.model.HomePageItemInfo;
import android.media.ViviTV.model.HomeTabItemInfo;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.model.HotelConfigLoadResult;
import android.media.ViviTV.model.LiveDataInfo;
import android.media.ViviTV.model.LiveSourceUrl;
import android.media.ViviTV.model.LoadDataResult;
import android.media.ViviTV.model.ShooterSRTBean;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoList;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cdnbye.core.download.ProxyCacheException;
import com.cdnbye.core.utils.ProxyHttpHelper;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class AppHelper {
  /**
   * Cached ROM name set by the first isRom call; once it is non-null, later calls compare against
   * it without running the property probes again.
   */
  public static String romName;
  /**
   * Version string recorded while detecting romName: the value of the first non-empty vendor
   * property, Build.DISPLAY in the display-string case, or "unknown".
   */
  public static String romVersion;
  public static ServiceHolder cacheHelper;
  public static Context appContext;
  public static ConfigStrings cacheManager;
  public static String userAgent;

  /**
   * Builds and shows a cancelable two-button CustomDialog whose title, message and button texts
   * come from string resources; both buttons report to the same callback through different
   * listener wrappers, and a null context makes the call a no-op.
   */
  public static void showConfirmDialog(Context context, DialogActionHandler callback) {
    if (context == null) {
      return;
    }
    // The builder is filled field by field rather than through setters and is attached to the
    // dialog below before show().
    CustomDialog.Builder builder = new CustomDialog.Builder(null);
    builder.context = context;
    builder.title = context.getText(2131821429);
    builder.message = builder.context.getText(2131820744);
    builder.positiveText = builder.context.getText(2131821142);
    builder.negativeText = builder.context.getText(2131820703);
    builder.positiveListener = new NullSafeClickListener(callback);
    builder.negativeListener = new NegativeClickListener(callback);
    CustomDialog dialog = new CustomDialog(builder.context);
    dialog.setCancelable(true);
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);
    dialog.setOnShowListener(builder.showListener);
    dialog.builder = builder;
    // Touching outside does not dismiss the dialog, but the back key still cancels it because
    // setCancelable(true) was set above.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * ****解压缩(Zip文件格式)**
   *
   * @param arcName
   *            zip文件路径
   * @param tmpath
   *            解压路径
   */
  public static void extractZip(String arcName, String tmpath) {
    // Makes sure the destination path ends in a separator; a path that already ends in a backslash
    // or a slash is kept as is, and tmpath must be non-empty for charAt to succeed.
    if (tmpath.charAt(tmpath.length() - 1) != '\\'
        && tmpath.charAt(tmpath.length() - 1) != '/') {
      tmpath = StringUtils.builderOf(tmpath).append(File.separator).toString();
    }

    // The extension is whatever follows the last dot and is compared case-sensitively, so "a.ZIP"
    // is rejected; a name with no dot yields the whole name as its type.
    String type = arcName.substring(arcName.lastIndexOf(".") + 1);
    if (!type.equals("zip")) {
      // 抛出受检异常但不声明
      throw AppHelper.<RuntimeException>sneakyThrow(new Exception("Only supports the zip format！"));
    }

    // Extraction is delegated to Ant's Expand task, which needs a Project to run; with overwrite
    // off, an existing destination file is only replaced when the archive entry is newer.
    Project proj = new Project();
    Expand expand = new Expand();
    expand.setProject(proj);
    expand.setSrc(new File(arcName));
    expand.setOverwrite(false);
    expand.setDest(new File(tmpath));
    // Entry names inside the archive are decoded as UTF-8.
    expand.setEncoding("UTF-8");
    expand.execute();
  }

  /**
   * Requests get_album_info for one album and maps the JSON onto a VideoDetailInfo whose playlist
   * holds a single source with every episode.
   */
  public static LoadDataResult<VideoDetailInfo> getVideoDetail(int videoId, boolean positivePlay,
    Context context){
    LoadDataResult<VideoDetailInfo> loadDataResult=new LoadDataResult<VideoDetailInfo>();
    try {
      // Example: videoId 42 with positivePlay true gives
      // "<base>get_album_info?movieid=42&IsSearch=1"; the locale only affects how %d renders the
      // numbers.
      String url = String.format(Locale.CHINA, "%s?movieid=%d&IsSearch=%d",
          ServerConfig.getMobileWebUrl() + "get_album_info",
          videoId,
          positivePlay ? 1 : 0);
      // The stored session id is sent as the LoginSessionID header, not as a query parameter.
      String sessionId=ConfigStore.getPreference(context, "sessionId");
      List<Pair<String,String>> headersList=new ArrayList<>();
      headersList.add(new Pair<String, String>("LoginSessionID",sessionId));

      HttpResult httpResult = HttpHelper.getWithParams(url, headersList);
      // A failed request returns early with the request's own code and no data.
      if (!httpResult.isSuccess()) {
        loadDataResult.setErrorCode(httpResult.code);
        return loadDataResult;
      }
      String result = httpResult.getDataSafe();

      VideoDetailInfo videoDetailInfo = new VideoDetailInfo();

      JSONObject jsRoot = new JSONObject(result);
      // getInt and getString throw when their key is missing, which sends the whole call to the
      // -4001 branch; fields read through getJsonString fall back to an empty string instead.
      videoDetailInfo.id = jsRoot.getInt("AblumID");
      videoDetailInfo.title = jsRoot.getString("Title");

      videoDetailInfo.type = AppHelper.getJsonString(jsRoot, "Cate");
      videoDetailInfo.setMainMenuType(AppHelper.getJsonString(jsRoot, "MainMenuTypeName"));
      videoDetailInfo.setSubMenuType(AppHelper.getJsonString(jsRoot, "SubMenuTypeName"));

      videoDetailInfo.director = AppHelper.getJsonString(jsRoot, "Director");
      videoDetailInfo.actor = AppHelper.getJsonString(jsRoot, "Actors");
      videoDetailInfo.info = AppHelper.getJsonString(jsRoot, "Summary");
      videoDetailInfo.img = AppHelper.getJsonString(jsRoot, "ImageUrl");

      // A missing or non-integer album-level GoldNum becomes Integer.MAX_VALUE, whereas a missing
      // episode-level GoldNum below defaults to 0.
      videoDetailInfo.setGoldNum(AppHelper.optIntOrDefault(jsRoot, "GoldNum", Integer.MAX_VALUE));

      // Defaults to true when the server omits IsPositivePlay; a value that cannot be read as a
      // boolean is logged and also leaves it true.
      boolean isPositivePlay = true;
      if (!TextUtils.isEmpty("IsPositivePlay") && jsRoot.has("IsPositivePlay")) {
        try {
          isPositivePlay = jsRoot.getBoolean("IsPositivePlay");

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      videoDetailInfo.setHasPositivePlay(isPositivePlay);
      videoDetailInfo.setYear(AppHelper.getJsonString(jsRoot, "Year"));
      // UpdateInfo and SubscribeImgUrl are optional and default to empty, while Mark and Area are
      // required and throw when absent.
      String updateInfo = jsRoot.has("UpdateInfo") ? jsRoot
          .getString("UpdateInfo") : "";

      videoDetailInfo.setUpdateInfo(updateInfo);
      videoDetailInfo.setMark(jsRoot.getString("Mark"));
      videoDetailInfo.setArea(jsRoot.getString("Area"));
      String subscribeImgUrl = jsRoot.has("SubscribeImgUrl") ? jsRoot
          .getString("SubscribeImgUrl") : "";

      videoDetailInfo.setSubscribeImgUrl(subscribeImgUrl);

      // Stars holds a JSON array that Gson maps into the star list through the generic type
      // captured by StarListTypeToken.
      String starsStr = jsRoot.getString("Stars");
      videoDetailInfo.setStarList((List) new Gson().fromJson(starsStr, new StarListTypeToken().getType()));
      // VipType is only copied when present, so otherwise the detail keeps its default video type.
      if (jsRoot.has("VipType")) {
        videoDetailInfo.setVideoType(jsRoot.getInt("VipType"));
      }

      // jsRoot.get throws when AlbumList is missing, failing the whole call; a JSON null, whose
      // toString is "null", just leaves tagInfoList unset.
      Object albumList = jsRoot.get("AlbumList");
      if(null != albumList && !"null".equals(albumList.toString())) {
        JSONArray jsAlbumList = jsRoot.getJSONArray("AlbumList");
        ArrayList<VideoDetailInfo.VideoTagInfo> tagInfoList = new ArrayList<VideoDetailInfo.VideoTagInfo>();
        videoDetailInfo.tagInfoList = tagInfoList;
        for (int i = 0; i < jsAlbumList.length(); i++) {
          JSONObject jsTag = jsAlbumList.getJSONObject(i);
          VideoDetailInfo.VideoTagInfo tagInfo = new VideoDetailInfo.VideoTagInfo();
          // Each album tag needs AlbumID, AlbumName and AlbumImgUrl, or the exception aborts the
          // whole detail load.
          tagInfo.setTagId(jsTag.getInt("AlbumID"));
          tagInfo.setTagName(jsTag.getString("AlbumName"));
          tagInfo.setPoster(jsTag.getString("AlbumImgUrl"));
          tagInfoList.add(tagInfo);
        }
      }

      // Every episode goes into this one source, so the playlist always holds exactly one entry,
      // even when VideoList is null or empty.
      VideoSource source = new VideoSource();
      source.sourceName = "MediaTV";
      source.sets = new ArrayList<VideoSet>();
      videoDetailInfo.playlist = new ArrayList<VideoSource>();
      videoDetailInfo.playlist.add(source);

      // As with AlbumList, a missing VideoList key throws while a JSON null leaves the single
      // source with an empty set list.
      Object videoList = jsRoot.get("VideoList");
      if (null != videoList && !"null".equals(videoList.toString())) {
        JSONArray jsVideoList = jsRoot.getJSONArray("VideoList");
        for (int i = 0; i < jsVideoList.length(); i++) {

          JSONObject jsSet = jsVideoList.getJSONObject(i);
          VideoSet set = new VideoSet();
          // FileId and Title are required on each episode; the remaining episode fields fall back
          // to defaults.
          set.fileID = jsSet.getString("FileId");
          set.setName = jsSet.getString("Title");
          // Per-episode defaults when a key is absent: VipType 0, IsPositivePlay false, GoldNum 0,
          // empty VipTypeName and FileSortId 0.
          set.setVipType(jsSet.has("VipType") ? jsSet.getInt("VipType") : 0);
          boolean positivePlayFlag = false;
          if (jsSet.has("IsPositivePlay")) {
            positivePlayFlag = jsSet.getBoolean("IsPositivePlay");
          }
          set.setPositivePlay(positivePlayFlag);
          int goldNum = optIntOrDefault(jsSet, "GoldNum", 0);
          set.setMoney(goldNum);
          set.setVipTypeName(getJsonString(jsSet, "VipTypeName"));
          set.setFileSortId(optIntOrDefault(jsSet, "FileSortId", 0));
          source.sets.add(set);
        }
      }

      loadDataResult.setData(videoDetailInfo);
      return loadDataResult;
    } catch (Exception e) {
      // Any exception, including a missing required key or malformed JSON, maps to -4001 with no
      // data.
      loadDataResult.setErrorCode(-4001);
      return loadDataResult;
    }
  }

  /**
   * 获取酒店配置信息
   */
  public static final HotelConfigLoadResult fetchHotelConfig(final ActiveBean activeInfo) {
    // Sends the session id, user name and device identifier to get_hotel_config and parses the raw
    // body straight into HotelConfigLoadResult; transport failures return the request code, an
    // unmappable body returns -6001 and any exception returns -4001.
    try {
      final List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
      // 当前用户信息
      String loginSessionId = TextUtils.isEmpty(activeInfo.getLoginSessionId()) ? "" : activeInfo.getLoginSessionId();
      params.add(new Pair<String, String>("LoginSessionId", loginSessionId));

      // 用户名
      params.add(new Pair<String, String>("username", activeInfo.getUserName() != null ? activeInfo.getUserName() : ""));

      // 标识设备信息
      params.add(new Pair<String, String>("di", MainApp.instance.getDeviceIdentifier()));

      // build server url.
      final String url = ServerConfig.getMobileWebUrl() + "get_hotel_config";
      // request.
      final HttpResult httpResult = HttpHelper.getWithParams(url, params);
      // handle exception.
      if (!httpResult.isSuccess()) {
        // error(code) returns a result carrying only the code, so callers can tell it apart from
        // one marked by succeed(true).
        return new HotelConfigLoadResult().error(httpResult.code);
      }

      // parse data.
      final HotelConfigLoadResult result = JsonUtils.parseAs(httpResult.getRawBody(),
        HotelConfigLoadResult.class);
      // parseAs returning null means the body could not be mapped onto the result class.
      if (result == null) {
        return new HotelConfigLoadResult().error(-6001);
      }

      // set configInfo succeed.
      return result.succeed(true);

    } catch (final Exception exception) {
      return new HotelConfigLoadResult().error(-4001);
    }
  }

  /**
   * 加载酒店配置信息
   */
  public static final HotelConfigLoadResult loadHotelConfig(final ActiveBean activeInfo) {

    // A missing record or an account type that AccountType.isHotel rejects returns null before any
    // network call, so only hotel accounts fetch this configuration.
    if (activeInfo == null) return null;
    if (!AccountType.isHotel(activeInfo.getAccountType())) return null;

    try {
      // Delegates the request to fetchHotelConfig; its error results are still objects, and
      // whatever info they hold is used below.
      final HotelConfigLoadResult result = fetchHotelConfig(activeInfo);
      if (result == null) return null;

      final HotelConfigInfo configInfo = result.getInfo();

      // save configInfo info to application scope.
      final MainApp app = MainApp.instance;
      // The configuration is kept on the application object, and its poster URL is persisted as
      // the hotelPosterImg preference so it can be read later without the object.
      app.hotelConfig = configInfo;
      ConfigStore.savePreference(
        MainApp.getAppContext(),
        "hotelPosterImg",
        configInfo.getHotelPosterImg()
      );

      // notify app to pre load pre launch images.
      String preLaunchImg = null;
      // Only a non-empty pre-launch URL is handed to preLoadUrls, wrapped in a one-element list.
      if (configInfo != null
        && !TextUtils.isEmpty(configInfo.getPreLaunchUrl())) {
        preLaunchImg = configInfo.getPreLaunchUrl();
      }
      if (preLaunchImg != null) {
        final ArrayList<String> urls = new ArrayList<String>();
        urls.add(preLaunchImg);
        app.preLoadUrls(urls);
      }

      return result;
    } catch (final Exception ex) {
      // Any failure while storing the configuration is logged, and the method falls through to
      // return null.
      ex.printStackTrace();
    }

    return null;
  }

  public static LoadDataResult<VideoDetailInfo> getMovieInfo(Context context, int videoId) {
    LoadDataResult<VideoDetailInfo> loadDataResult = new LoadDataResult<VideoDetailInfo>();
    // Sends the movie id to get_movie_info through HttpHelper.request and lets Gson map the whole
    // data payload onto VideoDetailInfo; request failures keep their code and exceptions give
    // -4001.
    try {
      ConfigStore.getPreference(context, "sessionId");
      List<Pair<String, String>> paramsList = new ArrayList<>();
      Pair<String, String> idPair = new Pair<String, String>("movieid", String.valueOf(videoId));
      paramsList.add(idPair);
      String requestUrl=ServerConfig.getMobileWebUrl() + "get_movie_info";
      HttpResult httpResult=HttpHelper.request(requestUrl,null,paramsList);
      if(!httpResult.isSuccess()){
        loadDataResult.setErrorCode(httpResult.code);
        return  loadDataResult;
      }
      String data=httpResult.getData();
      // Gson fills only the fields whose JSON names match the class, so this path does not apply
      // the key handling that getVideoDetail does by hand.
      loadDataResult.setData(new Gson().fromJson(data,VideoDetailInfo.class));
    } catch (Exception ex) {
      ex.printStackTrace();
      loadDataResult.setErrorCode(-4001);
      return loadDataResult;
    }
    return loadDataResult;
  }

  public static String downloadFile(Context context, String url) {
    // Prefixing the current time in milliseconds keeps repeated downloads of one URL apart; a
    // guessed name such as "file.apk" becomes "<millis>file.apk".
    String fileName = System.currentTimeMillis() + URLUtil.guessFileName(url, null, null);
    // Files are written to the app-specific external Downloads directory; getExternalFilesDir
    // returns null when that storage is unavailable, which throws here before either try block.
    String filePath = StringUtils.appendAll(
        new StringBuilder().append(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()),
        File.separator,
        fileName);
    final File f = new File(filePath);

    try {
      // A failure to pre-create the file is only logged, because copyInputStreamToFile below
      // creates it anyway.
      f.createNewFile();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      final URL URL = new URL(url);
      final URLConnection connection = URL.openConnection();
      // Asks the server to close the connection after this single response.
      connection.addRequestProperty("connection", "close");

      connection.setDoInput(true);

      // copyInputStreamToFile reads the stream to its end and closes it, replacing whatever the
      // file held.
      FileUtils.copyInputStreamToFile(connection.getInputStream(), f);

      // Returns the absolute path on success; every failure path ends with null.
      return !f.exists() ? null : f.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static int updateLiveData(final Context context) {
    // Return codes: -8001 without context, -8002 when no live data object comes back, the live
    // data's own code when non-zero, -8006 for an empty payload, LiveDataHelper.errorCode or -8004
    // when saving fails, -8005 on any exception, and 0 on success or when nothing newer arrived.
    if (context == null) return -8001;
    try {
      final String url = ServerConfig.getMobileWebUrl() + "LiveChannel";
      final LiveDataInfo liveDataInfo = loadLiveData(url);
      if (liveDataInfo == null) return -8002;
      if (liveDataInfo.getErrorCode() != 0)
        return liveDataInfo.getErrorCode();

      // the channels' programmes of the day, for the guide of the channel list
      HttpResult epg = HttpHelper.get(ServerConfig.getMobileWebUrl() + "get_live_epg");
      // The programme guide is saved whenever its request succeeds, before the freshness check, so
      // it refreshes even when the channel data below turns out to be stale.
      if (epg.isSuccess()) LiveDataHelper.getInstance(context).saveEpgJson(new JSONObject(epg.getRawBody()));


      // Data is saved only when its uptime is strictly greater than the stored LiveDataUpdateTime;
      // for example stored 500 and received 500 returns 0 without writing, and a missing or
      // unparseable stored value forces a save.
      boolean updateUptime = true;
      try {
        String updateTime = ConfigStore.getPreference(context, "LiveDataUpdateTime");
        if (!TextUtils.isEmpty(updateTime)) {
          long updateTimel = Long.parseLong(updateTime);
          if (liveDataInfo.getUptime() <= updateTimel)
            updateUptime = false;
        }
      } catch (Exception e) {
      }

      if (!updateUptime) return 0;

      // The stored update time only advances after a successful save, so a failed save is tried
      // again on the next call.
      boolean success = LiveDataHelper.getInstance(context).saveLiveData(liveDataInfo);
      if (success) {
        ConfigStore.savePreference(context, "LiveDataUpdateTime",
            String.valueOf(liveDataInfo.getUptime()));
      }

      // This check runs after saving, so an empty payload has already been passed to saveLiveData
      // before -8006 is returned.
      if (liveDataInfo.getLiveChannelInfoList() == null
          && liveDataInfo.getLiveTypeInfoList().size() == 0) return -8006;

      // 保存失败时使用 LiveDataHelper 记录的错误码
      int hackErrorCode = LiveDataHelper.errorCode;

      // Example: a failed save with LiveDataHelper.errorCode 0 returns -8004, while errorCode -7
      // is returned as -7.
      return success ? 0 : hackErrorCode != 0 ? hackErrorCode : -8004;
    } catch (final Exception exception) {
      return -8005;
    }

  }

  public static LiveDataInfo encryptLiveSources(final LiveDataInfo source) {
    // Replaces each channel's source array with an encrypted JSON string in sourceText; the list
    // is changed in place, set back on the same object and that object is returned.
    if (source == null) return null;

    List<LiveChannelInfo> channelInfoList = source.getLiveChannelInfoList();
    // A null or empty channel list returns the input untouched.
    if (channelInfoList == null || channelInfoList.size() == 0) return source;

    Gson convert = new Gson();
    for (int i = 0; i < channelInfoList.size(); i++) {
      LiveSourceUrl[] sources = channelInfoList.get(i).getLiveSources();
      // Channels without sources are skipped, and an exception on one channel is logged while the
      // loop moves on to the next.
      if (sources == null || sources.length == 0) continue;

      try {
        String sourceJson = convert.toJson(sources);
        final MainApp app = MainApp.instance;
        // encrypt source info json string.
        String encryptJson = TextUtils.isEmpty(sourceJson) ? "" : MediaEncHelper
          .get(app).encrypt(sourceJson);
        channelInfoList.get(i).setSourceText(encryptJson);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    source.setLiveChannelInfoList(channelInfoList);
    return source;
  }

  public static String getAcacheImageDir() {
    // Returns a directory path under the app's external files directory that ends in ACacheImage
    // followed by a separator; the directory itself is not created here.
    final String absolutePath = MainApp.instance.getExternalFilesDir("").getAbsolutePath();
    final String separator = File.separator;
    return StringUtils.concat(absolutePath + separator, separator, "ACacheImage", separator);
  }

  /**
   * GET请求URL，获取内容
   */
  public static final HomeResult fetchApiResult(final String microHomeUrl) {
    // Fetches home-page JSON from the given URL and returns a HomeResult holding either
    // homePageInfo or a code.
    try {
      final HttpResult requestResult = HttpHelper.request(microHomeUrl, null, null);

      final HomeResult result = new HomeResult();

      // handle exception.
      if (!requestResult.isSuccess()) {
        int remoteResultCode;
        try {
          final JSONObject json = requestResult.json;
          // Integer.MIN_VALUE marks that the server sent no usable code; for example a failed
          // request whose body is {"code":12} reports 12, while one without a JSON code reports
          // the request's own code.
          remoteResultCode = json != null && json.has("code") ? requestResult.json.getInt("code") : Integer.MIN_VALUE;
        } catch (Throwable ex) {
          remoteResultCode = Integer.MIN_VALUE;
        }
        result.code = remoteResultCode == Integer.MIN_VALUE ? requestResult.code
          : remoteResultCode;
        return result;
      }

      // handle exception.
      final String microHomeData = requestResult.getDataSafe();
      // An empty body is reported as -3001 instead of being parsed.
      if (TextUtils.isEmpty(microHomeData)) {
        result.code = -3001;
        return result;
      }

      // save json to file.
      if (MainApp.saveHomeData) {
        saveJsonToFile(microHomeData);
        new ImageDownloadTask(microHomeData).executeOnExecutor(MainApp.executor, new Void[0]);
      }

      // parse data.
      final HomePageInfo data = parseHomePage(microHomeData);
      result.homePageInfo = data;

      return result;
    } catch (Exception e) {
      return new HomeResult(-4001);
    }
  }

  /**
   * 获取EPG节目信息，并组装成Bundle对象
   * @param context
   * @param epgId
   * @return Bundle
   * @throws Exception
   */
  public static Bundle getEpgBundle(Context context, String epgId) throws Exception {
    // Returns a Bundle with progress, dqjm and xgjm. A MainApp.epgSource other than "0" uses the
    // programme names already held on MainApp without any network call; otherwise the data comes
    // as XML from gettvepg.aspx.
    Bundle bundle = null;

    if (!"0".equals(MainApp.epgSource)) {
      bundle = new Bundle();
      bundle.putInt("progress",calcProgress(MainApp.currentProgram,MainApp.nextProgram));
      bundle.putString("dqjm", MainApp.currentProgram);
      bundle.putString("xgjm", MainApp.nextProgram);
      Log.d("LiveBiz", "Parsing the built-in EPG information successfully！！！" + "  -> " +MainApp.currentProgram);
      return bundle;
    }

    // Being offline is reported by throwing, unlike the other failures, which return null.
    if (!NetworkUtils.isNetworkAvailable(context)) throw new Exception("not net");

    // Ids shorter than three characters, such as "12", are never requested and give null.
    if (epgId.length() < 3) return null;

    try {
      String urlEPG = ServerConfig.getMobileWebUrl() + "gettvepg.aspx?epgid=" + epgId;
      // A null or empty response falls through to the final null.
      String rXML = HttpHelper.getString(urlEPG);
      if (null != rXML && !rXML.isEmpty()) {
        SAXReader reader = new SAXReader();
        // 禁止 DOCTYPE，防止外部实体注入
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // The XML text is re-encoded as UTF-8 bytes for the SAX reader; the root must hold dqjm
        // and xgjm elements with name attributes, otherwise the exception is caught and null is
        // returned.
        InputStream input = new ByteArrayInputStream(rXML.getBytes("utf-8"));
        InputSource is = new InputSource(input);
        Element root = reader.read(is).getRootElement();

        bundle = new Bundle();
        String dqjm = root.element("dqjm").attributeValue("name");
        String xgjm = root.element("xgjm").attributeValue("name");
        bundle.putInt("progress",calcProgress(dqjm,xgjm));
        bundle.putString("dqjm", dqjm);    // 当前节目
        bundle.putString("xgjm", xgjm);    // 下个节目
        return bundle;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

    /**
     * Percentage of the current programme already elapsed, taken from the HH:mm prefixes of the
     * two programme names. Example: current "20:00 News", next "20:30 Film" and now 20:10 give
     * Z_Time 30 and X_Time 20, so progress is (30-20)*100/30 = 33. A null name, a "-" name, a name
     * under five characters or a prefix without a colon gives 45.
     */
    public static int calcProgress(final String dqjm, final String xgjm) {
      long progress = 100;
      if (xgjm != null && dqjm != null && !"-".equals(xgjm) && !"-".equals(dqjm)
          && xgjm.length() >= 5 && dqjm.length() >= 5) {
        String next = xgjm.substring(0,5).trim();
        String current = dqjm.substring(0,5).trim();
        if (current.length() == 5 && next.length() == 5 && current.contains(":") && next.contains(":")) {
            // parseTimeToSeconds parses HH:mm on the epoch day, so the difference is seconds
            // within one day, and dividing by 60 turns it into minutes.
            long Z_Time = (parseTimeToSeconds(next) - parseTimeToSeconds(current)) / 60;
            Log.d("LiveBiz", "Z_Time = " + Z_Time);
            // Now is formatted to HH:mm and parsed again, which drops its seconds and puts it on
            // the same epoch day as the programme times.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date date = new Date();
            String now = formatter.format(date);
            long X_Time = (parseTimeToSeconds(next) - parseTimeToSeconds(now)) / 60;
            Log.d("LiveBiz", "X_Time = " + X_Time);
            // Integer division truncates, so 10*100/30 gives 33 rather than 33.3.
            progress = (Z_Time - X_Time) * 100 / Z_Time;
        }
        else {
            progress = 45;
        }
      }
      else {
        progress = 45;
      }
        Log.d("LiveBiz", "The progress of playing is " + progress + "%");
        return (int) progress;
    }

  public static ArrayList<ShooterSRTBean> fetchSubtitles(String imdbId) {
    // Returns the subtitle entries for an id from get_movie_srt, or the empty list on any failure.
    ArrayList<ShooterSRTBean> bean = new ArrayList<>();
    // The id is inserted as is, not URL-encoded; for example "tt123" gives
    // "<base>get_movie_srt?id=tt123".
    String url = String.format(
        Locale.CHINA, "%s?id=%s",
        StringUtils.buildUrl(new StringBuilder(), "get_movie_srt"), imdbId
    );


    try {
      final HttpResult requestResult = HttpHelper.get(url);
      if (!requestResult.isSuccess())
        return bean;
      String result = requestResult.getData();

      if (result == null)
        return bean;

      // On success Gson's list replaces the empty default, typed through SubtitleListTypeToken.
      return (ArrayList) (new Gson()).fromJson(result, new SubtitleListTypeToken().getType());
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return bean;
  }

  public static com.cdnbye.core.b.a getIpLocation() throws IOException {
    // Looks up the device's public IP location on a client derived from the library's shared one,
    // with an 800 ms read timeout, no redirects and a DNS resolver pinned to a fixed address, and
    // returns continent, country, ISP, AS number, coordinates and the mobile flag.
    OkHttpClient baseClient = com.cdnbye.core.utils.d.a();
    OkHttpClient.Builder okHttpClientBuilder = baseClient.newBuilder();
    okHttpClientBuilder.readTimeout(800L, TimeUnit.MILLISECONDS);
    okHttpClientBuilder.followRedirects(false);
    okHttpClientBuilder.dns(new com.cdnbye.core.utils.c("18.162.49.53"));
    OkHttpClient client = okHttpClientBuilder.build();
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url("https://pro.ip-api.com/json?fields=2181826&key=YOUR_IP_API_KEY");
    Request request = requestBuilder.build();
    Response response = client.newCall(request).execute();
    com.alibaba.fastjson.JSONObject sortedJsonMap = JsonUtils.parseObject(response.body().string());
    // A body that cannot be parsed, or a status other than "success" in any letter case, becomes
    // an IOException for the caller.
    if (sortedJsonMap == null) {
      throw new IOException("no response");
    }
    if (!sortedJsonMap.getString("status").equalsIgnoreCase("success")) {
      throw new IOException("status failed");
    }
    String continent = sortedJsonMap.getString("continentCode");
    String country = sortedJsonMap.getString("countryCode");
    String isp = sortedJsonMap.getString("isp");
    String asStr = sortedJsonMap.getString("as");
    float lat = sortedJsonMap.getFloat("lat");
    float lon = sortedJsonMap.getFloat("lon");
    boolean mobile = sortedJsonMap.getBoolean("mobile");
    String as = null;
    // The as field looks like "AS64500 Example Net"; its first word minus the two-letter prefix
    // gives "64500", and a first word shorter than three characters yields null.
    if (asStr != null) {
      if (asStr.split(" ")[0].length() < 3) {
        as = null;
      } else {
        as = asStr.split(" ")[0].substring(2);
      }
    }
    return new com.cdnbye.core.b.a(continent, country, isp, as, lat, lon, mobile);
  }

  public static com.cdnbye.core.utils.g fetchContentInfo(String url, int maxRedirects,int timeOutMills, Map<String, String> clientHeaders) throws ProxyCacheException, IOException {
    // Probes a media URL for its total length and MIME type with a one-byte range request,
    // following redirects by hand up to maxRedirects; it requires a 206 reply whose Content-Range
    // ends in "/<length>".
    OkHttpClient okHttpClient = ProxyHttpHelper.getInstance().getOkHttpClient();

    // A positive timeout builds a derived client with that connect, read and write timeout; zero
    // or a negative value keeps the shared client's settings.
    if (timeOutMills > 0) {
      OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
      long timeout = timeOutMills;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      clientBuilder.connectTimeout(timeout, unit);
      clientBuilder.readTimeout(timeout, unit);
      clientBuilder.writeTimeout(timeout, unit);
      okHttpClient = clientBuilder.build();
    }

    boolean redirected;
    int readSourceAttempts = 0;
    String mime = null;
    Response response;
    do {
      Request.Builder requestBuilder = new Request.Builder();
      requestBuilder.url(url);
      requestBuilder.method("GET", null);
      // Asking only for byte 0 keeps the probe small while the server still reports the full size
      // in Content-Range.
      requestBuilder.header("RANGE", "bytes=0-0");
      // Client headers are added on every attempt, including each redirect hop.
      if (clientHeaders != null) {
        for (Map.Entry<String, String> entry : clientHeaders.entrySet()) {
          requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
      }

      response = okHttpClient.newCall(requestBuilder.build()).execute();
      // Each redirect swaps url for the Location header and counts one hop; with maxRedirects 2,
      // two hops are followed and the third throws.
      redirected = response.isRedirect();
      if (redirected) {
        url = response.headers().get("Location");
        readSourceAttempts++;
      }
      if (readSourceAttempts > maxRedirects) {
        throw new ProxyCacheException(StringUtils.concat("Too many redirects: ", readSourceAttempts));
      }
    } while (redirected);
    // Any status other than 206, including a plain 200 with the whole body, means ranges are
    // unsupported.
    if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
      throw new ProxyCacheException("range is not supported");
    }
    String contentRangeStr = response.headers().get("Content-Range");
    if (contentRangeStr == null) {
      throw new ProxyCacheException("Fail to fetchContentInfo: contentRange");
    }
    String[] contentRangeArr = contentRangeStr.split("/");
    if (contentRangeArr.length != 2) {
      throw new ProxyCacheException("contentRange is not valid");
    }
    String contentLengthStr = contentRangeArr[1];
    long length;
    try {
      length = Long.parseLong(contentLengthStr);
    } catch (RuntimeException e) {
      e.printStackTrace();
      throw new ProxyCacheException("contentLength is not valid");
    }
    String contentType = response.headers().get("Content-Type");
    // A missing Content-Type leaves mime null in the returned info.
    if (contentType != null) mime = contentType;
    return new com.cdnbye.core.utils.g(length, mime);
  }

  public static void executeAsync(Context context,int videoId, VideoDetailListener listener) {
    // Starts a VideoDetailTask for the id with execute(), which uses AsyncTask's default serial
    // executor; the listener receives the outcome.
    new VideoDetailTask(context,videoId,listener).execute(new Void[0]);
  }

  /**
   * True when each episode of the first source can be played: it carries its file id
   * (get_play_urls) or its play URLs.
   */
  public static boolean hasVideoSetsLoaded(VideoDetailInfo info) {
    if (!info.hasVideoSets()) return false;
    for (VideoSet set : info.getPlaylist().get(0).sets) {
      if (TextUtils.isEmpty(set.fileID) && (set.playUrls == null || set.playUrls.isEmpty())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Loads the full details (get_movie_info) of the callback's video, episodes included, and hands
   * them to the callback.
   */
  public static void loadVideoSets(Context context, VideoSetCallback callback) {
    // The callback doubles as the VideoDetailListener and supplies the video id from its own task.
    executeAsync(context, callback.task.videoId, callback);
  }

  public static final void loadImage(final ImageView imageView, final String imgUrl, final int defaultImgRes) {
    // A null view or URL leaves everything untouched, an empty URL shows the default drawable
    // directly, and otherwise the default is only the placeholder while Picasso loads the URL.
    if (imageView == null ||
        imgUrl == null) return;

    if (TextUtils.isEmpty(imgUrl)) {
      Picasso.with(imageView.getContext()).load(defaultImgRes).into(imageView, null);
      return;
    }

    final RequestCreator creator = Picasso.with(imageView.getContext()).load(imgUrl);
    creator.placeholder(defaultImgRes);
    creator.into(imageView, null);
  }
  public static final void loadImageWithAlpha(ImageView imageView, Context context,String imgUrl,float imgAlpha) {
    // Does nothing without a context, a view or a URL; the alpha is applied before loading starts.
    if (context == null || imageView == null ||
      TextUtils.isEmpty(imgUrl)) return;

    // Example: "a.GIF" gives "GIF" and loads through Glide as an animated GIF, while "a.gif?v=1"
    // gives "gif?v=1" and goes to Picasso as a still image.
    int lastDotIndex = imgUrl.lastIndexOf('.');
    String imgExt = lastDotIndex < 0 ? "" : imgUrl.substring(lastDotIndex + 1);

    imageView.setAlpha(imgAlpha);

    if (imgExt.equalsIgnoreCase("gif")) {
      GifTypeRequest<String> imageRequest = Glide.with(context)
        .load(imgUrl)
        .asGif();
      // DiskCacheStrategy.SOURCE keeps the original downloaded bytes in the disk cache rather than
      // resized copies.
      imageRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
      imageRequest.into(imageView);
    } else {
      Picasso.with(context).load(imgUrl).into(imageView, null);
    }
  }
  public static String hmacMd5Hex(byte[] raw, byte[] key) {
    try {
      // Computes HMAC-MD5 of raw under key and returns it as 32 lowercase hex characters; any
      // failure is rethrown as a RuntimeException.
      final SecretKeySpec signingKey = new SecretKeySpec(key, "HmacMD5");
      final Mac mac = Mac.getInstance("HmacMD5");
      mac.init(signingKey);

      final byte[] rawHmac = mac.doFinal(raw);
      final char[] bs = new char[] {
        '0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' , '8' , '9',
        'a' , 'b' , 'c' , 'd' , 'e' , 'f' };
      // Two hex digits per byte, high nibble first; for example byte 0xA7 (stored as -89) gives
      // 'a' then '7', and masking with 0xf0 before the unsigned shift keeps sign bits out of the
      // index.
      final char[] hex = new char[rawHmac.length << 1];
      for ( int i = 0, j = 0; i < rawHmac.length; i++ )
      {
        int v = rawHmac[i];
        hex[j++] = bs[(v & 0xf0 ) >>> 4];
        hex[j++] = bs[v & 0x0f];
      }
      return new String(hex);
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }
  public static final MaterialDialog buildDialog(final Context context, final int messageId) {
    // Builds, but does not show, a progress dialog with a fixed title resource and the given
    // message; progress(true, 100) makes it indeterminate, so the maximum is not displayed.
    final String message = context.getString(messageId);

    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.title(2131821423);
    builder.content(message);
    builder.progress(true, 100);

    return builder.build();
  }
  public static Map<String, String> collectDeviceInfo(final Context paramContext)
  {
    // Collects device identifiers, hardware details, storage sizes, system properties and file
    // checks into a map keyed AD1 to AD41 with gaps, plus AL3. Identifiers that read back blank
    // are filled from a JSON copy stored in preferences or, failing that, in an external file, and
    // the merged identifiers are written back to both. Each probe catches its own Throwable, so
    // one failing probe leaves its entry empty or at its default without stopping the rest.
    DeviceInfoHelper deviceInfoHelper = DeviceInfoHelper.INSTANCE;
    HashMap<String,String>reportMap = new HashMap<>();

    // 设备信息缓存对象
    DeviceIdCache cacheReadObj = null;

    // 读内置存储
    if (paramContext != null) {
      // Preferences are read first, and the external file is only consulted when they hold
      // nothing.
      String data = FeatureStore.readPrefs(paramContext, "device_feature_prefs_name", "device_feature_prefs_key");
      // 内置缓存没有缓存的情况
      if (DisplayUtil.isBlank(data)) {
        // 读外置存储的缓存
        data = FeatureStore.readFile("device_feature_file_name", "device_feature_file_key");
      }

      if (!DisplayUtil.isBlank(data)) {
        try {
          // All five keys must be present; a missing one discards the whole stored copy.
          JSONObject jo = new JSONObject(data);
          cacheReadObj = new DeviceIdCache();
          cacheReadObj.imei = jo.getString("imei");
          cacheReadObj.imsi = jo.getString("imsi");
          cacheReadObj.mac = jo.getString("mac");
          cacheReadObj.bluetoothMac = jo.getString("bluetoothmac");
          cacheReadObj.gsi = jo.getString("gsi");
        } catch (Exception exception) {
          LOGD(exception);
          cacheReadObj = null;
        }
      }
    }

    // IMEI
    String imei = "";
    if (!DeviceInfoHelper.hasPermission(paramContext, "android.permission.READ_PHONE_STATE")) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        imei = telephonyManager != null ? telephonyManager.getDeviceId() : null;
      } catch (Throwable th) {
        imei = null;
      }

      if (imei == null)
        imei = "";
    }

    // IMSI
    String imsi = "";
    if (!DeviceInfoHelper.hasPermission(paramContext, "android.permission.READ_PHONE_STATE")) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService("phone");
        imsi = telephonyManager != null ? telephonyManager.getSubscriberId() : "";
      } catch (Throwable th) {
        imsi = "";
      }
      if (imsi == null)
        imsi = "";
    }

    // MAC
    String mac = "";
    if (!DeviceInfoHelper.hasPermission(paramContext, "android.permission.ACCESS_WIFI_STATE")) {
      try {
        // A null, empty or 02:00:00:00:00:00 Wi-Fi address is replaced by
        // DeviceInfoHelper.macThroughNetwork, and a failure in that fallback keeps the first
        // value.
        mac = ((WifiManager) paramContext.getSystemService("wifi")).getConnectionInfo().getMacAddress();
        // MAC地址异常
        try {
          if (mac == null || mac.length() == 0 ||
              "02:00:00:00:00:00".equals(mac)) {
            mac = DeviceInfoHelper.macThroughNetwork();
          }
        } catch (Throwable th) {
        }
      } catch (Throwable th) {
        mac = "";
      }
    }

    // 蓝牙 MAC
    String bluetoothMac;
    if (!DeviceInfoHelper.hasPermission(paramContext, "android.permission.BLUETOOTH")) {
      BluetoothAdapter adapter = null;
      boolean disabled = false;
      try {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter yields an empty address and skips the service lookup below, though
        // the settings fallback further down still runs.
        if (adapter != null && !adapter.isEnabled()) {
          disabled = true;
          bluetoothMac = "";
        } else {
          bluetoothMac = adapter.getAddress();
        }
      } catch (Throwable th) {
        bluetoothMac = "";
      }
      if (!disabled) {
        // An address that is null or ends in 00:00:00:00:00 is read again from the adapter's
        // internal service object.
        if (bluetoothMac == null || bluetoothMac.endsWith("00:00:00:00:00")) {
          // 通过反射读取蓝牙服务中的地址
          try {
            Field serviceField = BluetoothAdapter.class.getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object bluetoothService = serviceField.get(adapter);
            if (bluetoothService != null) {
              Method getAddress = bluetoothService.getClass().getDeclaredMethod("getAddress");
              getAddress.setAccessible(true);
              Object address = getAddress.invoke(bluetoothService);
              bluetoothMac = address instanceof String ? (String) address : null;
            } else {
              bluetoothMac = null;
            }
          } catch (Throwable th) {
            bluetoothMac = null;
          }
        }
        if (bluetoothMac == null)
          bluetoothMac = "";
      }
      try {
        // An empty or 02:00:00:00:00:00 result falls back to the bluetooth_address secure setting,
        // and null becomes empty.
        if (bluetoothMac.length() == 0 || "02:00:00:00:00:00".equals(bluetoothMac)) {
          bluetoothMac = Settings.Secure.getString(paramContext.getContentResolver(), "bluetooth_address");
        }
        if (bluetoothMac == null)
          bluetoothMac = "";
      } catch (Throwable th) {
      }
    } else {
      bluetoothMac = "";
    }

    // Android ID
    String gsi;
    try {
      // gsi holds the ANDROID_ID secure setting, empty when it cannot be read.
      gsi = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
    } catch (Throwable th) {
      gsi = "";
    }
    if (gsi == null)
      gsi = "";

    // 对比
    if (cacheReadObj != null) {
      // Only blank live values are replaced from the stored copy; a non-blank live value wins for
      // each of the five fields.
      if (DisplayUtil.isBlank(imei)) {
        imei = cacheReadObj.imei;
        if (imei == null)
          imei = "";
      }

      if (DisplayUtil.isBlank(imsi)) {
        imsi = cacheReadObj.imsi;
        if (imsi == null)
          imsi = "";
      }

      if (DisplayUtil.isBlank(mac)) {
        mac = cacheReadObj.mac;
        if (mac == null)
          mac = "";
      }

      if (DisplayUtil.isBlank(bluetoothMac)) {
        bluetoothMac = cacheReadObj.bluetoothMac;
        if (bluetoothMac == null)
          bluetoothMac = "";
      }

      if (DisplayUtil.isBlank(gsi)) {
        gsi = cacheReadObj.gsi;
        if (gsi == null)
          gsi = "";
      }
    }

    // 缓存
    try {
      // The merged values are written to both stores, so an identifier read once is kept for later
      // runs where the live read comes back blank.
      JSONObject jo = new JSONObject();
      jo.put("imei", imei);
      jo.put("imsi", imsi);
      jo.put("mac", (mac == null) ? "" : mac);
      jo.put("bluetoothmac", bluetoothMac);
      jo.put("gsi", gsi);

      String cacheContent = jo.toString();

      // 外置存储缓存
      FeatureStore.writeFile("device_feature_file_name", "device_feature_file_key", cacheContent);

      // 内置存储缓存
      FeatureStore.writePrefs(paramContext, "device_feature_prefs_name", "device_feature_prefs_key", cacheContent);

    } catch (Exception e) {
      LOGD(e);
    }

    reportMap.put("AD1", imei);
    reportMap.put("AD2", imsi);

    // 真机传感器摘要
    String sensor = null;
    try {
      // AD3 is DisplayUtil.digest over the concatenated name, version and vendor of every sensor;
      // it is empty when there are no sensors or the read fails.
      SensorManager sensorManager = (SensorManager)paramContext.getSystemService("sensor");
      if (sensorManager != null) {
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (sensors != null && sensors.size() > 0) {
          StringBuilder sensorData = new StringBuilder();
          for (Sensor s : sensors) {
            sensorData.append(s.getName());
            sensorData.append(s.getVersion());
            sensorData.append(s.getVendor());
          }
          sensor = DisplayUtil.digest(sensorData.toString());
        }
      }
    } catch (Throwable th) {
      sensor = null;
    }

    reportMap.put("AD3", sensor == null ? "" : sensor);

    // 屏幕高宽 长*宽
    String screenSize = "";
    try {
      DisplayMetrics dm = paramContext.getResources().getDisplayMetrics();
      // AD5 is width*height in pixels, for example "1920*1080", and AD6 and AD7 repeat the two
      // numbers on their own.
      screenSize = Integer.toString(dm.widthPixels) + "*" + Integer.toString(dm.heightPixels);
    } catch (Throwable th) {
    }

    reportMap.put("AD5", screenSize);

    // 宽
    String screenWidth = "";
    try {
      screenWidth = "" + paramContext.getResources().getDisplayMetrics().widthPixels;
    } catch (Throwable th) {
    }

    reportMap.put("AD6", screenWidth);

    // 高
    String screenHeight = "";
    try {
      screenHeight = "" + paramContext.getResources().getDisplayMetrics().heightPixels;
    } catch (Throwable th) {
    }

    reportMap.put("AD7", screenHeight);

    reportMap.put("AD8", mac);

    // SIM Serial
    String simSerial = "";
    if (!DeviceInfoHelper.hasPermission(paramContext, "android.permission.READ_PHONE_STATE")) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        simSerial = telephonyManager.getSimSerialNumber();
        if (simSerial == null || simSerial.length() == 0)
          simSerial = "";
      } catch (Throwable th) {
        simSerial = "";
      }
    }

    reportMap.put("AD9", simSerial);

    // Android ID
    reportMap.put("AD10", gsi);

    // CPU Serial
    String cpuSerial = "0000000000000000";
    FileInputStream cpuInfoStream = null;
    InputStreamReader cpuInfoStreamReader = null;
    LineNumberReader cpuInfoLineReader = null;
    try {
      cpuInfoStream = new FileInputStream(new File("/proc/cpuinfo"));
      cpuInfoStreamReader = new InputStreamReader(cpuInfoStream);
      cpuInfoLineReader = new LineNumberReader(cpuInfoStreamReader);
      for (int i = 1; i < 100; i++) {
        String content = cpuInfoLineReader.readLine();
        if (content == null)
          break;
        if (content.indexOf("Serial") >= 0) {
          int k = content.indexOf(":");
          cpuSerial = content.substring(k + 1, content.length()).trim();
          break;
        }
      }
    } catch (Throwable th) {
    }
    // The readers are closed outermost first and each close is guarded, so one failing close does
    // not skip the others.
    if (cpuInfoLineReader != null) {
      try {
        cpuInfoLineReader.close();
      } catch (Throwable th) { }
    }
    if (cpuInfoStreamReader != null) {
      try {
        cpuInfoStreamReader.close();
      } catch (Throwable th) { }
    }
    if (cpuInfoStream != null) {
      try {
        cpuInfoStream.close();
      } catch (Throwable th) { }
    }

    reportMap.put("AD11", cpuSerial == null ? "" : cpuSerial);

    // Num of CPU core
    String cpuCount = "1";
    try {
      // AD12 counts the entries under /sys/devices/system/cpu that CpuFileFilter accepts; "1"
      // stays if the directory cannot be listed.
      cpuCount = String.valueOf((new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter(deviceInfoHelper))).length);
    } catch (Throwable th) {
    }
    reportMap.put("AD12", cpuCount);

    // Max Frequency of CPU
    String cpuFreq = "";
    FileReader freqFileReader = null;
    BufferedReader freqBufferedReader = null;
    // AD13 prefers the first line of cpu0's cpuinfo_max_freq; when that is blank, it falls back to
    // the value of the first BogoMIPS line in /proc/cpuinfo.
    try {
      freqFileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
      freqBufferedReader = new BufferedReader(freqFileReader, 8192);
      String line = freqBufferedReader.readLine();
      if (!DisplayUtil.isBlank(line))
        cpuFreq = line.trim();
    } catch (Throwable th) {
      cpuFreq = "";
    }
    if (freqBufferedReader != null) {
      try {
        freqBufferedReader.close();
      } catch (Throwable th) { }
    }
    if (freqFileReader != null) {
      try {
        freqFileReader.close();
      } catch (Throwable th) { }
    }

    if (DisplayUtil.isBlank(cpuFreq)) {
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      try {
        fileReader = new FileReader("/proc/cpuinfo");
        bufferedReader = new BufferedReader(fileReader, 8192);
        cpuFreq = "";
        while (true) {
          String cpuInfo = bufferedReader.readLine();
          if (cpuInfo == null)
            break;
          if (!DisplayUtil.isBlank(cpuInfo)) {
            String[] arrayOfString = cpuInfo.split(":");
            if (arrayOfString != null && arrayOfString.length > 1 && arrayOfString[0].contains("BogoMIPS")) {
              cpuFreq = arrayOfString[1].trim();
              break;
            }
          }
        }
      } catch (Throwable th) {
        cpuFreq = "";
      }
      if (fileReader != null) {
        try {
          fileReader.close();
        } catch (Throwable th) { }
      }
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (Throwable th) { }
      }
    }
    reportMap.put("AD13", cpuFreq);

    // 内存大小
    long memTotal;
    FileReader memFileReader = null;
    BufferedReader memBufferedReader = null;
    try {
      memFileReader = new FileReader("/proc/meminfo");
      memBufferedReader = new BufferedReader(memFileReader, 8192);
      String line = memBufferedReader.readLine();
      // AD14 is the second whitespace-separated token of the first /proc/meminfo line; for example
      // "MemTotal: 3800000 kB" gives 3800000, and any failure gives 0.
      memTotal = line != null ? Integer.parseInt(line.split("\\s+")[1]) : 0L;
    } catch (Throwable th) {
      memTotal = 0L;
    }
    if (memFileReader != null) {
      try {
        memFileReader.close();
      } catch (Throwable th) { }
    }
    if (memBufferedReader != null) {
      try {
        memBufferedReader.close();
      } catch (Throwable th) { }
    }
    reportMap.put("AD14", String.valueOf(memTotal));


    // 内置存储大小
    long internalSize = 0L;
    try {
      File dataDirectory = Environment.getDataDirectory();
      StatFs statFs = new StatFs(dataDirectory.getPath());
      // AD15 is the total size in bytes of the data partition, block count times block size,
      // multiplied as long because blockSize is a long.
      long blockSize = statFs.getBlockSize();
      internalSize = statFs.getBlockCount() * blockSize;
    } catch (Throwable th) {
    }

    reportMap.put("AD15", String.valueOf(internalSize));

    // 外置存储大小
    long externalSize;
    try {
      // AD16 is the same total for external storage when its state is "mounted", and 0 otherwise
      // or on failure.
      String externalStorageState = Environment.getExternalStorageState();
      if ("mounted".equals(externalStorageState)) {
        File externalFile = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(externalFile.getPath());
        externalSize = (long) statFs.getBlockSize() * statFs.getBlockCount();
      } else {
        externalSize = 0L;
      }
    } catch (Throwable th) {
      externalSize = 0L;
    }

    reportMap.put("AD16", String.valueOf(externalSize));

    // AD17, AD21 and AD22 are always sent empty.
    reportMap.put("AD17", "");

    // bluetoothMac
    reportMap.put("AD18", bluetoothMac);

    // Network Type
    String networkType;
    // AD19 is TelephonyManager's numeric network type written as a string, empty without a
    // telephony service.
    try {
      TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService("phone");
      if (telephonyManager != null)
        networkType = String.valueOf(telephonyManager.getNetworkType());
      else
        networkType = "";
    } catch (Throwable th) {
      networkType = "";
    }

    reportMap.put("AD19", networkType);

    // Baseband Version
    String baseband;
    try {
      // AD20 reads gsm.version.baseband through the hidden SystemProperties.get(key, default),
      // which returns "no message" when the property is unset.
      Class<?> systemProperties = Class.forName("android.os.SystemProperties");
      Object systemPropertiesInstance = systemProperties.newInstance();
      Method get = systemProperties.getMethod("get", String.class, String.class);
      baseband = (String) get.invoke(systemPropertiesInstance,
        "gsm.version.baseband",
        "no message");
    } catch (Throwable th) {
      baseband = "";
    }
    reportMap.put("AD20", baseband == null ? "" : baseband);

    reportMap.put("AD21", "");
    reportMap.put("AD22", "");

    String serial = "";
    try {
      serial = Build.SERIAL;
    } catch (final Throwable th) {
    }
    reportMap.put("AD23", serial == null ? "" : serial);

    // AD24 is the sensor list as a JSON array of name, version and vendor, gzip-compressed and
    // Base64-encoded without line breaks; an empty array "[]" is not blank, so it is still
    // compressed.
    JSONArray jSensorArray = new JSONArray();
    try {
      SensorManager sensorManager = (SensorManager) paramContext
        .getSystemService("sensor");
      if (sensorManager != null) {
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (sensors != null && sensors.size() > 0) {
          for (Sensor s : sensors) {
            if (s != null) {
              JSONObject jSensor = new JSONObject();
              jSensor.put("name", s.getName());
              jSensor.put("version", s.getVersion());
              jSensor.put("vendor", s.getVendor());
              jSensorArray.put(jSensor);
            }
          }
        }
      }
    } catch (Throwable th) {
    }

    String sensorJson = jSensorArray.toString();
    String sensorZip;
    if (!DisplayUtil.isBlank(sensorJson)) {
      try {
        ByteArrayInputStream inStream = new ByteArrayInputStream(sensorJson.getBytes("utf-8"));
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutstream = new GZIPOutputStream(outStream);
        byte[] buf = new byte[1024];
        for (int num = -1; (num = inStream.read(buf, 0, 1024)) != -1; ) {
          gzipOutstream.write(buf, 0, num);
        }
        gzipOutstream.flush();
        gzipOutstream.close();
        byte[] zipBytes = outStream.toByteArray();
        outStream.flush();
        outStream.close();
        inStream.close();
        sensorZip = new String(Base64.encode(zipBytes,
          Base64.NO_WRAP));
      } catch (Exception e) {
        sensorZip = "";
      }
    } else {
      sensorZip = "";
    }
    reportMap.put("AD24", sensorZip);

    // Network Operator
    String operatorName;
    try {
      TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
      if (telephonyManager != null)
        operatorName = telephonyManager.getNetworkOperatorName();
      else
        operatorName = null;
    } catch (Throwable th) {
      operatorName = null;
    }

    // The literal text "null" is treated like a missing operator name.
    reportMap.put("AD26", operatorName == null || "null".equals(operatorName) ? "" : operatorName);

    // AD27 is "00:" followed by one digit per listed path, 1 when the path exists; for example
    // "00:0000000" when none of the seven exist.
    String qemuFileFlags;
    try {
      StringBuilder builder = new StringBuilder();
      String[] qemuFiles = {
        "/dev/qemu_pipe",
        "/dev/socket/qemud",
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props",
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"};
      builder.append("00:");
      for (int i = 0; i < 7; ++i) {
        File qemuFile = new File(qemuFiles[i]);
        builder.append(qemuFile.exists() ? "1" : "0");
      }
      qemuFileFlags = builder.toString();
    } catch (Throwable th) {
      qemuFileFlags = "";
    }

    reportMap.put("AD27", qemuFileFlags);

    // AD28 is "00:" plus one digit per file, 1 when any lowercased line contains the paired marker
    // text; LinkedHashMap keeps the digits in the order the files were put.
    StringBuilder qemuContentBuilder = new StringBuilder();
    LinkedHashMap<String, String> qemuKeyValue = new LinkedHashMap<String, String>();
    qemuKeyValue.put("/system/build.prop", "ro.product.name=sdk");
    qemuKeyValue.put("/proc/tty/drivers", "goldfish");
    qemuKeyValue.put("/proc/cpuinfo", "goldfish");
    qemuContentBuilder.append("00:");
    for (String key : qemuKeyValue.keySet()) {
      LineNumberReader lineNumberReader = null;
      try {
        lineNumberReader = new LineNumberReader(new InputStreamReader(new FileInputStream(key)));
        char found = '0';
        String line;
        while ((line = lineNumberReader.readLine()) != null) {
          if (line.toLowerCase().contains(qemuKeyValue.get(key))) {
            found = '1';
            break;
          }
        }
        qemuContentBuilder.append(found);
      } catch (Throwable th) {
        qemuContentBuilder.append('0');
      }
      if (lineNumberReader != null) {
        try {
          lineNumberReader.close();
        } catch (Throwable th) { }
      }
    }

    reportMap.put("AD28", qemuContentBuilder.toString());

    // AD29 is "00:" plus one digit per system property in insertion order, 1 when its value
    // contains the listed text; a reflection failure counts as 0.
    StringBuilder propBuilder = new StringBuilder();
    propBuilder.append("00:");
    LinkedHashMap<String, String> propKeyValue = new LinkedHashMap<String, String>();
    propKeyValue.put("ro.hardware", "goldfish");
    propKeyValue.put("ro.kernel.qemu", "1");
    propKeyValue.put("ro.product.device", "generic");
    propKeyValue.put("ro.product.model", "sdk");
    propKeyValue.put("ro.product.brand", "generic");
    propKeyValue.put("ro.product.name", "sdk");
    propKeyValue.put("ro.build.fingerprint", "test-keys");
    propKeyValue.put("ro.product.manufacturer", "unknow");
    for (String key : propKeyValue.keySet()) {
      String defaultPropValue = propKeyValue.get(key);
      String propValue;
      try {
        propValue = (String) Class.forName("android.os.SystemProperties")
          .getMethod("get", String.class, String.class)
          .invoke(null, key, "");
      } catch (Exception e) {
        propValue = "";
      }
      propBuilder.append(propValue != null && propValue.contains(defaultPropValue) ? '1' : '0');
    }
    reportMap.put("AD29", propBuilder.toString());

    // AD30 is "00:1" when the listed class can be loaded and "00:0" otherwise; the loop runs
    // exactly once.
    String[] taintClass = {"dalvik.system.Taint"};
    StringBuilder taintBuilder = StringUtils.builderOf("00", ":");
    for (int i = 0; i <= 0; i++) {
      try {
        Class.forName(taintClass[0]);
        taintBuilder.append("1");
      } catch (Throwable th) {
        taintBuilder.append("0");
      }
    }
    reportMap.put("AD30", taintBuilder.toString());

    // AD31 compares lowercased Build fields with the listed texts, appending one digit per field
    // in the same way.
    StringBuilder buildBuilder = new StringBuilder();
    buildBuilder.append("00:");
    LinkedHashMap<String, String> keyValue = new LinkedHashMap<String, String>();
    keyValue.put("BRAND", "generic");
    keyValue.put("BOARD", "unknown");
    keyValue.put("DEVICE", "generic");
    keyValue.put("HARDWARE", "goldfish");
    keyValue.put("PRODUCT", "sdk");
    keyValue.put("MODEL", "sdk");
    for (String key : keyValue.keySet()) {
      try {
        Field field = Build.class.getField(key);
        String fieldValue = (String) field.get(null);
        String curValue = keyValue.get(key);
        if (fieldValue != null) {
          fieldValue = fieldValue.toLowerCase();
        }
        if (fieldValue != null && fieldValue.contains(curValue)) {
          buildBuilder.append('1');
        } else {
          buildBuilder.append('0');
        }
      } catch (Throwable th) {
        buildBuilder.append('0');
      }
    }

    reportMap.put("AD31", buildBuilder.toString());

    reportMap.put("AD32", DeviceInfoHelper.getUptimeInfo());

    String elapsed = "";
    try {
      elapsed = "" + SystemClock.elapsedRealtime();
    } catch (Throwable th) {
    }

    reportMap.put("AD33", elapsed);

    // AD34 is "0:0" without a secure lock screen; otherwise it is "1:" plus the newest
    // modification time among the five files, where a missing file contributes 0.
    String lockInfo = "";
    try {
      KeyguardManager km = (KeyguardManager) paramContext.getSystemService("keyguard");
      if (!km.isKeyguardSecure()) {
        lockInfo = "0:0";
      } else {
        String[] filePaths = {
          "/data/system/password.key",
          "/data/system/gesture.key",
          "/data/system/gatekeeper.password.key",
          "/data/system/gatekeeper.gesture.key",
          "/data/system/gatekeeper.pattern.key"};

        long modifyTime = 0;
        for (int i = 0; i < 5; i++) {
          long t = -1;

          try {
            t = new File(filePaths[i]).lastModified();
          } catch (Throwable th) {
          }
          modifyTime = Math.max(t, modifyTime);
        }
        lockInfo = "1:" + modifyTime;
      }
    } catch (Throwable th) {
    }

    reportMap.put("AD34", lockInfo);

    reportMap.put("AD35", DeviceInfoHelper.getDisplayInfo(paramContext));

    reportMap.put("AD36", DeviceInfoHelper.getInputInfo(paramContext));

    String timeZone = "";
    try {
      // Style 0 is TimeZone.SHORT, so AD37 holds the short standard-time name of the default zone.
      timeZone = TimeZone.getDefault().getDisplayName(false, 0);
    } catch (Throwable th) {
    }
    reportMap.put("AD37", timeZone == null ? "" : timeZone);

    String locale = "";
    try {
      locale = Locale.getDefault().toString();
    } catch (Throwable th) {
    }

    reportMap.put("AD38", locale != null ? locale : "");

    reportMap.put("AD39", DeviceInfoHelper.getStorageInfo(paramContext));

    reportMap.put("AD40", DeviceInfoHelper.getRadioInfo(paramContext));

    reportMap.put("AD41", DeviceInfoHelper.getBuildTags());

    reportMap.put("AD42", DeviceInfoHelper.getBuildType());

    reportMap.put("AL3", DeviceInfoHelper.getPackageInfo(paramContext));

    return reportMap;
  }

  public static synchronized void setupLogging(final Context context, final String appName, final String appKey, final String logName) {
    // 获取包名
    String package_name = "";
    try {
      package_name = context.getPackageName();
    } catch (final Throwable th) {
    }
    // 填充log内容
    LogEntry logEntry = new LogEntry(Build.MODEL, package_name, "APPSecuritySDK-ALIPAY", "3.2.2-20180331", appName, appKey, logName);
    // 获取Log目录
    String logDir = context.getFilesDir().getAbsolutePath() + "/log/ap";
    Date now = Calendar.getInstance().getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    // 日志文件名
    String logName1 = sdf.format(now) + ".log";
    String content = logEntry.toString();
    synchronized (SecurityLogger.class) {
      SecurityLogger.logDir = logDir;
      SecurityLogger.logFileName = logName1;
      SecurityLogger.logHeader = content;
    }
  }

  public static synchronized void writeLog(final String log) {
    // Each call flushes a one-entry list while holding the SecurityLogger lock, so a write cannot
    // interleave with setupLogging changing the target fields.
    synchronized (SecurityLogger.class) {
      ArrayList<String> logList = new ArrayList<String>();
      logList.add(log);
      SecurityLogger.flush(logList);
    }
  }

  public static void appendAndLog(StringBuilder sb, final String content) {
    // The caller's builder stays modified, and the whole accumulated text, not just the new
    // content, is written to LogSink each time.
    sb.append(content);
    String message = sb.toString();
    LogSink.instance.write(message);
  }

    public static HomePageInfo parseHomePage(final String json) throws JSONException {

        // Accepts two formats: an object with bottomBarItems, whose tabs each keep their pages
        // under their AssociateKey, or an array of menu pages. An object without bottomBarItems
        // falls through to the array parser, which then throws JSONException.
        final boolean newMode = json.startsWith("{");
        if (newMode) {
            JSONObject jo = new JSONObject(json);
            if (jo.has("bottomBarItems")) {
                HomePageInfo result = null;
                try {
                    final HomePageInfo homePageInfo = new HomePageInfo();
                    final String homeLeftTopUrl = optJsonString("homeLeftTopUrl", jo); // 顶部左上角图片URL
                    homePageInfo.setHomeLeftTopUrl(homeLeftTopUrl);

                    HashMap<String, List<HomePageItemInfo>> pageDataMap = new HashMap<String, List<HomePageItemInfo>>();  // 使用关键字存储主页内容的数据
                    ArrayList<HomeTabItemInfo> homeTabItemList = new ArrayList<HomeTabItemInfo>(); //tab item
                    final JSONArray jo_arr_bottom = jo.getJSONArray("bottomBarItems");

                    for (int i = 0; i < jo_arr_bottom.length(); i++) {
                        JSONObject jo_bottom = jo_arr_bottom.getJSONObject(i);
                        final String itemName = optJsonString("title", jo_bottom);
                        final String associateKey = optJsonString("AssociateKey", jo_bottom); // 关键字

                        final String imgUrl = optJsonString("ImgUrl", jo_bottom); // 图片img

                        // Tabs without a title or key are dropped entirely, pages included.
                        if (TextUtils.isEmpty(itemName) || TextUtils.isEmpty(associateKey)) {
                            continue;
                        }

                        homeTabItemList.add(new HomeTabItemInfo(itemName, associateKey, imgUrl));

                        // A tab whose key has no array still appears in the tab list but gets no
                        // pageDataMap entry, because parseHomePageItems returns null for it.
                        final JSONArray jo_arr_Page = jo.has(associateKey) ? jo.getJSONArray(associateKey) : null;
                        List<HomePageItemInfo> parseResult = parseHomePageItems(jo_arr_Page);
                        if (jo_arr_Page != null && parseResult != null) {
                            pageDataMap.put(associateKey, parseResult);
                        }
                    }
                    homePageInfo.setTabItemList(homeTabItemList);
                    homePageInfo.setPageDataMap(pageDataMap);
                    // The first tab's pages become the default item list, which is null when that
                    // tab had no data.
                    if (homeTabItemList.size() > 0) {
                        String key = homeTabItemList.get(0).getAssociateKey();
                        homePageInfo.setItemList(pageDataMap.get(key));
                    }

                    result = homePageInfo;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return result;
            }
        }
        // old mode.
        final HomePageInfo homePageInfo = new HomePageInfo();
        // 获取最外层JSONArray
        JSONArray jsRoot = new JSONArray(json);
        // 解析最外层JSON
        for (int i = 0; i < jsRoot.length(); i++) {
            JSONObject jsPage = jsRoot.getJSONObject(i);
            // Array format: entries without MenuItemName are skipped, and a page whose Items is
            // JSON null keeps only its name and background.
            if (!jsPage.has("MenuItemName")) continue;

            HomePageItemInfo page = new HomePageItemInfo();
            homePageInfo.getItemList().add(page);
            page.setPageName(jsPage.getString("MenuItemName"));
            String bkUrl = jsPage.has("ImgUrl") ? jsPage.getString("ImgUrl") : null;
            page.setBackgroundUrl(bkUrl);
            JSONObject jsSubPage = jsPage.getJSONObject("Page");
            Object items = jsSubPage.get("Items");
            if (null == items || "null".equals(items.toString()))
                continue;
            // 解析中间JSON
            page.setPageId(jsSubPage.getInt("PageID"));
            JSONArray jsItemList = jsSubPage.getJSONArray("Items");
            if (jsItemList == null) continue;
            for (int j = 0; j < jsItemList.length(); j++) {
                JSONObject jsItem = jsItemList.getJSONObject(j);
                HomeItemInfo homeItemInfo = parseHomeItem(jsItem);
                page.getItemList().add(homeItemInfo);
            }
        }
        // 解析完成
        return homePageInfo;
    }


  /**
   * DES算法解密
   */
  public static HomePageInfo decryptHomePage(final String paramString) {
    // Tries Base64 decoding and DES decryption; if any step fails, the original text is parsed as
    // is, so both encrypted and plain payloads are accepted, and a parse failure returns null.
    String decryptString = paramString;
    try {
      final DESKeySpec desKeySpec = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF-8"));
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
      byte[] cipherBytes = Base64.decode(decryptString, Base64.DEFAULT);
      final Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      final byte[] clearBytes = cipher.doFinal(cipherBytes);
      decryptString = new String(clearBytes);
    } catch (final Exception ignore) {
    }

    try {
      return parseHomePage(decryptString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


  public static LiveDataInfo loadLiveData(final String data) {
    // Downloads live-channel JSON, maps it onto LiveDataInfo and encrypts each channel's sources
    // before returning it.
    final LiveDataInfo liveDataInfo = new LiveDataInfo();
    String defaultUrl = StringUtils.buildUrl(new StringBuilder(), "user/definechannel.aspx");
    try {
      HttpResult requestResult = null;
      String url;
      if (data == null) {
        // A null URL gives -9001 and any exception gives -9003, both on the empty object created
        // above.
        liveDataInfo.setErrorCode(-9001);
        return liveDataInfo;
      }

      // In run mode 2 the given URL is replaced by user/definechannel.aspx.
      if (MainApp.getRunMode() == 2) {
          url = defaultUrl;
      } else {
          url = data;
      }
      // Unless in local mode, a native request with the common parameters appended is tried first;
      // a null URL from buildFullUrl skips it.
      if (!MainApp.isLocalMode) {
        final String httpUrl = HttpHelper.buildFullUrl(url, CommonParams.buildCommonParams());
        if (httpUrl != null) requestResult = HttpHelper.requestNative(
          httpUrl, null, 1536 * 1024, HttpHelper.HttpMethod.GET);
      }

      // A missing or failed native request falls back to a plain GET of the same base URL.
      if (requestResult == null || !requestResult.isSuccess()) {
        requestResult = HttpHelper.get(url);
      }

      // A failed request records its code but parsing still continues; an empty body then makes
      // Gson return null, which encryptLiveSources passes through, so the caller receives null.
      if ( !requestResult.isSuccess()) {
        liveDataInfo.setErrorCode(requestResult.code);
      }

      String jsLiveData = requestResult.getData();

      Gson gson = new Gson();
      String liveDataJson = "";
      if (!TextUtils.isEmpty(jsLiveData)) {
        try {
          JSONObject jsRoot = new JSONObject(jsLiveData);
          // A wrapping LiveData object is unwrapped; otherwise the whole body is mapped as is.
          if (jsRoot.has("LiveData")) {
            jsLiveData = jsRoot.getJSONObject("LiveData").toString();
          }
          liveDataJson = jsLiveData;

          if (jsRoot.has("UserLiveAuth")) {
            jsRoot.getInt("UserLiveAuth");
            boolean liveAuthEnabled = MainApp.liveAuthEnabled;
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      // If the body was not valid JSON, liveDataJson is still empty here and Gson returns null.
      LiveDataInfo result = gson.fromJson(liveDataJson, LiveDataInfo.class);
      result = encryptLiveSources(result);
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      liveDataInfo.setErrorCode(-9003);
      return liveDataInfo;
    }
  }
  public static void updateItemFocus(final GridView gridView, final View item, final boolean hasFocus, final Context context) {
    // Focus styling for a video grid cell; item must contain the name text view and the state
    // layout, because both are looked up by id.
    if (item == null) return;

    // get views.
    final TextView tvVideoName = (TextView) item.findViewById(R.id.item_video_grid_name_text_view);
    final RelativeLayout rlStateView = (RelativeLayout) item.findViewById(R.id.item_video_grid_state_relative_layout);

    // Focused: black name, focused background, a long title wrapped to two left-aligned lines and
    // the focus-in animation. For example, a nine-character name wraps in any grid, while a
    // seven-character one wraps only in a five-column grid.
    if (hasFocus) {
      tvVideoName.setTextColor(Color.BLACK);
      rlStateView.setBackground(context.getResources().getDrawable(2131230851));
      if ((gridView.getNumColumns() == 5 && tvVideoName.getText().length() > 6)
        || (gridView.getNumColumns() == 5 && tvVideoName.getText().length() > 6)
        || (tvVideoName.getText().length() > 8)) {
        tvVideoName.setLines(2);
        tvVideoName.setGravity(Gravity.LEFT);
      } else {
        tvVideoName.setLines(1);
        tvVideoName.setGravity(Gravity.CENTER);
      }

      item.startAnimation(AnimationUtils.loadAnimation(context, 2130772033));
    } else {
      // Unfocused restores one centered white line, the normal background and the focus-out
      // animation.
      tvVideoName.setTextColor(Color.WHITE);
      rlStateView.setBackground(context.getResources().getDrawable(2131230850));
      tvVideoName.setLines(1);
      tvVideoName.setGravity(Gravity.CENTER);

      item.startAnimation(AnimationUtils.loadAnimation(context, 2130772036));
    }
  }
  public static VideoList searchVideos(final String parameter, final String keywords, final int pageIndex, final int pageSize) {
    // GETs the given search URL with data=so, num, wd and page parameters and maps the body with
    // Gson; a failed request or an exception returns null.
    final String url = parameter;
    try {
      final List<Pair<String, String>> paramList = new ArrayList<Pair<String, String>>();
      paramList.add(new Pair<String, String>("data", "so"));
      paramList.add(new Pair<String, String>("num", String.valueOf(pageSize)));
      paramList.add(new Pair<String, String>("wd", keywords));
      paramList.add(new Pair<String, String>("page", String.valueOf(pageIndex)));

      final HttpResult requestResult = HttpHelper.getWithParams(url, paramList);
      if (!requestResult.isSuccess()) return null;

      final String result = requestResult.getData();
      final Gson gson = new Gson();
      final VideoList videoList = gson.fromJson(result, VideoList.class);
      return videoList;
    } catch (final Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * 文件保存到sdcard
   *
   * @param data
   */
  public static void saveJsonToFile(String data) {
    try {
      // Overwrites AHomeData.json in the external files directory as UTF-8; the stream is opened
      // and truncated before the null check, so null data leaves an empty file.
      String myFolder = MainApp.instance.getExternalFilesDir("").getAbsolutePath() + File.separator;
      File saveFile = new File(myFolder + "AHomeData.json");
      Charset charset = Charset.forName("UTF-8");
      try (OutputStream output = FileUtils.openOutputStream(saveFile, false)) {
        if (data != null) {
          output.write(data.getBytes(Charsets.toCharset(charset)));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static AdScheduleInfo loadScheduleDetail(AdScheduleInfo schedule) {
    // Fills one ad schedule from the local database: its programs, each program's materials
    // without duplicate ids, and its first play-json row with that schedule's play times. It
    // returns null when the program or play-json query throws, or when no play-json row exists.
    List programList = new ArrayList<>();
    try {
      programList = DbRecord.findWithQuery(AdProgramInfo.class, "select * from ad_program_info where schedule_id = ?", String.valueOf(schedule.getId()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    if (programList.size() < 0) {
      return null;
    }
    schedule.setProgramList(programList);
    for (AdProgramInfo program : schedule.programList) {
      List materialList = new ArrayList<>();
      try {
        materialList = DbRecord.findWithQuery(AdMaterialInfo.class, "select * from ad_material_info where program_id = ?", String.valueOf(program.getId()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      // A failed material query is only logged, leaving that program's materials unset.
      if (materialList.size() > 0) {
        ArrayList<AdMaterialInfo> materials = new ArrayList<>();
        for (AdMaterialInfo material : (List<AdMaterialInfo>) materialList) {
          // Duplicates are found by comparing ids, so the first occurrence of each id is kept and
          // later ones are dropped.
          boolean isNew = true;
          Iterator<AdMaterialInfo> iterator = materials.iterator();
          while (iterator.hasNext()) {
            if (iterator.next().getId().equals(material.getId())) {
              isNew = false;
            }
          }
          if (isNew) {
            materials.add(material);
          }
        }
        program.setMaterials(materials);
      }
    }
    List playJsonList = new ArrayList<>();
    try {
      playJsonList = DbRecord.findWithQuery(AdPlayJsonInfo.class, "select * from ad_play_json_info where schedule_id = ?", String.valueOf(schedule.getId()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    if (playJsonList.size() != 0) {
      AdPlayJsonInfo playJson = (AdPlayJsonInfo) playJsonList.get(0);
      List playTimeList = new ArrayList<>();
      try {
        playTimeList = DbRecord.findWithQuery(AdPlayTimeInfo.class, "select * from ad_play_time_info where schedule_id = ?", String.valueOf(schedule.getId()));
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Play times only replace the play-json's list when at least one row exists.
      if (playTimeList.size() != 0) {
        playJson.playTimeList = playTimeList;
      }
      schedule.playJsonInfo = (AdPlayJsonInfo) playJsonList.get(0);
      return schedule;
    }
    return null;
  }

  public static final boolean canPlayDetail(VideoDetailInfo info) {
    // Playable when the detail allows positive play or the user is a VIP; a null detail is never
    // playable.
    if (info == null) {
      return false;
    }
    return info.isHasPositivePlay() || MainApp.instance.isVipUser();
  }

  public static final boolean canPlayVideo(VideoInfo info) {
    // Video type 1 is playable by anyone, and any other type needs a VIP user; a null video is
    // never playable.
    if (info == null) {
      return false;
    }
    return info.getVideoType() == 1 || MainApp.instance.isVipUser();
  }

  public static boolean isRom(String rom) {
    // Detects the ROM once by probing vendor version properties in a fixed order and caches the
    // result; the assignment inside each test also records romVersion. An unrecognised device
    // falls back to the upper-cased Build.MANUFACTURER with version "unknown".
    if (romName != null) {
      return romName.equals(rom);
    }
    // Each getProp call starts a shell process, which is why the result is cached after the first
    // call.
    if (!TextUtils.isEmpty(romVersion = getProp("ro.miui.ui.version.name"))) {
      romName = "MIUI";
    } else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.emui"))) {
      romName = "EMUI";
    } else if (!TextUtils.isEmpty(romVersion = getProp("ro.build.version.opporom"))) {
      romName = "OPPO";
    } else if (!TextUtils.isEmpty(romVersion = getProp("ro.vivo.os.version"))) {
      romName = "VIVO";
    } else if (!TextUtils.isEmpty(romVersion = getProp("ro.smartisan.version"))) {
      romName = "SMARTISAN";
    } else if ((romVersion = Build.DISPLAY).toUpperCase().contains("FLYME")) {
      romName = "FLYME";
    } else {
      romVersion = "unknown";
      romName = Build.MANUFACTURER.toUpperCase();
    }
    return romName.equals(rom);
  }

  public static void executeTask(Context context, String first, String second, TaskListener listener) {
    // Does nothing unless both strings are non-empty; otherwise BackgroundTask runs on
    // MainApp.executor.
    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
      new BackgroundTask(first, second, context, listener).executeOnExecutor(MainApp.executor, new Void[0]);
    }
  }

  public static String getArrayItem(int index, String[] items) {
    // Out-of-range indexes, negatives included, give an empty string instead of throwing.
    if (index >= 0 && index < items.length) {
      return items[index];
    }
    return "";
  }

  public static void setOnClickListeners(View.OnClickListener listener, View... views) {
    // The same listener is set on each view, and a null listener clears their click handling.
    if (views.length != 0) {
      for (int i = 0; i < views.length; i++) {
        views[i].setOnClickListener(listener);
      }
    }
  }

  public static String formatDuration(long timeMs) {
    // Formats as HH:MM:SS with hours that do not wrap at 24; for example 3,725,000 ms gives
    // "01:02:05" and 90,000,000 ms gives "25:00:00".
    long totalSeconds = timeMs / 1000L;
    long seconds = totalSeconds % 60L;
    long minutes = totalSeconds / 60L % 60L;
    return String.format("%02d:%02d:%02d", Long.valueOf(totalSeconds / 3600L), Long.valueOf(minutes), Long.valueOf(seconds));
  }

  public static final HomeItemInfo parseHomeItem(JSONObject object) {
    if (object == null) {
      return null;
    }
    // Copies each optional key that is present onto a HomeItemInfo; a wrong type in any field,
    // such as a non-integer Vt, makes the whole item null.
    HomeItemInfo info = new HomeItemInfo();
    try {
      if (object.has("ImgUrl")) {
        info.setImageUrl(object.getString("ImgUrl"));
      }
      if (object.has("Title")) {
        info.setTitle(object.getString("Title"));
      }
      if (object.has("Brief")) {
        info.setBrief(object.getString("Brief"));
      }
      if (object.has("content")) {
        info.setContent(object.getString("content"));
      }
      if (object.has("Author")) {
        info.setAuthor(object.getString("Author"));
      }
      if (object.has("Grade")) {
        info.setGrade(object.getString("Grade"));
      }
      if (object.has("Lbls")) {
        info.setLabels(object.getString("Lbls"));
      }
      if (object.has("Vt")) {
        info.setViewType(object.getInt("Vt"));
      }
      if (object.has("H")) {
        info.setCellCountHeight(object.getInt("H"));
      }
      if (object.has("W")) {
        info.setCellCountWidth(object.getInt("W"));
      }
      if (object.has("ImgH")) {
        info.setInnerImgCellCountHeight(object.getInt("ImgH"));
      }
      if (object.has("ImgW")) {
        info.setInnerImgCellCountWidth(object.getInt("ImgW"));
      }
      if (object.has("d")) {
        info.setDescription(object.getString("d"));
      }
      if (object.has("BgUrl")) {
        info.setBackgroundImageUrl(object.getString("BgUrl"));
      }
      if (object.has("Oper")) {
        info.setOperation(object.getString("Oper"));
      }
      // Each NewsList entry must have FileSortID and NewsBrief, or the item fails; an empty array
      // leaves the news list unset.
      if (object.has("NewsList") && !object.isNull("NewsList")) {
        JSONArray newsArray = object.getJSONArray("NewsList");
        if (newsArray.length() > 0) {
          ArrayList<HomeItemInfo.NewsInfo> newsList = new ArrayList<>();
          for (int i = 0; i < newsArray.length(); i++) {
            JSONObject jsNews = newsArray.getJSONObject(i);
            HomeItemInfo.NewsInfo newsInfo = new HomeItemInfo.NewsInfo();
            newsInfo.setFileSortId(jsNews.getString("FileSortID"));
            newsInfo.setBrief(jsNews.getString("NewsBrief"));
            newsList.add(newsInfo);
          }
          info.setNewsList(newsList);
        }
      }
      String rotationPlayList;
      if (object.has("RotationPlayList")) {
        rotationPlayList = object.getString("RotationPlayList");
      } else {
        rotationPlayList = null;
      }
      // RotationPlayList arrives as a JSON string and is mapped by Gson through
      // HomeBannerListType; a JSON null reads back as "null" and is ignored.
      if (!TextUtils.isEmpty(rotationPlayList) && !rotationPlayList.equals("null")) {
        info.setBannerList((List) new Gson().fromJson(rotationPlayList, new HomeBannerListType().getType()));
      }
      if (object.has("Sr")) {
        info.setSource(object.getString("Sr"));
      }
      if (object.has("Vp")) {
        info.setVipFlag(object.getString("Vp"));
      }
      if (object.has("Tldu")) {
        info.setTitleLeftImgUrl(object.getString("Tldu"));
      }
      if (object.has("FontColor")) {
        // FontColor is converted from rgba(...) to #aarrggbb, defaulting to opaque white when it
        // cannot be parsed.
        info.setTextColor(parseRgbaColor(object.getString("FontColor"), "#FFFFFFFF"));
      }
      if (object.has("bc")) {
        info.setBackgroundColor(object.getString("bc"));
      }
      if (object.has("FontSize")) {
        info.setTextSize(object.getString("FontSize"));
      }
      // vUrl is always set, empty when absent.
      info.setVideoUrl(getStringOrEmpty(object, "vUrl"));
      // ImgLst and VideoList are skipped when they hold JSON null; each element is read as a
      // string.
      if (object.has("ImgLst") && !"null".equals(object.getString("ImgLst"))) {
        JSONArray imageArray = object.getJSONArray("ImgLst");
        if (imageArray != null) {
          ArrayList<String> imageList = new ArrayList<>();
          for (int i = 0; i < imageArray.length(); i++) {
            imageList.add(imageArray.getString(i));
          }
          info.setImageList(imageList);
        }
      }
      if (object.has("VideoList") && !"null".equals(object.getString("VideoList"))) {
        JSONArray videoArray = object.getJSONArray("VideoList");
        if (videoArray != null) {
          ArrayList<String> videoList = new ArrayList<>();
          for (int i = 0; i < videoArray.length(); i++) {
            videoList.add(videoArray.getString(i));
          }
          info.setVideoList(videoList);
        }
      }
      // BgColor, when present, overwrites the bc value set above, and an unparseable one becomes
      // an empty string.
      if (object.has("BgColor")) {
        info.setBackgroundColor(parseRgbaColor(object.getString("BgColor"), ""));
      }
      if (object.has("SinglePlayTime")) {
        info.setSinglePlayTime(object.getInt("SinglePlayTime"));
      }
      return info;
    } catch (Exception e) {
      return null;
    }
  }

  @SuppressLint("SimpleDateFormat")
  public static long parseTimeToSeconds(String time) {
    // Parses HH:mm on the epoch day in the default zone, so the value carries the zone offset, but
    // the difference between two results is plain seconds; unparseable input gives 0.
    long seconds;
    try {
      seconds = new SimpleDateFormat("HH:mm").parse(time).getTime() / 1000L;
    } catch (Exception e) {
      e.printStackTrace();
      seconds = 0L;
    }
    return seconds;
  }

  public static int logDebug(String tag, final String format, Object ... args) {
    // Formats with Locale.US so numbers use ASCII digits and a dot as the decimal separator.
    String message = String.format(Locale.US, format, args);
    return Log.d(tag, message);
  }

  public static long secondsUntil(String time, String pattern) {
    // Seconds from now to time, with both reduced to the given pattern; for example pattern
    // "HH:mm", now 10:15:40 and time "10:20" give 300, and a time already passed gives a negative
    // value.
    Date nowDate = new Date(System.currentTimeMillis());
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    String now = format.format(nowDate);
    Date target = null;
    Date current = null;
    try {
      current = format.parse(now);
      target = format.parse(time);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return (target.getTime() - current.getTime()) / 1000L;
  }

  public static final void dismissPopup(PopupWindow window) {
    // Dismissal is skipped while the owning activity is finishing or destroyed, and any exception
    // from dismiss is swallowed.
    if (window != null && window.isShowing()) {
      try {
        Context context = window.getContentView().getContext();
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          if (activity.isFinishing() || activity.isDestroyed()) {
            return;
          }
        }
        window.dismiss();
      } catch (Exception e) {
      }
    }
  }

  public static final boolean unzip(InputStream inputStream, String outDir) {
    // Extracts each entry of the stream under outDir, replacing existing files, and returns true
    // at the end of the stream. It returns false as soon as an entry resolves outside outDir or a
    // directory or file cannot be created, and rethrows IOExceptions unchecked.
    try {
      ZipInputStream zipInputStream = new ZipInputStream(inputStream);
      // The canonical base gets a trailing separator so that a sibling such as "/out2" cannot pass
      // a prefix check meant for "/out".
      String basePath = new File(String.format(Locale.CHINA, "%s%s", outDir, File.separator)).getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      byte[] buffer = new byte[8192];
      while (true) {
        ZipEntry nextEntry = zipInputStream.getNextEntry();
        if (nextEntry == null) {
          return true;
        }
        String name = nextEntry.getName();
        File file = new File(String.format(Locale.CHINA, "%s%s%s", outDir, File.separator, name));
        // An entry such as "../x" resolves outside the base and stops extraction with false; files
        // written before it remain on disk.
        if (!(file.getCanonicalPath() + File.separator).startsWith(basePath)) {
          return false;
        }
        // Directory entries are created, or reused when already present, and nothing is written
        // for them.
        if (nextEntry.isDirectory()) {
          if (file.isDirectory() && file.exists() || file.mkdirs()) {
            continue;
          }
          return false;
        }
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
          return false;
        }
        // An existing file is deleted and recreated so the entry replaces it entirely.
        if (file.exists() && !file.delete()) {
          return false;
        }
        if (!file.createNewFile()) {
          return false;
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        while (true) {
          int read = zipInputStream.read(buffer);
          if (read == -1) {
            break;
          }
          outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
        outputStream.close();
      }
    } catch (IOException e) {
      // 抛出受检异常但不声明
      throw AppHelper.<RuntimeException>sneakyThrow(e);
    }
  }

  public static String parseValue(String text) {
    // Returns the text between the first and second '=' with double quotes removed; for example
    // key="a" gives a and "a=b=c" gives b, while text with no value after '=' gives null.
    String[] parts = text.split("=");
    String value;
    if (parts.length > 1) {
      value = parts[1];
      if (value.contains("\"")) {
        value = value.replaceAll("\"", "");
      }
    } else {
      value = null;
    }
    return value;
  }

  public static String getBaseUrl(String url) {
    int index = url.indexOf("//");
    if (index > 0) {
      index += 2;
    } else {
      index = 5;
    }
    return url.substring(0, url.indexOf("/", index) + 1);
  }

  public static final int optIntOrDefault(JSONObject object, String key, int defaultValue) {
    // Returns defaultValue for an empty key, a missing key or a value getInt cannot coerce;
    // numeric strings such as "5" are coerced by org.json.
    if (!TextUtils.isEmpty(key) && object.has(key)) {
      try {
        return object.getInt(key);
      } catch (Exception e) {
        e.printStackTrace();
        return defaultValue;
      }
    }
    return defaultValue;
  }

  public static String getProp(String name) {
    BufferedReader input = null;
    Process process = null;
    try {
      // Runs the getprop command and returns its first output line, or null when the process
      // cannot be started; the reader is closed and the process destroyed in finally.
      process = Runtime.getRuntime().exec("getprop " + name);
      input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
      String line = input.readLine();
      input.close();
      return line;
    } catch (IOException ex) {
      Log.e("Rom", "Unable to read prop " + name, ex);
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (process != null) {
        process.destroy();
      }
    }
  }

  public static Resources resetFontScale(Resources resources) {
    if (resources == null) {
      return null;
    }
    // Sets fontScale to 1 on the given resources' own configuration, so text ignores the system
    // font-size setting for everything using these resources.
    Configuration configuration = resources.getConfiguration();
    configuration.fontScale = 1.0F;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    return resources;
  }

  public static AdScheduleInfo getCurrentSchedule() {
    // The full timestamp is used for the date-range query, and its characters from index 11 on,
    // the HH:mm:ss part, are used for the play-time check.
    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    List<AdScheduleInfo> scheduleList = querySchedules(now);
    if (scheduleList != null && scheduleList.size() != 0) {
      // the first schedule with a play time of the day that holds the time now
      String time = now.substring(11);
      Iterator<AdScheduleInfo> iterator = scheduleList.iterator();
      while (iterator.hasNext()) {
        AdScheduleInfo schedule = iterator.next();
        if (schedule != null && schedule.playJsonInfo != null && schedule.playJsonInfo.playTimeList != null) {
          for (AdPlayTimeInfo playTime : schedule.playJsonInfo.playTimeList) {
            // String comparison matches time order here only because both sides are zero-padded
            // HH:mm:ss; both bounds are inclusive.
            if (time.compareTo(playTime.startTime) >= 0 && time.compareTo(playTime.endTime) <= 0) {
              return schedule;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Selects schedules whose START_DATE to END_DATE range contains time, compared as text, and
   * loads each one's details; the result is null when none match or the query throws.
   */
  public static List<AdScheduleInfo> querySchedules(String time) {
    ArrayList<AdScheduleInfo> scheduleList = null;
    List queryList;
    try {
      queryList = DbRecord.findWithQuery(AdScheduleInfo.class,
          "select * from AD_SCHEDULE_INFO where '" + time + "' >= START_DATE and '" + time + "' <= END_DATE");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    if (queryList.size() != 0) {
      scheduleList = new ArrayList<>();
      for (AdScheduleInfo schedule : (List<AdScheduleInfo>) queryList) {
        // An entry is null when loadScheduleDetail returned null, which getCurrentSchedule skips.
        scheduleList.add(loadScheduleDetail(schedule));
      }
    }
    return scheduleList;
  }

  public static String getStringOrEmpty(JSONObject object, String key) {
    // A missing key makes getString throw, which is caught to give an empty string; a JSON null
    // value comes back as "null".
    if (object != null && !TextUtils.isEmpty(key)) {
      try {
        if (object.getString(key) != null) {
          return object.getString(key);
        }
      } catch (JSONException e) {
      }
    }
    return "";
  }

  public static final String getJsonString(JSONObject object, String key) {
    // Unlike getStringOrEmpty, this checks has() first and needs a non-null object.
    if (!TextUtils.isEmpty(key) && object.has(key)) {
      try {
        return object.getString(key);
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }
    return "";
  }

  public static String optJsonString(String key, JSONObject object) {
    // Takes the key first and the object second; a null object, a missing key or any failure gives
    // an empty string.
    try {
      if (object != null && object.has(key)) {
        return object.getString(key);
      }
    } catch (Exception e) {
    }
    return "";
  }

  public static String getAspectRatioName(Context context, ScaleMode ratio) {
    // ORIGINAL and any unmatched mode share the same resource text, while 4:3 and 16:9 are literal
    // labels padded with spaces.
    if (ratio == ScaleMode.ORIGINAL) {
      return context.getString(2131821151);
    }
    if (ratio == ScaleMode.RATIO_4_3) {
      return " 4 : 3 ";
    }
    if (ratio == ScaleMode.RATIO_16_9) {
      return " 16 : 9 ";
    }
    if (ratio == ScaleMode.FULL_SCREEN) {
      return context.getString(2131820884);
    }
    return context.getString(2131821151);
  }

  public static void showImageToast(Context context, String text, int imageRes) {
    // Inflates a custom icon-and-text layout into a Toast; duration 0 is Toast.LENGTH_SHORT and
    // gravity 17 is Gravity.CENTER.
    View view = LayoutInflater.from(context).inflate(2131492948, null);
    ((ImageView) view.findViewById(2131296804)).setImageResource(imageRes);
    ((TextView) view.findViewById(2131297998)).setText(text);
    Toast toast = new Toast(context.getApplicationContext());
    toast.setView(view);
    toast.setDuration(0);
    toast.setGravity(17, 0, 0);
    toast.show();
  }

  public static void hookWebView() {
    // Creates the WebView provider through WebViewFactory's hidden members when none exists yet,
    // from API 22 on. API 22 uses getFactoryClass and later versions getProviderClass. From API 26
    // the provider is built through its static factory method, and any reflection failure is
    // logged as a warning.
    int sdkInt = Build.VERSION.SDK_INT;
    try {
      Class factoryClass = Class.forName("android.webkit.WebViewFactory");
      Field providerField = factoryClass.getDeclaredField("sProviderInstance");
      providerField.setAccessible(true);
      Object providerInstance = providerField.get(null);
      // An existing provider means WebView is already set up, so nothing is replaced.
      if (providerInstance != null) {
        Log.i("WebViewUtils", "sProviderInstance isn't null");
        return;
      }
      Method getProviderClass;
      if (sdkInt > 22) {
        getProviderClass = factoryClass.getDeclaredMethod("getProviderClass");
      } else {
        if (sdkInt != 22) {
          Log.i("WebViewUtils", "Don't need to Hook WebView");
          return;
        }
        getProviderClass = factoryClass.getDeclaredMethod("getFactoryClass");
      }
      getProviderClass.setAccessible(true);
      Class providerClass = (Class) getProviderClass.invoke(factoryClass);
      Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
      Constructor delegateConstructor = delegateClass.getDeclaredConstructor();
      delegateConstructor.setAccessible(true);
      if (sdkInt < 26) {
        Constructor providerConstructor = providerClass.getConstructor(delegateClass);
        if (providerConstructor != null) {
          providerConstructor.setAccessible(true);
          providerInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
        }
      } else {
        Field factoryMethodField = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
        factoryMethodField.setAccessible(true);
        String factoryMethodName = (String) factoryMethodField.get(null);
        // Falls back to a method named create when the factory-method field holds null.
        Method factoryMethod = providerClass.getMethod(factoryMethodName == null ? "create" : factoryMethodName, delegateClass);
        if (factoryMethod != null) {
          providerInstance = factoryMethod.invoke(null, delegateConstructor.newInstance());
        }
      }
      String message;
      if (providerInstance != null) {
        providerField.set("sProviderInstance", providerInstance);
        message = "Hook success!";
      } else {
        message = "Hook failed!";
      }
      Log.i("WebViewUtils", message);
    } catch (Throwable e) {
      Log.w("WebViewUtils", e);
    }
  }

  public static Class<?> getRawClass(Type type) {
    // Unwraps ParameterizedTypes until a Class remains, so List<Map<String,Integer>> gives List; a
    // wildcard, type variable or generic array type throws IllegalArgumentException.
    for (; !(type instanceof Class); type = ((ParameterizedType) type).getRawType()) {
      if (!(type instanceof ParameterizedType)) {
        throw new IllegalArgumentException("TODO");
      }
    }
    return (Class) type;
  }

  public static final boolean isConfirmKey(int keyCode) {
    // 23 is KeyEvent.KEYCODE_DPAD_CENTER and 66 is KeyEvent.KEYCODE_ENTER.
    return keyCode == 23 || keyCode == 66;
  }

  public static String getDefaultResult() {
    // Formats the ResultStatus looked up for code 6001 with an empty result part.
    ResultStatus status = ResultStatus.fromCode(6001);
    return formatResult(status.code, status.memo, "");
  }

  public static final boolean isConfirmKeyDown(KeyEvent event) {
    // Action 0 is KeyEvent.ACTION_DOWN, so only the press of a confirm key counts, not its
    // release.
    return event.getAction() == 0 && isConfirmKey(event.getKeyCode());
  }

  public static String formatResult(int status, String memo, String result) {
    // Example: 9000, "ok" and "x" give resultStatus={9000};memo={ok};result={x}.
    return StringUtils.appendAll(new StringBuilder().append("resultStatus={").append(status).append("};memo={").append(memo)
        .append("};result={"), result, "}");
  }

  public static void setOnKeyListeners(View.OnKeyListener listener, View... views) {
    // A null listener is ignored here, unlike setOnClickListeners, which passes it on.
    if (listener != null && views.length != 0) {
      for (int i = 0; i < views.length; i++) {
        views[i].setOnKeyListener(listener);
      }
    }
  }

  public static String join(String text, long value) {
    return StringUtils.concat(text, value);
  }

  public static String join(String first, String second) {
    return StringUtils.concat(first, second);
  }

  public static String join(String first, String second, String third) {
    return StringUtils.concat(first, second, third);
  }

  public static StringBuilder builderOf(String text) {
    return StringUtils.builderOf(text);
  }

  public static String formatTime(long timeMs, boolean withUnits) {
    // Formats a signed duration. With units it gives "1h05min" when there are hours, "5min" for
    // minutes, and "42s" otherwise, dropping seconds whenever minutes are shown. Without units it
    // gives "1:05:09" or "5:09", so -65,000 ms becomes "-1:05".
    boolean negative = timeMs < 0L;
    long totalSeconds = Math.abs(timeMs) / 1000L;
    int seconds = (int) (totalSeconds % 60L);
    long totalMinutes = totalSeconds / 60L;
    int minutes = (int) (totalMinutes % 60L);
    long hours = totalMinutes / 60L;
    // Locale.US keeps the "00" pattern in ASCII digits.
    DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
    format.applyPattern("00");
    StringBuilder builder = new StringBuilder();
    builder.append(negative ? "-" : "");
    if (withUnits) {
      if (hours > 0L) {
        builder.append((int) hours);
        builder.append("h");
        builder.append(format.format(minutes));
        builder.append("min");
      } else if (minutes <= 0) {
        builder.append(seconds);
        builder.append("s");
      } else {
        builder.append(minutes);
        builder.append("min");
      }
    } else {
      if (hours > 0L) {
        builder.append((int) hours);
        builder.append(":");
        builder.append(format.format(minutes));
      } else {
        builder.append(minutes);
      }
      builder.append(":");
      builder.append(format.format(seconds));
    }
    return builder.toString();
  }

  public static void chmodRecursive(File file) {
    try {
      // Runs chmod -R 777 on the path and waits for it to finish; an exception or a non-zero exit
      // is ignored.
      String command = "chmod -R 777 " + file.getAbsolutePath();
      Runtime.getRuntime().exec(command).waitFor();
    } catch (Exception e) {
    }
  }

  public static final void scrollToPosition(RecyclerView view, int position, boolean smooth) {
    LinearLayoutManager layoutManager;
    // Only a LinearLayoutManager is accepted; any other manager, or none, throws before scrolling.
    if (view.getLayoutManager() instanceof LinearLayoutManager) {
      layoutManager = (LinearLayoutManager) view.getLayoutManager();
    } else {
      layoutManager = null;
    }
    if (layoutManager == null) {
      throw new IllegalArgumentException("this method only used for RecyclerView that's layout manager is LinearLayoutManager");
    }
    // Jumps to the position at once, then posts ScrollToPositionRunnable 300 ms later to adjust
    // the final placement.
    view.scrollToPosition(position);
    view.postDelayed(new ScrollToPositionRunnable(layoutManager, position, smooth, view), 300L);
  }

  public static String tokenName(int token) {
    // Maps token codes to display names; 19 and any code outside 1 to 23 give "Unknown".
    switch (token) {
      case 1:
        return "error";
      case 2:
        return "int";
      case 3:
        return "float";
      case 4:
        return "string";
      case 5:
        return "iso8601";
      case 6:
        return "true";
      case 7:
        return "false";
      case 8:
        return "null";
      case 9:
        return "new";
      case 10:
        return "(";
      case 11:
        return ")";
      case 12:
        return "{";
      case 13:
        return "}";
      case 14:
        return "[";
      case 15:
        return "]";
      case 16:
        return ",";
      case 17:
        return ":";
      case 18:
        return "ident";
      case 20:
        return "EOF";
      case 21:
        return "Set";
      case 22:
        return "TreeSet";
      case 23:
        return "undefined";
      default:
        return "Unknown";
    }
  }

  public static HomePageInfo parseCustomHomePage(String json) throws JSONException {
    // Reads the Name, BgImage and Result keys, all required, so a missing one throws
    // JSONException; each Result entry becomes one page with page id 0.
    HomePageInfo homePageInfo = new HomePageInfo();
    homePageInfo.setCustomName(new JSONObject(json).getString("Name"));
    homePageInfo.setCustomBgImageUrl(new JSONObject(json).getString("BgImage"));
    JSONArray resultArray = new JSONObject(json).getJSONArray("Result");
    for (int i = 0; i < resultArray.length(); i++) {
      JSONObject jsPage = resultArray.getJSONObject(i);
      HomePageItemInfo page = new HomePageItemInfo();
      homePageInfo.getItemList().add(page);
      page.setPageName(getStringOrEmpty(jsPage, "MenuItemName"));
      page.setBackgroundUrl(getStringOrEmpty(jsPage, "ImgUrl"));
      page.setPageId(0);
      for (int j = 0; j < resultArray.length(); j++) {
        HomeItemInfo homeItemInfo = parseHomeItem(resultArray.getJSONObject(j));
        JSONObject jsDetail = resultArray.getJSONObject(j).getJSONObject("Detail");
        if (homeItemInfo.getOperation().contains("customPage")) {
          homeItemInfo.setDetail(JsonUtils.parseAs(jsDetail.toString(), HomeItemInfo.HomeItemDetails.class));
        }
        page.getItemList().add(homeItemInfo);
      }
    }
    return homePageInfo;
  }

  public static synchronized void LOGD(Throwable e) {
    // Sends the throwable to SecurityLogger.logError while holding the AppHelper class lock.
    SecurityLogger.logError(e);
  }

  public static boolean isPrimitiveOrWrapper(Class<?> type) {
    // True for primitives including void, for String, for the eight primitive wrappers and for
    // Void.
    if (type.isPrimitive()) {
      return true;
    }
    if (type.equals(String.class)) {
      return true;
    }
    if (type.equals(Integer.class)) {
      return true;
    }
    if (type.equals(Long.class)) {
      return true;
    }
    if (type.equals(Double.class)) {
      return true;
    }
    if (type.equals(Float.class)) {
      return true;
    }
    if (type.equals(Boolean.class)) {
      return true;
    }
    if (type.equals(Short.class)) {
      return true;
    }
    if (type.equals(Character.class)) {
      return true;
    }
    if (type.equals(Byte.class)) {
      return true;
    }
    if (type.equals(Void.class)) {
      return true;
    }
    return false;
  }

  public static boolean isInDateRanges(List<String> ranges) {
    // Each range is "start&end" in yyyy-MM-dd. Now must be after the start day's midnight and
    // before the end day's 23:59:59 plus the random delay. An entry without exactly one '&' is
    // skipped, and a parse failure stops checking and returns false.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    format.setLenient(false);
    // 结束时间随机延后不超过一天
    int randomSeconds = (int) (Math.random() * 24.0 * 60.0 * 60.0) * 1;
    try {
      for (String range : ranges) {
        String[] parts = range.split("&");
        if (parts != null && parts.length == 2) {
          Date now = new Date();
          // Strict parsing rejects dates such as month 13 instead of rolling them over.
          Date start = format.parse(parts[0] + " 00:00:00");
          Date end = format.parse(parts[1] + " 23:59:59");
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(end);
          calendar.add(Calendar.SECOND, randomSeconds);
          Date delayedEnd = calendar.getTime();
          if (now.after(start) && now.before(delayedEnd)) {
            return true;
          }
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  public static byte[] gzip(byte[] data) throws IOException {
    // Compresses into a complete gzip stream; finish() writes the trailer before the bytes are
    // read out, so the closes in finally add nothing to the result.
    ByteArrayInputStream input = null;
    ByteArrayOutputStream output = null;
    GZIPOutputStream gzipOutput = null;
    try {
      input = new ByteArrayInputStream(data);
      output = new ByteArrayOutputStream();
      gzipOutput = new GZIPOutputStream(output);
      byte[] buffer = new byte[4096];
      while (true) {
        int read = input.read(buffer);
        if (read == -1) {
          break;
        }
        gzipOutput.write(buffer, 0, read);
      }
      gzipOutput.flush();
      gzipOutput.finish();
      return output.toByteArray();
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (Exception e) {
        }
      }
      if (output != null) {
        try {
          output.close();
        } catch (Exception e) {
        }
      }
      if (gzipOutput != null) {
        try {
          gzipOutput.close();
        } catch (Exception e) {
        }
      }
    }
  }

  public static List<HomePageItemInfo> parseHomePageItems(JSONArray array) {
    // Each page needs MenuItemName and Page; an Items value of JSON null leaves the page without
    // id or items. Any failure, including a null array, returns null for the whole list.
    try {
      ArrayList<HomePageItemInfo> pageList = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        HomePageItemInfo page = new HomePageItemInfo();
        pageList.add(page);
        JSONObject jsPage = array.getJSONObject(i);
        page.setPageName(jsPage.getString("MenuItemName"));
        page.setBackgroundUrl(jsPage.has("ImgUrl") ? jsPage.getString("ImgUrl") : null);
        if (jsPage.has("IconUrl")) {
          page.setItemImgUrl(jsPage.getString("IconUrl"));
        }
        JSONObject jsSubPage = jsPage.getJSONObject("Page");
        Object items = jsSubPage.get("Items");
        if (items != null && !"null".equals(items.toString())) {
          page.setPageId(jsSubPage.getInt("PageID"));
          JSONArray jsItemList = jsSubPage.getJSONArray("Items");
          if (jsItemList != null) {
            for (int j = 0; j < jsItemList.length(); j++) {
              // Items that parseHomeItem rejects are added as null entries.
              HomeItemInfo homeItemInfo = parseHomeItem(jsItemList.getJSONObject(j));
              page.getItemList().add(homeItemInfo);
            }
          }
        }
      }
      return pageList;
    } catch (Exception e) {
      return null;
    }
  }

  public static String desCrypt(int mode, String data, String key) {
    // Encrypts UTF-8 text into ByteCodec-encoded output, or decrypts ByteCodec input back into a
    // string, depending on mode; any failure returns null.
    try {
      SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(mode, keySpec);
      byte[] result = cipher.doFinal(mode == Cipher.DECRYPT_MODE ? ByteCodec.decode(data) : data.getBytes("UTF-8"));
      return mode == Cipher.DECRYPT_MODE ? new String(result) : ByteCodec.encode(result);
    } catch (Exception e) {
      return null;
    }
  }

  public static String parseRgbaColor(String color, String defaultColor) {
    // Converts "rgba(r,g,b,a)" to #aarrggbb in lowercase hex; for example "rgba(255, 0, 0, 0.5)"
    // gives "#7fff0000", since 0.5 times 255 is 127.5, truncated to 127 (0x7f). Out-of-range
    // components, a wrong part count or any other format return defaultColor.
    String compact = color.replaceAll("\\s", "");
    if (compact.startsWith("rgba") && compact.endsWith(")")) {
      String[] parts = compact.substring(5, compact.length() - 1).split(",");
      if (parts.length == 4) {
        try {
          int red = Integer.parseInt(parts[0]);
          int green = Integer.parseInt(parts[1]);
          int blue = Integer.parseInt(parts[2]);
          float alpha = Float.parseFloat(parts[3]);
          if (red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0
              && blue <= 255 && 0.0F <= alpha && alpha <= 1.0F) {
            return String.format("#%02x%02x%02x%02x", Integer.valueOf((int) (alpha * 255.0F)),
                Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return defaultColor;
  }

  public static final void setupGridFocus(GridView view, Context context) {
    // Installs GridSelectionListener on the grid; a null view is ignored.
    if (view == null) {
      return;
    }
    view.setOnItemSelectedListener(new GridSelectionListener(view, context));
  }

  public static final int getQualityLevel(String quality) {
    // Only labels containing "Mobile" are ranked: SD 150, 720P 100 and Speed 60, checked in that
    // order, so "Mobile 720P SD" gives 150. Other Mobile labels give -1, non-Mobile labels -800
    // and an empty label -1.
    if (TextUtils.isEmpty(quality)) {
      return -1;
    }
    if (quality.contains("Mobile")) {
      if (quality.contains("SD")) {
        return 150;
      }
      if (quality.contains("720P")) {
        return 100;
      }
      if (quality.contains("Speed")) {
        return 60;
      }
      return -1;
    }
    return -800;
  }

  public static final boolean isAppUsable(ActiveBean bean) {
    // Checked in order: a record whose getChineseLimitIntValue is 0 blocks, and allowAll permits.
    // requireActivation blocks an inactive record or a missing login. checkAccount then needs a
    // login and passes with saveHomeData or a valid, usable record. With none of the flags set,
    // the result is false.
    if (bean != null && bean.getChineseLimitIntValue() == 0) {
      return false;
    }
    if (MainApp.allowAll) {
      return true;
    }
    boolean missingLogin = TextUtils.isEmpty(MainApp.getLoginName()) || TextUtils.isEmpty(MainApp.getLoginToken());
    boolean inactive = bean != null && !bean.IsActive();
    if (MainApp.requireActivation && (inactive || missingLogin)) {
      return false;
    }
    if (MainApp.checkAccount) {
      if (missingLogin) {
        return false;
      }
      if (MainApp.saveHomeData) {
        return true;
      }
      return bean != null && bean.allowUseApp() && bean.IsValid();
    }
    return false;
  }

  /**
   * The activation record allows using the app: it passes its own checks (IsValid) and its state
   * allows use (allowUseApp). No record is not valid.
   */
  public static final boolean isActiveBeanValid(ActiveBean bean) {
    // The same record test that isAppUsable applies at the end of its checkAccount branch.
    return bean != null && bean.allowUseApp() && bean.IsValid();
  }

  /**
   * Keeps the activation record loaded at start (or after login) as the application's record.
   */
  public static void setActiveBean(ActiveBean bean) {
    MainApp.instance.activeInfo = bean;
  }

  public static int resolveThemeAttr(Context context, int attr) {
    TypedValue value = new TypedValue();
    // Returns the resource id the theme attribute resolves to, following references, or 0 when the
    // theme does not define it.
    if (context.getTheme().resolveAttribute(attr, value, true)) {
      return value.resourceId;
    }
    return 0;
  }

  public static final void setTextSafe(TextView view, String text) {
    // Null text is ignored rather than clearing the view.
    if (view != null && text != null) {
      view.setText(text);
    }
  }

  public static byte[] ungzip(byte[] data) throws IOException {
    // Inflates gzip bytes fully into memory; input that is not gzip throws IOException from the
    // GZIPInputStream constructor.
    ByteArrayInputStream input = null;
    GZIPInputStream gzipInput = null;
    ByteArrayOutputStream output = null;
    try {
      input = new ByteArrayInputStream(data);
      gzipInput = new GZIPInputStream(input);
      byte[] buffer = new byte[4096];
      output = new ByteArrayOutputStream();
      while (true) {
        int read = gzipInput.read(buffer, 0, 4096);
        if (read == -1) {
          break;
        }
        output.write(buffer, 0, read);
      }
      output.flush();
      return output.toByteArray();
    } finally {
      try {
        output.close();
      } catch (Exception e) {
      }
      try {
        gzipInput.close();
      } catch (Exception e) {
      }
      try {
        input.close();
      } catch (Exception e) {
      }
    }
  }

  public static String sendGet(String url, String param) {
    String result = "";
    BufferedReader in = null;
    try {
      // param must be non-null; an empty param sends the bare URL, otherwise it is appended after
      // "?" as is.
      String urlNameString = param.length() > 0 ? url + "?" + param : url;
      URLConnection connection = new URL(urlNameString).openConnection();
      connection.setRequestProperty("accept", "*/*");
      connection.setRequestProperty("connection", "Keep-Alive");
      // A fixed tablet-browser user agent and a fixed referer are sent with every request.
      connection.setRequestProperty("user-agent",
          "Mozilla/5.0(iPad; U; CPU iPhone OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10");
      connection.setRequestProperty("Referer", "http://m.letv.com/live/list/channel/weishi/");
      connection.connect();
      // Each response header is printed to standard output before the body is read.
      Map<String, List<String>> headerFields = connection.getHeaderFields();
      for (String key : headerFields.keySet()) {
        System.out.println(key + "--->" + headerFields.get(key));
      }
      in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      int lineCount = 0;
      String line;
      // Lines are joined with "\n" and no trailing newline; on failure the method returns whatever
      // was read so far, usually an empty string.
      while ((line = in.readLine()) != null) {
        if (lineCount > 0) {
          result = result + "\n" + line;
        } else {
          result = result + line;
        }
        lineCount++;
      }
    } catch (Exception e) {
      System.out.println("Send a GET request is abnormal\uff01" + e);
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  public static String fetchHtml(String url, String referer) {
    String result = "";
    // A blank referer is replaced by a fixed default; otherwise this works like sendGet without a
    // query string and also logs the body.
    if (referer.trim().equals("")) {
      referer = "http://www.zoptv.com/live/cctv-1";
    }
    BufferedReader in = null;
    try {
      URLConnection connection = new URL(url).openConnection();
      connection.setRequestProperty("accept", "*/*");
      connection.setRequestProperty("connection", "Keep-Alive");
      connection.setRequestProperty("user-agent",
          "Mozilla/5.0(iPad; U; CPU iPhone OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10");
      connection.setRequestProperty("Referer", referer);
      connection.connect();
      Map<String, List<String>> headerFields = connection.getHeaderFields();
      if (headerFields != null) {
        for (String key : headerFields.keySet()) {
          System.out.println(key + "--->" + headerFields.get(key));
        }
      }
      InputStream inputStream = connection.getInputStream();
      in = new BufferedReader(new InputStreamReader(inputStream));
      int lineCount = 0;
      String line;
      while ((line = in.readLine()) != null) {
        if (lineCount > 0) {
          result = result + "\n" + line;
        } else {
          result = result + line;
        }
        lineCount++;
      }
    } catch (Exception e) {
      System.out.println("Send a GET request is abnormal\uff01" + e);
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    Log.d("ZoptvCom", "htmlcontent:" + result);
    return result;
  }

  /**
   * The generic cast erases to Throwable, so a checked exception is thrown without a throws
   * clause; the RuntimeException return type only lets callers write "throw" for flow analysis and
   * is never actually returned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
