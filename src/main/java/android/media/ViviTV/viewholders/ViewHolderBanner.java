/*
 * Shows an auto-playing image carousel for a home row and reports the operation string of the
 * slide in view. The Banner calls onPageSelected, which stores currentPosition; getTagValue reads
 * that index, and dispatchKeyEvent, registered with the enclosing ExtendedRelativeLayout, turns
 * left and right presses into slide moves. Slide views are created and filled by one static
 * BannerImageLoader shared by every holder.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import unnamed.TagData;

public class ViewHolderBanner extends BaseHomeRecyclerViewHolder implements TagData, ViewPager.OnPageChangeListener, ExtendedRelativeLayout.KeyEventDispatcher {

    public ExtendedRelativeLayout layout;
    public Banner banner;
    public List<HomeItemInfo.BannerInfo> bannerList;
    /**
     * Index into bannerList of the slide in view; only onPageSelected writes it.
     */
    public int currentPosition = 0;

    public ViewHolderBanner(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        layout.setKeyEventDispatcher(this);
        banner = itemView.findViewById(R.id.banner);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(imageLoader);
        banner.isAutoPlay(true);
        banner.setOnPageChangeListener(this);
    }

    @Override
    public void bindData(HomeItemInfo info) {
        // The list is kept for getTagValue and key handling, and the same list is handed to the
        // Banner, which builds its slides through imageLoader.
        bannerList = info.getBannerList();
        banner.setImages(info.getBannerList());
        banner.setDelayTime(info.getSinglePlayTime());
        banner.start();
    }

    @Override
    public String getTagValue() {
        String target = null;
        // An unbound or empty list gives null, as does an index outside the list.
        if (bannerList != null && !bannerList.isEmpty()) {
            if (currentPosition < 0 || currentPosition >= bannerList.size()) {
                return null;
            }
            target = bannerList.get(currentPosition).getOperation();
            // A non-empty background URL is appended as a query parameter, with the separator
            // chosen by whether a '?' already exists: operation "a/b" with background "x" gives
            // "a/b?backgroundUrl=x", while "a?c=1" gives "a?c=1&backgroundUrl=x".
            if(target != null && bannerList.get(currentPosition).getBgUrl()!=null && bannerList.get(currentPosition).getBgUrl().length()>0)
            target = target + (target.contains("?") ? "&":"?") + "backgroundUrl="+bannerList.get(currentPosition).getBgUrl();
        }
        return target;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (bannerList == null || bannerList.isEmpty()) {
                return false;
            }
            // Returning false on left at the first slide, or on right at the last, leaves the key
            // unhandled so focus can move out of the carousel; inside those bounds the press
            // changes slides and is consumed.
            if ((currentPosition == 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                    || (currentPosition == bannerList.size() - 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return false;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                banner.toNext();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                banner.toPrevious();
                return true;
            }
        }
        return false;
    }

    /**
     * The loader keeps no per-holder state, so a single static instance serves every banner of
     * this type.
     */
    public static BannerImageLoader imageLoader = new BannerImageLoader();

    public static final class BannerImageLoader extends ImageLoader {

        public BannerImageLoader() {
        }

        @Override
        public View createImageView(Context context) {
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadiusDimen(R.dimen.tv_corner_radius);
            return imageView;
        }

        @Override
        public void displayImage(Context context, Object object, View view) {
            ImageView imageView = (ImageView) view;
            HomeItemInfo.BannerInfo info = null;
            if (object instanceof HomeItemInfo.BannerInfo) {
                info = (HomeItemInfo.BannerInfo) object;
            }
            // An item that is not a BannerInfo, or has no image URL, leaves the view unchanged.
            if (info != null && !TextUtils.isEmpty(info.getImgUrl())) {
                Picasso.with(context)
                        .load(info.getImgUrl())
                        .placeholder(R.drawable.banner_placeholder)
                        .into(imageView, null);
            }
        }
    }

}
