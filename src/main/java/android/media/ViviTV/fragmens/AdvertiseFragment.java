/*
 * Shows one PriorityAdInfo, passed in the fragment arguments, inside a PictureVideoAdView.
 * onCreateView inflates the layout, builds the binding, configures the ad view, reads the ad from
 * the arguments and passes it straight to onLoaded, so the ad appears as soon as the view exists.
 * onLoaded hands non-text content to showContent, or builds a one-page pager with a repeating
 * timer for text ads. onHiddenChanged stops playback when the fragment is hidden. The fragment
 * becomes the ad view's listener, but its onSelected and onCancel callbacks do nothing.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.ad.model.PriorityAdInfo;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.databinding.FragmentAdvertiseBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.MediaItemInfo;
import unnamed.PictureVideoAdTask;
import unnamed.ViewCallback;

public class AdvertiseFragment extends Fragment implements ViewCallback, PictureVideoAdView.AdListener {
    /**
     * Ad read from the arguments; stays null when the arguments are missing or hold another type,
     * and onLoaded then returns without doing anything.
     */
    public PriorityAdInfo adInfo;
    public FragmentAdvertiseBinding binding;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentAdvertiseBinding fragmentAdvertiseBinding;
        // Only hiding matters here: showing again does not restart playback, and a call before
        // onCreateView, with a null binding, is ignored.
        if (!hidden || (fragmentAdvertiseBinding = this.binding) == null) {
            return;
        }
        fragmentAdvertiseBinding.pictureVideoAdView.stopPlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built by hand, so the adView lookup must succeed or view creation fails
        // with a NullPointerException naming the missing view.
        View view = inflater.inflate(2131492957, null, false);
        PictureVideoAdView adView = (PictureVideoAdView) view.findViewById(2131296340);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("adView"));
        }
        this.binding = new FragmentAdvertiseBinding((FrameLayout) view, adView);
        inflater.inflate(2131492957, container, false);
        this.binding.pictureVideoAdView.setCountDownViewEnabled(false);
        this.binding.pictureVideoAdView.setImageAdScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key includes a trailing space, so callers must store the ad under exactly the
            // same string.
            Serializable serializable = arguments.getSerializable("AD_INFO ");
            this.adInfo = serializable instanceof PriorityAdInfo ? (PriorityAdInfo) serializable : null;
        }
        onLoaded(this.adInfo);
        return this.binding.rootView;
    }

    @Override
    public void onLoaded(MediaItemInfo itemInfo) {
        FragmentAdvertiseBinding fragmentAdvertiseBinding;
        // Anything that is not a PriorityAdInfo, or a call before the binding exists, is ignored.
        if (!(itemInfo instanceof PriorityAdInfo) || (fragmentAdvertiseBinding = this.binding) == null) {
            return;
        }
        PriorityAdInfo priorityAdInfo = (PriorityAdInfo) itemInfo;
        // Non-text ads go to showContent; only TEXT ads take the pager path below.
        if (PriorityAdInfo.Type.TEXT != priorityAdInfo.getTypeEnum()) {
            this.binding.pictureVideoAdView.showContent(priorityAdInfo.getContent());
            return;
        }
        List arrayList = new ArrayList();
        arrayList.add(priorityAdInfo);
        itemInfo.getDurationSeconds();
        PictureVideoAdView adView = fragmentAdvertiseBinding.pictureVideoAdView;
        // The list always holds exactly one ad here, so this branch always runs.
        if (arrayList.size() != 0) {
            adView.viewPager.setVisibility(View.GONE);
            adView.indicator.setVisibility(View.GONE);
            adView.singleView.setVisibility(View.GONE);
            adView.clear();
            adView.reset();
            adView.listener = this;
            // The pager, indicator and single view are hidden, the ad view cleared and reset, and
            // this fragment set as listener before the new adapter is attached.
            PictureVideoAdView.AdPagerAdapter pagerAdapter = adView.new AdPagerAdapter(arrayList);
            adView.viewPager.setAdapter(pagerAdapter);
            adView.viewPager.setVisibility(View.VISIBLE);
            // With one ad the indicator is INVISIBLE, which keeps its space in the layout, unlike
            // GONE.
            adView.indicator.setVisibility(arrayList.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            Timer timer = adView.timer;
            // The earlier timer is cancelled first so repeated onLoaded calls never leave two
            // schedules running on the same view.
            if (timer != null) {
                timer.cancel();
            }
            // switch to the next ad every 30 seconds
            (adView.timer = new Timer()).schedule(new PictureVideoAdTask(adView), 30000L, 30000L);
        }
    }

    @Override
    public void onSelected(MediaItemInfo itemInfo) {
    }

    @Override
    public void onCancel() {
    }
}
