package unnamed;

import android.media.ViviTV.ad.view.PictureVideoAdView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The ad pager's page switch, on the UI thread: the next page, after the last the first.
 */
public class PictureVideoAdTimerRunnable implements Runnable {
    public final PictureVideoAdView view;

    public PictureVideoAdTimerRunnable(PictureVideoAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PagerAdapter adapter = view.viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            view.viewPager.setCurrentItem((view.viewPager.getCurrentItem() + 1) % adapter.getCount());
        }
    }
}
