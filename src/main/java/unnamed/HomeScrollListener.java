/*
 * Scroll listener for a home grid fragment that passes the current adapter to fragment.bindAdapter
 * at the bottom of the list, pauses image loads while the list moves, and drives the host
 * HomeContentFragment's top container. Outside the portrait layout, a downward step larger than
 * dp_12 animates the container's top margin and alpha away, and coming to rest at the first item
 * animates them back. Both animator sets live on the host, are built on first use and replayed
 * afterwards. A pending focus request is served once scrolling stops.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;
import cn.tordarel.twowayviewlib.listeners.ScrollReachBottomListenerTWV;

import com.squareup.picasso.Picasso;

import org.lucasr.twowayview.widget.TwoWayView;

public class HomeScrollListener extends ScrollReachBottomListenerTWV {

    public final BaseHomeItemFragment fragment;

    public HomeScrollListener(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachBottom() {
        fragment.bindAdapter((BaseSpannableRecyclerViewAdapter) fragment.recyclerView.getAdapter());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Resume image loading for the view holder tag when idle, pause it while scrolling
        Picasso picasso = Picasso.with(fragment.getActivity());
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Picasso pauses and resumes by tag equality, so this affects only requests tagged
            // with an equal string.
            picasso.resumeTag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
        } else {
            picasso.pauseTag("android.media.ViviTV.viewholders.BaseHomeRecyclerViewHolder");
        }

        if (fragment.host != null) {
            // host must be a HomeContentFragment or this cast throws.
            HomeContentFragment fragment2 = (HomeContentFragment) fragment.host;
            fragment2.setLockFocusDown(newState);
            // The portrait layout keeps the top container fixed, so all header handling below is
            // skipped.
            if (fragment2.layoutStrategy != fragment2.portraitLayout) {
                // A pending focus request is cleared and served only when scrolling stops: the
                // container is restored, the first row is aligned with the top padding if it is on
                // screen, and focus goes to the tab of the pager's current page.
                if (fragment2.focusRequested && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment2.focusRequested = false;
                    fragment2.restoreTopContainer();
                    if (((TwoWayView) recyclerView).getFirstVisiblePosition() == 0 && recyclerView.getChildCount() > 0) {
                        View view = recyclerView.getChildAt(0);
                        recyclerView.smoothScrollBy(0, recyclerView.getPaddingTop() - view.getTop());
                    }
                    int currentItem = fragment2.contentPager.getCurrentItem();
                    // Assumes tab i in tabGroup matches pager page i.
                    fragment2.tabGroup.getChildAt(currentItem).requestFocus();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean atTop = ((TwoWayView) recyclerView).getFirstVisiblePosition() == 0;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment2.topContainer.getLayoutParams();
                    // Shows again only when the first item is visible and the margin is not
                    // already defaultTopMargin: margin 0 to defaultTopMargin over 200 ms and alpha
                    // 0.5 to 1 over 100 ms, played together.
                    if (!fragment2.focusRequested && atTop && params.topMargin != fragment2.defaultTopMargin) {
                        if (fragment2.showAnimator == null) {
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, fragment2.defaultTopMargin});
                            valueAnimator.setDuration(200);
                            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            valueAnimator.addUpdateListener(new TopMarginUpdater(fragment2));

                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{0.5f, 1.0f});
                            alphaAnimator.setDuration(100);
                            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            alphaAnimator.addUpdateListener(new HomeAlphaUpdater(fragment2));

                            fragment2.showAnimator = new AnimatorSet();
                            fragment2.showAnimator.playTogether(valueAnimator, alphaAnimator);
                            fragment2.showAnimator.start();
                        } else if (!fragment2.showAnimator.isRunning()) {
                            fragment2.showAnimator.start();
                        }
                    }
                }
            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.host != null) {
            HomeContentFragment fragment2 = (HomeContentFragment) fragment.host;
            if (fragment2.layoutStrategy != fragment2.portraitLayout) {
                boolean atTop = (((TwoWayView) recyclerView).getFirstVisiblePosition() == 0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment2.topContainer.getLayoutParams();
                // dp_12 in pixels; if it resolves to 24 px, a step with dy 30 hides the header and
                // one with dy 10 does not.
                int dp12 = fragment2.getResources().getDimensionPixelOffset(R.dimen.dp_12);

                if (!atTop && dy > dp12) {
                    if (params.topMargin != 0) {
                        if (fragment2.hideAnimator != null) {
                            if (fragment2.hideAnimator.isRunning()) {
                                return;
                            }
                        } else {
                            // The start value is the margin at the first hide; later runs replay
                            // this same range even if the margin has changed.
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{params.topMargin, 0});
                            valueAnimator.setDuration(200);
                            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            valueAnimator.addUpdateListener(new TopMarginUpdater(fragment2));

                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                            alphaAnimator.setDuration(100);
                            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            alphaAnimator.addUpdateListener(new HomeAlphaUpdater(fragment2));

                            fragment2.hideAnimator = new AnimatorSet();
                            fragment2.hideAnimator.playTogether(valueAnimator, alphaAnimator);
                        }
                        fragment2.hideAnimator.start();
                    }
                }
            }
        }
    }
}
