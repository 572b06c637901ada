package unnamed;

import android.media.ViviTV.ad.model.CacheableAdInfo;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.text.TextUtils;
import android.view.View;

/**
 * Plays the middle ads in the fragment's ad view: the film pauses while an ad shows (the cached
 * copy when there is one) and resumes when the ad ends or the ads are stopped.
 */
public class MiddleAdCallbackAdapter implements ViewCallback {
    public final VodPlayFragment fragment;

    public MiddleAdCallbackAdapter(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(MediaItemInfo item) {
        if (!(item instanceof CacheableAdInfo) || fragment.getActivity() == null) {
            return;
        }
        CacheableAdInfo info = (CacheableAdInfo) item;
        String content = TextUtils.isEmpty(info.getCacheUrl()) ? info.getContent() : info.getCacheUrl();
        fragment.playingAd = true;
        fragment.player.pause();
        VodPlayFragment.showAdView(fragment, true);
        fragment.adView.play(content);
    }

    @Override
    public void onSelected(MediaItemInfo item) {
        endAd();
    }

    @Override
    public void onCancel() {
        if (fragment.playingAd) {
            endAd();
        }
    }

    public final void endAd() {
        if (fragment.adView == null || fragment.getActivity() == null) {
            return;
        }
        fragment.adView.stop();
        VodPlayFragment.showAdView(fragment, false);
        fragment.playingAd = false;
        fragment.player.start();
    }
}
