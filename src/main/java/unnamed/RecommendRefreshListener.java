/*
 * Load listener for the recommended-app list. It always allows loading and does nothing at load
 * start or end. On the first data update it queues FocusFirstChildTask on the recycler view and
 * detaches itself from the adapter.
 */
package unnamed;

import android.media.ViviTV.activity.RecommendAppActivity;
import android.media.ViviTV.adapters.InstalledAppListAdapterRv;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;

public class RecommendRefreshListener implements RecyclerAdapterPTR.LoadListener {
   public final RecommendAppActivity activity;
   public final InstalledAppListAdapterRv adapter;
   @Override
   public boolean canLoad() {
      return true;
   }

   @Override
   public void onLoadStart() {

   }

   @Override
   public void onDataUpdated() {
      RecommendAppActivity activity = this.activity;
      // Posting queues the focus task on the view's message queue instead of running it inside
      // this callback.
      activity.viewHolder.recyclerView.post(new FocusFirstChildTask(activity));
      // Clearing the adapter's listener makes this a one-shot callback, so later data updates do
      // not move focus again.
      this.adapter.loadListener = null;
   }

   @Override
   public void onLoadEnd(boolean finished) {

   }

   public RecommendRefreshListener(RecommendAppActivity activity, InstalledAppListAdapterRv adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }
}
