/*
 * Background thread that posts a usage record to user/user_count.aspx. The record holds the
 * owner's buttonStyle and startTime and the device MAC, model and OS release. On HTTP 200 it
 * resets the stored APKRunTime preference to 0; any other status is only logged.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.ViviTV.MainApp;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;

public class UserCountTask extends Thread {
 public final ExitConfirmDialog owner;

 @Override
 public void run() {
  String url = StringUtils.buildUrl(new StringBuilder(), "user/user_count.aspx");
  ArrayList temp_array = new ArrayList();
  Pair<?, ?> statePair = new Pair("st", String.valueOf(owner.buttonStyle));
  temp_array.add(statePair);

  temp_array.add(new Pair("time", String.valueOf(owner.startTime)));

  temp_array.add(new Pair("mac", DeviceIdentity.getMacAddress()));
  temp_array.add(new Pair("name", Build.MODEL));
  temp_array.add(new Pair("ver", Build.VERSION.RELEASE));

  // User-Key is the first 16 characters of Md5Util.md5String over "time-", the first eight digits
  // of the current millisecond time and a constant suffix. While that time has 13 digits, the
  // value changes every 100000 ms.
  if(HttpHelper.upload(url, new StringPair[]{new StringPair("User-Mac", DeviceIdentity.getMacAddress()),
          new StringPair("User-Key", Md5Util.md5String(StringUtils.newBuilder( "time-").append(String.valueOf(System.currentTimeMillis()).substring(0, 8)).append("/YOUR_KEY_SALT").toString()).substring(0,16)),
          new StringPair("User-Agent", MainApp.userAgent)}, temp_array,null).status==200) {
   SharedPreferences.Editor editor = MainApp.preferences.edit();
   editor.putLong("APKRunTime", (long) 0);
   editor.commit();
  } else {
   Log.d("info", "There is no return value");
  }
 }

 public UserCountTask(ExitConfirmDialog owner) {

  this.owner = owner;

 }
}
