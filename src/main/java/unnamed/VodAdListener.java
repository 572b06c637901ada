/*
 * Ad view callback for the VOD play fragment. When an ad item loads while the fragment is
 * attached, it shows the ad view and that item's content; on cancel, it hides and clears the view.
 * The ad list given at construction decides when the ad countdown starts.
 */
package unnamed;

import android.media.ViviTV.ad.model.BaseAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

import java.util.List;

public class VodAdListener implements ViewCallback {
        public final List adInfos;
        public final VodPlayFragment fragment;

        public VodAdListener(VodPlayFragment vodPlayFragment, List list) {
            this.fragment = vodPlayFragment;
            this.adInfos = list;
        }

        @Override
        public void onLoaded(MediaItemInfo mediaItemInfo) {
            MultimediaAdInfo multimediaAdInfo;
            // Loads that arrive after the fragment is detached are ignored.
            if (fragment.attached) {
                VodPlayFragment.showAdView(fragment, true);
                // Items that are not MultimediaAdInfo still make the ad view visible, but show no
                // content.
                if (mediaItemInfo instanceof MultimediaAdInfo) {
                    multimediaAdInfo = (MultimediaAdInfo) mediaItemInfo;
                } else {
                    multimediaAdInfo = null;
                }
                if (multimediaAdInfo != null) {
                    // Only the item matching the first ad in the list starts the countdown, set
                    // from BaseAdInfo.getTotalDuration of the whole list, so later ads do not
                    // restart it; an empty list makes get(0) throw.
                    if (multimediaAdInfo.hasSameSnWith((MultimediaAdInfo) this.adInfos.get(0))) {
                        fragment.startAdCountDown(BaseAdInfo.getTotalDuration(this.adInfos));
                    }
                    fragment.adView.showContent(multimediaAdInfo.getContent());
                }
            }
        }

        @Override
        public void onCancel() {
            fragment.adView.setVisibility(View.GONE);
            fragment.adView.clear();
        }

        @Override
        public void onSelected(MediaItemInfo mediaItemInfo) {
        }
    }
