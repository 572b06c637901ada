/*
 * Runnable that gives initial focus in the installed-app screen. It focuses the first radio button
 * if the group has children, otherwise it selects and focuses the app grid, and then it clears
 * focusPending.
 */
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
      // A null or empty radio group falls back to the grid.
      if (radioGroup == null || radioGroup.getChildCount() <= 0) {
         ApplicationLayout layout = activity.viewHolder.appLayout;
         // With an empty grid nothing gets focus, but the flag below is still cleared.
         if (layout.gridView.getChildCount() != 0) {
            layout.gridView.setSelection(0);
            // The grid takes the focus and moves its selection; its cells take none.
            layout.gridView.requestFocus();
         }
      } else {
         activity.radioGroup.getChildAt(0).requestFocus();
      }

      // This is reached on every path, so the pending request ends even when nothing could be
      // focused.
      activity.focusPending = false;
   }

   public FocusAppListTask(InstalledAppListActivity activity) {
      this.activity = activity;
   }
}
