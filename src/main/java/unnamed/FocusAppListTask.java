package unnamed;

import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.view.ApplicationLayout;
import android.widget.RadioGroup;

public final class FocusAppListTask implements Runnable {
   public final InstalledAppListActivity activity;

   @Override
   public final void run() {
      InstalledAppListActivity activity = this.activity;
      RadioGroup radioGroup = activity.radioGroup;
      if (radioGroup == null || radioGroup.getChildCount() <= 0) {
         ApplicationLayout layout = activity.viewHolder.applicationLayout;
         if (layout.listView.getChildCount() != 0) {
            layout.listView.setSelection(0);
            layout.listView.getChildAt(0).requestFocus();
         }
      } else {
         activity.radioGroup.getChildAt(0).requestFocus();
      }

      activity.focusPending = false;
   }

   public FocusAppListTask(InstalledAppListActivity activity) {
      this.activity = activity;
   }
}
