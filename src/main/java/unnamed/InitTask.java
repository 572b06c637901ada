package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;

/**
 * Runs the refresh of a home tab that was asked for before its grid existed.
 */
public class InitTask implements Runnable {
    public final BaseHomeItemFragment fragment;

    public InitTask(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRefresh(fragment.pendingState);
    }
}
