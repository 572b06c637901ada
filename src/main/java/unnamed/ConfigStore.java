/*
 * Static helpers with no state of their own, used across the app. They cover TLS socket factories,
 * mapping the device locale to a LanguageCode index, and an agent id taken from manifest meta-data
 * and mirrored to a file on external storage. They also cover file-type checks by extension, a
 * public IP lookup, private shared preferences, device traits and duration text.
 * installTlsDefaults depends on createSslSocketFactory, and getAgentId writes its mirror file
 * through saveBytesToStorage. getPreference and savePreference share one preferences file named
 * "preferences".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.AppBean;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import info.guardianproject.netcipher.client.TlsOnlySocketFactory;
import okhttp3.Dns;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class ConfigStore {
   /**
    * On API 19 and below it builds a TLSv1 context with default key managers, trust managers and
    * randomness, wraps it in TlsOnlySocketFactory and rethrows any init failure as
    * IllegalArgumentException. On newer APIs it returns the "TLS" context's own factory, and any
    * failure there is printed and gives null.
    */
   public static final SSLSocketFactory createSslSocketFactory() {
      Object factory;
      if (Build.VERSION.SDK_INT <= 19) {
         try {
            SSLContext context = SSLContext.getInstance("TLSv1");
            context.init((KeyManager[])null, (TrustManager[])null, (SecureRandom)null);
            factory = new TlsOnlySocketFactory(context.getSocketFactory(), false);
         } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
         } catch (KeyManagementException e) {
            throw new IllegalArgumentException(e);
         }
      } else {
         SSLContext context;
         try {
            context = SSLContext.getInstance("TLS");
            context.init((KeyManager[])null, (TrustManager[])null, (SecureRandom)null);
            return context.getSocketFactory();
         } catch (KeyManagementException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // This point is reached only when the newer-API branch failed before returning.
         factory = null;
      }

      return (SSLSocketFactory)factory;
   }

   // The DNS of HttpHelper's client: the system resolver.
   public static Dns getDns() {
      return Dns.SYSTEM;
   }

   /**
    * Maps the primary locale to one of six LanguageCode constants by exact language and country
    * match, so "zh" with "HK" becomes EN_US.
    */
   public static int getLocaleIndex(Context localContext) {
      Configuration configuration = localContext.getResources().getConfiguration();
      Locale locale;
      // From API 24 the configuration holds a locale list, and entry 0 is the primary one.
      if (Build.VERSION.SDK_INT >= 24) {
         locale = configuration.getLocales().get(0);
      } else {
         locale = configuration.locale;
      }

      String language = locale.getLanguage();
      String country = locale.getCountry();
      int index;
      // Both parts must be present, so a locale with language "zh" but no country also falls back
      // to EN_US.
      if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
         if (language.equals("zh") && country.equals("CN")) {
            index = LanguageCode.ZH_CN;
         } else if (language.equals("zh") && country.equals("TW")) {
            index = LanguageCode.ZH_TW;
         } else if (language.equals("en") && country.equals("US")) {
            index = LanguageCode.EN_US;
         } else if (language.equals("ms") && country.equals("MY")) {
            index = LanguageCode.MS_MY;
         } else if (language.equals("km") && country.equals("KH")) {
            index = LanguageCode.KM_KH;
         } else if (language.equals("pt") && country.equals("BR")) {
            index = LanguageCode.PT_BR;
         } else {
            index = LanguageCode.EN_US;
         }
      } else {
         index = LanguageCode.EN_US;
      }

      return index;
   }

   /**
    * Every HttpsURLConnection opened later without its own factory uses this one, so call this
    * before opening connections.
    */
   public static final void installTlsDefaults() {
      HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
   }

   // Reads the AGENT meta-data value, kept in sync with a copy stored on external storage.
   public static String getAgentId(Context context) {
      // dataDir is built by StringUtils from "Android", the separator and "data". The same dataDir
      // and file name are later passed to saveBytesToStorage, so the write targets the file built
      // here.
      StringBuilder pathBuilder = StringUtils.newBuilder("Android");
      String separator = File.separator;
      String dataDir = StringUtils.appendAndBuild(pathBuilder, separator, "data");
      File agentFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator + dataDir + separator + "cont_tv.dat");
      List<AppBean> installedApps = AppUtils.installedApps;
      PackageManager packageManager = context.getPackageManager();
      String agent;
      try {
         // Flag 128 is PackageManager.GET_META_DATA. Without it applicationInfo.metaData is not
         // filled in.
         ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 128).applicationInfo;
         if (applicationInfo != null) {
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
               agent = metaData.getString("AGENT");
            } else {
               agent = "";
            }
         } else {
            agent = "";
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         agent = "";
      }

      // Bundle.getString returns null for a missing key, so the value is set to "" here to keep
      // the later checks null-free.
      if (agent == null) {
         agent = "";
      }

      int pid = android.os.Process.myPid();
      int uid = android.os.Process.myUid();
      // Both storage permissions must be granted. Otherwise the file is never touched and the
      // meta-data value is returned as it is.
      if (!(context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", pid, uid) == 0
              && context.checkPermission("android.permission.READ_EXTERNAL_STORAGE", pid, uid) == 0)) {
         return agent;
      }

      // When no mirror file exists, an empty agent returns "" without writing anything. A
      // non-empty agent is written as UTF-8 and then read back below.
      if (!agentFile.exists()) {
         if (TextUtils.isEmpty(agent)) {
            return "";
         }

         if (!agentFile.getParentFile().exists()) {
            agentFile.getParentFile().mkdirs();
         }

         try {
            saveBytesToStorage(agent.getBytes("UTF-8"), dataDir, "cont_tv.dat");
         } catch (Exception e) {
            e.printStackTrace();
            return agent;
         }
      }

      FileInputStream input;
      String stored;
      try {
         input = new FileInputStream(agentFile);
         stored = null;
      } catch (Exception e) {
         e.printStackTrace();
         return agent;
      }

      // Reads the whole file in 512-byte chunks and decodes it with the default charset. Any read
      // failure is swallowed and leaves stored as null.
      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         byte[] buffer = new byte[512];

         while (true) {
            int read = input.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }

         output.close();
         input.close();
         stored = output.toString();
      } catch (Exception e) {
      }

      // The meta-data value wins whenever it is non-empty, and the file is not rewritten. For
      // example, agent "A" with file "B" gives "A", while agent "" with file "B" gives "B".
      return TextUtils.isEmpty(agent) || agent.equals(stored) ? stored : agent;
   }

   /**
    * String.split drops trailing empty parts, so "clip.mp4" gives "mp4", "clip" gives "clip" and
    * "clip." gives "clip". "..." splits into nothing and gives "".
    */
   public static String lastDotSegment(String text) {
      String[] parts = text.split("\\.");
      if (parts.length >= 1) {
         text = parts[parts.length - 1];
      } else {
         text = "";
      }

      return text;
   }

   @SuppressLint({"DefaultLocale"})
   public static Boolean isImageFile(String path) {
      path = path.toLowerCase();
      Boolean no = false;
      if (path.length() <= 4) {
         return no;
      } else if (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".png") & !path.endsWith(".bmp")) {
         return no;
      } else {
         return true;
      }
   }

   @SuppressLint({"DefaultLocale"})
   public static Boolean isVideoFile(String path) {
      path = path.toLowerCase();
      Boolean no = false;
      return path.length() <= 4 ? no : (!path.endsWith(".flv") && !path.endsWith(".f4v") && !path.endsWith(".mp4") ? no : true);
   }

   /**
    * A null argument is ignored. A failure while closing is printed, not thrown.
    */
   public static final void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static final String fetchExternalIp() {
      String ip = "";
      InputStream input = null;
      HttpURLConnection connection = null;

      try {
         URLConnection urlConnection = (new URL("http://pv.sohu.com/cityjson?ie=utf-8")).openConnection();
         urlConnection.addRequestProperty("connection", "close");
         connection = (HttpURLConnection)urlConnection;
         if (connection.getResponseCode() == 200) {
            input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
            StringBuilder builder = new StringBuilder();

            while (true) {
               String line = reader.readLine();
               if (line == null) {
                  break;
               }

               // Lines are joined with newlines so that an address is never split across a line
               // break.
               builder.append(line + "\n");
            }

            Matcher matcher = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))").matcher(builder.toString());
            if (matcher.find()) {
               ip = matcher.group();
            }
         }

         return ip;
      } catch (MalformedURLException e) {
         e.printStackTrace();
         return "";
      } catch (IOException e) {
         e.printStackTrace();
         return "";
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      } finally {
         try {
            if (input != null) {
               input.close();
            }
            if (connection != null) {
               connection.disconnect();
            }
         } catch (IOException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Reads from the private "preferences" file. A null context, a missing key or any exception
    * gives "".
    */
   public static final String getPreference(Context context, String key) {
      String value;
      if (context != null) {
         try {
            value = context.getSharedPreferences("preferences", 0).getString(key, "");
         } catch (Exception e) {
            value = "";
         }
      } else {
         value = "";
      }

      return value;
   }

   public static boolean isTelevisionMode(Context context) {
      boolean television = false;
      UiModeManager uiModeManager = null;

      try {
         // Any failure here, such as a null service, is printed and leaves the result false.
         uiModeManager = (UiModeManager)context.getSystemService("uimode");
         // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION.
         if (uiModeManager.getCurrentModeType() == 4) {
            television = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return television;
   }

   public static final boolean isLandscape(Context context) {
      boolean landscape;
      if (context == null) {
         landscape = false;
      } else if (context.getResources().getConfiguration().orientation == 2) {
         landscape = true;
      } else {
         landscape = false;
      }

      return landscape;
   }

   public static boolean hasPhoneHardware() {
      // Uses the application context from MainApp, so no caller context is needed. Phone type 0 is
      // TelephonyManager.PHONE_TYPE_NONE.
      int phoneType = ((TelephonyManager)MainApp.getAppContext().getSystemService("phone")).getPhoneType();
      boolean hasPhone;
      if (phoneType == 0) {
         hasPhone = false;
      } else {
         hasPhone = true;
      }

      return hasPhone;
   }

   /**
    * Splits |millis| into hours, minutes and seconds and drops any sub-second remainder. Empty
    * unit strings default to "h", "min" and "s". With units, only the largest non-zero part is
    * shown, plus minutes after hours: 3,725,000 ms gives "01h02min" and -90,000 ms gives "-01min".
    * Without units the result is H:MM[:SS], or MM:SS below an hour, where hideSeconds has no
    * effect: 3,725,000 ms gives "01:02:05", or "01:02" when hideSeconds is set.
    */
   public static String formatDuration(long millis, boolean useUnits, String hourUnit, String minuteUnit, String secondUnit, boolean hideSeconds) {
      boolean negative = false;
      if (millis < 0L) {
         negative = true;
      }

      long absMillis = Math.abs(millis);
      long totalSeconds = absMillis / 1000L;
      int seconds = (int)(totalSeconds % 60L);
      long totalMinutes = totalSeconds / 60L;
      int minutes = (int)(totalMinutes % 60L);
      int hours = (int)(totalMinutes / 60L);
      if (TextUtils.isEmpty(hourUnit)) {
         hourUnit = "h";
      }

      if (TextUtils.isEmpty(minuteUnit)) {
         minuteUnit = "min";
      }

      if (TextUtils.isEmpty(secondUnit)) {
         secondUnit = "s";
      }

      // Locale.US keeps the digits ASCII. The pattern "00" pads to at least two digits, but 100
      // hours still prints as "100".
      DecimalFormat format = (DecimalFormat)NumberFormat.getInstance(Locale.US);
      format.applyPattern("00");
      String text;
      String sign;
      if (useUnits) {
         if (hours > 0) {
            StringBuilder builder = new StringBuilder();
            // The sign comes from the original value, so -500 ms, which rounds down to zero
            // seconds, still prints as "-00s".
            if (negative) {
               text = "-";
            } else {
               text = "";
            }

            builder = builder.append(text);
            builder = builder.append(format.format((long)hours));
            builder = builder.append(hourUnit);
            builder = builder.append(format.format((long)minutes));
            builder = builder.append(minuteUnit);
            text = builder.toString();
         } else {
            StringBuilder builder = new StringBuilder();
            if (minutes > 0) {
               if (negative) {
                  text = "-";
               } else {
                  text = "";
               }

               builder.append(text);
               builder.append(format.format((long)minutes));
               builder.append(minuteUnit);
            } else {
               if (negative) {
                  text = "-";
               } else {
                  text = "";
               }

               builder.append(text);
               builder.append(format.format((long)seconds));
               builder.append(secondUnit);
            }

            text = builder.toString();
         }
      } else {
         StringBuilder builder;
         if (hours > 0) {
            builder = new StringBuilder();
            if (negative) {
               text = "-";
            } else {
               text = "";
            }

            builder = builder.append(text);
            builder.append(format.format((long)hours));
            builder.append(":");
            builder.append(format.format((long)minutes));
            if (hideSeconds) {
               text = "";
            } else {
               text = StringUtils.newBuilder(":").append(format.format((long)seconds)).toString();
            }

            text = builder.append(text).toString();
         } else {
            builder = new StringBuilder();
            if (negative) {
               sign = "-";
            } else {
               sign = "";
            }

            builder = builder.append(sign);
            builder.append(format.format((long)minutes));
            builder.append(":");
            builder.append(format.format((long)seconds));
            text = builder.toString();
         }
      }

      return text;
   }

   /**
    * A null context or key is ignored. commit writes synchronously, and any failure is swallowed.
    */
   public static final void savePreference(Context context, String key, String value) {
      if (context != null && key != null) {
         try {
            SharedPreferences.Editor editor = context.getSharedPreferences("preferences", 0).edit();
            editor.putString(key, value);
            editor.commit();
         } catch (Exception e) {
            ;
         }
      }

   }

   /**
    * An empty list writes nothing, so any earlier list under this suffix stays in place. Otherwise
    * the count key and one key per index from 0 are written into the prefsName file, which is
    * opened before the parameter is reused for the count key.
    */
   public static void saveStringList(Context context, String prefsName, List<String> values, String suffix) {
      if (values.size() != 0) {
         int index = 0;
         SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
         prefsName = StringUtils.concat("Count_", suffix);
         editor.putInt(prefsName, values.size());

         // Readers must stop at the stored count, because higher-index keys left by a longer
         // earlier list are not removed.
         for(Iterator<String> iterator = values.iterator(); iterator.hasNext(); ++index) {
            String value = iterator.next();
            editor.putString(StringUtils.builderOf("StrValue_", suffix).append(index).toString(), value);
         }

         editor.commit();
      }

   }

   /**
    * A null or empty value is ignored, so a license key that is already set is never cleared.
    */
   public static final void setSessionValue(String value) {
      if (!TextUtils.isEmpty(value)) {
         IjkVideoPlayer.licenseKey = value;
      }

   }

   /**
    * If external storage is mounted, dirPath is built by StringUtils from the storage directory,
    * the separator, dirName and the separator. If not, dirPath is empty and the file becomes
    * fileName as a relative path. It returns true only after the bytes are written.
    */
   public static boolean saveBytesToStorage(byte[] bytes, String dirName, String fileName) {
      String dirPath;
      if (Environment.getExternalStorageState().equals("mounted")) {
         StringBuilder builder = (new StringBuilder()).append(Environment.getExternalStorageDirectory());
         String separator = File.separator;
         dirPath = StringUtils.appendAllAndBuild(builder, separator, dirName, separator);
      } else {
         dirPath = "";
      }

      File file = new File(dirPath);
      if (!file.exists()) {
         file.mkdirs();
      }

      FileOutputStream output = null;
      StringBuilder pathBuilder = new StringBuilder();
      pathBuilder.append(dirPath);
      pathBuilder.append(fileName);
      file = new File(pathBuilder.toString());
      boolean saved = false;

      try {
         output = new FileOutputStream(file);
         output.write(bytes);
         saved = true;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // When the stream was never opened, output is still null here. The catch below also
         // absorbs that NullPointerException.
         try {
            output.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return saved;
   }
}
