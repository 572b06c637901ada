package unnamed;

import android.media.ViviTV.ad.model.PriorityAdInfo;
import android.media.ViviTV.fragmens.AdvertiseFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * The home's queue of pushed ads (AdInfoParseTask fills it): shows one ad at a time over the
 * screen in an AdvertiseFragment, highest priority first, each for its duration; then the next.
 */
public class PlayerHost {
    public final FragmentActivity activity;
    public final PriorityBlockingQueue<PriorityAdInfo> adQueue = new PriorityBlockingQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ad on screen, null while none shows.
     */
    public PriorityAdInfo currentAd;
    public AdvertiseFragment fragment;
    /**
     * What DelegatingRunnable runs when the ad on screen has had its time.
     */
    public final AdEnd target = new AdEnd();

    public PlayerHost(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the first ad of the queue, if there is one, for its duration (a second at least).
     */
    public void showNext() {
        currentAd = adQueue.poll();
        if (currentAd == null || activity.isFinishing()) {
            return;
        }
        fragment = new AdvertiseFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("AD_INFO ", currentAd);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
        handler.postDelayed(new DelegatingRunnable(this), Math.max(1, currentAd.getDuration()) * 1000L);
    }

    public class AdEnd {
        /**
         * Takes the ad off the screen and shows the next one.
         */
        public void execute() {
            if (fragment != null && !activity.isFinishing()) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            fragment = null;
            currentAd = null;
            showNext();
        }
    }
}
