/*
 * Runnable that moves focus to the first child view of a RecommendAppActivity's recycler view, and
 * does nothing while the view has no children yet.
 */
package unnamed;

import android.media.ViviTV.activity.RecommendAppActivity;

public class FocusFirstChildTask implements Runnable {
    public final RecommendAppActivity activity;

    @Override
    public void run() {
        RecommendAppActivity act = this.activity;
        if (act.viewHolder.recyclerView.getChildCount() != 0)
            act.viewHolder.recyclerView.getChildAt(0).requestFocus();
    }

    public FocusFirstChildTask(RecommendAppActivity activity) {
        this.activity = activity;
    }
}
