/*
 * Advances a PictureVideoAdView's ViewPager by one page each time it runs, wrapping to the first
 * page after the last, and does nothing while the pager or its adapter is null.
 */
package unnamed;

import android.media.ViviTV.ad.view.PictureVideoAdView;

import androidx.viewpager.widget.ViewPager;

public final class AdAutoScroller implements Runnable {
    public final PictureVideoAdView adView;

    @Override
    public final void run() {
        PictureVideoAdView view = this.adView;
        ViewPager pager = view.viewPager;
        if (pager != null && pager.getAdapter() != null) {
            int count = view.viewPager.getAdapter().getCount();
            int next;
            // With 3 pages and current item 2, 2 + 1 is not below 3, so the pager goes back to 0.
            if (view.viewPager.getCurrentItem() + 1 < count) {
                next = view.viewPager.getCurrentItem() + 1;
            } else {
                next = 0;
            }

            view.viewPager.setCurrentItem(next);
        }

    }

    public AdAutoScroller(PictureVideoAdView adView) {
        this.adView = adView;
    }
}
