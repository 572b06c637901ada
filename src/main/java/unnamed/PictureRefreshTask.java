package unnamed;

import android.media.ViviTV.ad.view.PictureVideoAdView;

/**
 * Shows the ad view's current ad again, so a picture is laid out anew after the display size
 * changed.
 */
public class PictureRefreshTask implements Runnable {
    public final PictureVideoAdView adView;

    public PictureRefreshTask(PictureVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adView.adContent != null) {
            adView.showContent(adView.adContent);
        }
    }
}
