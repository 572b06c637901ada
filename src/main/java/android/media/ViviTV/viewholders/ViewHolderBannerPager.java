/*
 * Shows banner images in a scaled, snapping RecyclerView carousel with a page indicator, and maps
 * remote left and right presses to page turns. bindData stores the banner list, sizes the
 * indicator and installs a fresh BannerPagerAdapter before starting auto-play. getTagValue and
 * dispatchKeyEvent both read the current page from the layout manager reached through the recycler
 * view's auto-play snap helper; without that helper getTagValue returns null and arrow presses are
 * consumed without moving. BannerPagerAdapter and BannerImageViewHolder draw each banner image.
 */
package android.media.ViviTV.viewholders;

import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.leochuan.AutoPlayRecyclerView;
import com.leochuan.AutoPlaySnapHelper;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.DisplayUtil;
import unnamed.TagData;

public class ViewHolderBannerPager extends BaseHomeRecyclerViewHolder implements TagData, ExtendedRelativeLayout.KeyEventDispatcher, ViewPagerLayoutManager.OnPageChangeListener {
    public AutoPlayRecyclerView recyclerView;
    public ExtendedRelativeLayout layout;
    public ScaleLayoutManager layoutManager;
    public List<HomeItemInfo.BannerInfo> bannerList;
    public  PageIndicatorView pageIndicator;

    public ViewHolderBannerPager(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        layout.setKeyEventDispatcher(this);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        layoutManager = new ScaleLayoutManager(itemView.getContext(), 0, 0);
        layoutManager.setOnPageChangeListener(this);
        // Each setting below is changed only when it differs, so views are dropped or re-laid
        // only then.
        layoutManager.setInfinite(false);
        // item scale
        layoutManager.setMinScale(0.95f);
        recyclerView.setLayoutManager(layoutManager);

        pageIndicator = itemView.findViewById(R.id.pageIndicatorView);
    }

    @Override
    public String getTagValue() {
        // The -1 stays when no snap helper or pager layout manager is found, and the range check
        // below then returns null.
        int currentPosition = -1;
        if (bannerList != null && !bannerList.isEmpty()) {
            CenterSnapHelper snapHelper = recyclerView.autoPlaySnapHelper;
            if (snapHelper != null) {
                RecyclerView.LayoutManager layoutManager = snapHelper.mRecyclerView.getLayoutManager();
                if (layoutManager instanceof ViewPagerLayoutManager) {
                    ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
                    // The position's sign is flipped when the layout manager reports a reversed
                    // layout.
                    currentPosition = viewPagerLayoutManager.getCurrentPosition() * (viewPagerLayoutManager.getReverseLayout() ? -1 : 1);
                }
            }
            // The remainder folds a position past the end back into the list, so position 7 with 3
            // banners gives 1. A negative position keeps its sign under %, for example -2 % 3 is
            // -2, and is rejected by the range check.
            currentPosition = currentPosition % bannerList.size();
            if (currentPosition < 0 || currentPosition >= bannerList.size()) {
                return null;
            }
            return bannerList.get(currentPosition).getOperation();
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Both arrow branches return true even when no helper or pager layout manager is
            // found, so left and right presses never leave the carousel.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                AutoPlaySnapHelper helper = recyclerView.autoPlaySnapHelper;
                if (helper != null) {
                    RecyclerView.LayoutManager layoutManager = helper.mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof ViewPagerLayoutManager) {
                        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
                        int currentPosition = viewPagerLayoutManager.getCurrentPosition() * (viewPagerLayoutManager.getReverseLayout() ? -1 : 1);
                        // With helper.direction equal to 2, right targets the next position and
                        // left the previous; any other value swaps them.
                        int targetPosition = helper.direction == 2 ? currentPosition + 1 : currentPosition - 1;
                        DisplayUtil.smoothScrollToPosition(helper.mRecyclerView, viewPagerLayoutManager, targetPosition);
                        // After the scroll starts, the helper's listener is told the target
                        // position through onPageTurned.
                        AutoPlayRecyclerView spy = helper.listener;
                        if (spy != null) {
                            spy.onPageTurned(targetPosition);
                        }
                    }
                }
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                AutoPlaySnapHelper helper = recyclerView.autoPlaySnapHelper;
                if (helper != null) {
                    RecyclerView.LayoutManager layoutManager = helper.mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof ViewPagerLayoutManager) {
                        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
                        int currentPosition = viewPagerLayoutManager.getCurrentPosition() * (viewPagerLayoutManager.getReverseLayout() ? -1 : 1);
                        int targetPosition = helper.direction == 2 ? currentPosition - 1 : currentPosition + 1;
                        DisplayUtil.smoothScrollToPosition(helper.mRecyclerView, viewPagerLayoutManager, targetPosition);
                        AutoPlayRecyclerView spy = helper.listener;
                        if (spy != null) {
                            spy.onPageTurned(targetPosition);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindData(HomeItemInfo info) {
        bannerList = info.getBannerList();
        // A null list gives an indicator count of zero, matching the adapter's getItemCount.
        pageIndicator.setCount(bannerList == null ? 0 : bannerList.size());
        // A new adapter on every bind replaces the previous items outright, and it holds the same
        // list stored in bannerList, so getTagValue indexes exactly what is shown.
        recyclerView.setAdapter(new BannerPagerAdapter(info.getBannerList()));
        // Starting again on a rebind posts no second copy of the auto-play runnable.
        recyclerView.start();
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    public static class BannerPagerAdapter extends RecyclerView.Adapter {

        /**
         * Held by reference; a null list shows no items.
         */
        public List<HomeItemInfo.BannerInfo> bannerList;

        public BannerPagerAdapter(List<HomeItemInfo.BannerInfo> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.media.ViviTV.R.layout.layout_banner_pager, null);
            return new BannerImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerImageViewHolder imageViewHolder = (BannerImageViewHolder) holder;
            // position stays below getItemCount, so the list is non-null whenever this runs.
            HomeItemInfo.BannerInfo bannerInfo = bannerList.get(position);
            // With no URL the bundled poster drawable is shown at once; otherwise Picasso shows
            // the banner placeholder until the image loads.
            if (TextUtils.isEmpty(bannerInfo.getImgUrl())) {
                imageViewHolder.imageView.setImageResource(R.drawable.poster);
            } else {
                Picasso.with(imageViewHolder.imageView.getContext())
                        .load(bannerInfo.getImgUrl())
                        .placeholder(R.drawable.banner_placeholder)
                        .into(imageViewHolder.imageView, null);
            }
        }

        @Override
        public int getItemCount() {
            return bannerList == null ? 0 : bannerList.size();
        }
    }

    /**
     * Holds the single picture view inflated from layout_banner_pager.
     */
    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.picture);
        }
    }
}
