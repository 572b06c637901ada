/*
 * Gathers device status and sends it as named fields to the server's Schedule/reportDeviceInfo
 * endpoint on a background thread. The fields are the schedule name and id from
 * AppHelper.cacheManager, a network speed value, CPU usage, a memory percentage, storage used and
 * total, and the video cache size, with sizes in whole MiB. An exception starts a new task with a
 * higher retryCount, up to four retries after the first attempt. The result is TRUE for a
 * successful request and null otherwise, and onPostExecute does nothing with it.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.media.ViviTV.service.AdsHttpService;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ReportDeviceInfoTask extends AsyncTask<Void, Integer, Boolean> {
   public final AdsHttpService service;
   public int retryCount = 0;

   public ReportDeviceInfoTask(AdsHttpService service) {
      this.service = service;
   }

   protected Boolean doInBackground(Void... params) {
      Boolean result = null;

      try {
         ArrayList fields = new ArrayList();
         // A null description or title is sent as "", but the netSpeed extra is added as it is,
         // even when null.
         String scheduleName = AppHelper.cacheManager.description;
         if(scheduleName == null) {
            scheduleName = "";
         }

         fields.add(new Pair("scheduleName", scheduleName));
         String scheduleId = AppHelper.cacheManager.title;
         if(scheduleId == null) {
            scheduleId = "";
         }

         fields.add(new Pair("scheduleId", scheduleId));
         String extra = AppHelper.cacheManager.extra;
         fields.add(new Pair("netSpeed", extra));
         extra = SystemStats.getCpuUsagePercent();
         fields.add(new Pair("cpuRate", extra));
         Context context = this.service.getApplicationContext();
         int memoryRate;
         if(context == null) {
            memoryRate = 0;
         } else {
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Available memory times 100, divided by total memory, gives the percentage still
            // free: 1 GiB free of 4 GiB yields 25.
            float availablePercent = memoryInfo.availMem * 100L * 1.0F;
            ActivityManager totalActivityManager = (ActivityManager)context.getSystemService("activity");
            ActivityManager.MemoryInfo totalMemoryInfo = new ActivityManager.MemoryInfo();
            totalActivityManager.getMemoryInfo(totalMemoryInfo);
            memoryRate = (int)(availablePercent / totalMemoryInfo.totalMem);
         }

         extra = String.valueOf(memoryRate);
         fields.add(new Pair("memoryRate", extra));
         // Dividing by 1048576 (2^20) turns bytes into whole MiB, truncating, so 1,572,864 bytes
         // reports as 1.
         extra = String.valueOf((SystemStats.getTotalStorageBytes() - SystemStats.getAvailableStorageBytes()) / 1048576L);
         fields.add(new Pair("storageUsed", extra));
         extra = String.valueOf(SystemStats.getTotalStorageBytes() / 1048576L);
         fields.add(new Pair("storageAll", extra));
         String cachePath = this.service.getExternalCacheDir().getAbsolutePath() + "/video-cache";
         File cacheDir = new File(cachePath);
         long cacheSize = 0L;
         // A missing cache directory reports 0.
         if(cacheDir.exists()) {
            cacheSize = FileUtils.sizeOfDirectory(cacheDir);
         }

         extra = String.valueOf(cacheSize / 1048576L);
         fields.add(new Pair("cacheUsed", extra));
         HttpResult httpResult = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "Schedule/reportDeviceInfo", fields);
         if(httpResult.isSuccess()) {
            result = Boolean.TRUE;
         }
      } catch (Exception e) {
         e.printStackTrace();
         // The first task has count 0 and spawns retries with counts 1 to 4; the task with count 4
         // fails this test, so retrying stops.
         if(this.retryCount <= 3) {
            ReportDeviceInfoTask retryTask = new ReportDeviceInfoTask(this.service);
            // carry the attempt count over so the retries stop
            retryTask.retryCount = this.retryCount + 1;
            retryTask.execute(new Void[0]);
            ++this.retryCount;
         }
      }

      return result;
   }

   protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
   }
}
