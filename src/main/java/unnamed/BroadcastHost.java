/*
 * Background task that runs a ScheduleSyncTask, built with this host, inside TransactionRunner.
 * Afterwards, on the UI thread, it broadcasts a schedule-update-success action through the
 * schedule task's context.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.List;

public class BroadcastHost extends AsyncTask {
   public final PlayScheduleTask scheduleTask;
   public final List entries;

   @Override
   public Object doInBackground(Object[] params) {
      // Any exception thrown by the transaction is printed and turned into false, so a failed sync
      // sends no broadcast.
      try {
         TransactionRunner.runInTransaction(new ScheduleSyncTask(this));
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }

      return true;
   }

   @Override
   public void onPostExecute(Object result) {
      // The result is the Boolean returned by doInBackground.
      if ((Boolean) result) {
         Intent intent = new Intent();
         intent.setAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_SUCCEED");
         this.scheduleTask.context.sendBroadcast(intent);
      }

   }

   public BroadcastHost(PlayScheduleTask scheduleTask, List entries) {
      this.scheduleTask = scheduleTask;
      this.entries = entries;
   }
}
