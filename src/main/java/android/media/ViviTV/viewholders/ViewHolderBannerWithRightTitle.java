/*
 * Shows a banner beside a column of title radio buttons, one per banner, and keeps the two in
 * step. Checking a button moves the banner through onCheckedChanged, and a page change checks the
 * matching button in onPageSelected only when the inherited autoPlay flag is set; both paths
 * update currentPosition, which getTagValue uses to build the operation URL. onFocusChanged clears
 * the check when the row loses focus and restores it on return, remembering the index in
 * lastCheckedIndex. Up and down presses step through titles and release focus at either end, while
 * left and right always change slides.
 */
package android.media.ViviTV.viewholders;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;
import java.util.Locale;

import unnamed.StringUtils;
import unnamed.TagData;

public class ViewHolderBannerWithRightTitle extends BaseHomeRecyclerViewHolder implements TagData, ViewPager.OnPageChangeListener, ExtendedRelativeLayout.KeyEventDispatcher, RadioGroup.OnCheckedChangeListener {

    public ExtendedRelativeLayout layout;
    public Banner banner;
    public List<HomeItemInfo.BannerInfo> bannerList;
    /**
     * Index of the slide and title in view; set by onPageSelected and onCheckedChanged, and -1
     * after a cleared check.
     */
    public int currentPosition = 0;
    public RadioGroup radioGroup;

    public ViewHolderBannerWithRightTitle(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        layout.setKeyEventDispatcher(this);
        banner = itemView.findViewById(R.id.banner);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(imageLoader);
        banner.setDelayTime(3000);
        // The Banner's own auto-play is off, so slides change only through key presses and title
        // checks; the delay above applies only if auto-play is turned on.
        banner.isAutoPlay(false);
        banner.setOnPageChangeListener(this);
        banner.setBannerStyle(0);
        radioGroup = itemView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public String getTagValue() {
        String target = null;
        if (bannerList != null && !bannerList.isEmpty()) {
            if (currentPosition < 0 || currentPosition >= bannerList.size()) {
                return null;
            }
            target = bannerList.get(currentPosition).getOperation();
            String currentBackgroundUrl = bannerList.get(currentPosition).getBgUrl();
            // A missing operation yields an empty string rather than null.
            if(target == null){
                target = "";
            }else {
                // The background URL is added whatever its value; %s writes a null one as the text
                // null.
                String param2 = String.format(Locale.CHINA,"%s=%s","backgroundUrl",currentBackgroundUrl);
                if (target.endsWith("&")) {
                    // "http://path/to/xxx&" -> "http://path/to/xxx&backgroundUrl=xxx"
                    target = StringUtils.concat(target,param2);
                } else if (target.contains("?")) {
                    // "http://path/to/xxx?a=123&b=&c=" -> "http://path/to/xxx?a=123&b=&c=&backgroundUrl=xxx"
                    target = String.format(Locale.CHINA, "%s&%s", target, param2);
                } else {
                    // "http://path/to/xxx" -> "http://path/to/xxx?backgroundUrl=xxx"
                    // "http://path/to/xxxa=123&b=" -> "http://path/to/xxxa=123&b=?backgroundUrl=xxx"
                    target = String.format(Locale.CHINA,"%s?%s",target,param2);
                }
            }
        }
        return target;
    }

    /**
     * Index of the title checked when the row last lost focus, or -1 before any; onCheckedChanged
     * also rewrites it on every check.
     */
    public int lastCheckedIndex = -1;
    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // On first focus the top title is checked, which through onCheckedChanged moves the
            // banner to it; on later focus the remembered title is checked again, moving the
            // banner back to that slide.
            if (lastCheckedIndex == -1) {
                RadioButton radioButton = this.radioGroup.getChildCount() > 0 ? (RadioButton)this.radioGroup.getChildAt(0) : null;
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            } else if (lastCheckedIndex >= 0 && lastCheckedIndex < this.radioGroup.getChildCount()) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(lastCheckedIndex);
                if (radioButton != null) {
                    radioGroup.check(radioButton.getId());
                }
            }
        } else {
            RadioButton checkedRadioButton = (RadioButton) this.radioGroup.findViewById(this.radioGroup.getCheckedRadioButtonId());
            if (checkedRadioButton != null) {
                // clearCheck runs onCheckedChanged with index -1, which sets currentPosition and
                // lastCheckedIndex to -1 and leaves the banner in place; the next line then stores
                // the real index, so these two steps must keep this order.
                this.radioGroup.clearCheck();
                lastCheckedIndex = this.radioGroup.indexOfChild(checkedRadioButton);
            }
        }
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
        this.currentPosition = position;
        // A position with no matching button only updates currentPosition.
        if (position >= 0 && position < radioGroup.getChildCount()) {
            int radioButtonId = this.radioGroup.getChildAt(this.currentPosition).getId();
            // Returning when that button is already checked avoids a second check after
            // onCheckedChanged has already moved the banner.
            if (this.radioGroup.getCheckedRadioButtonId() == radioButtonId) {
                return;
            }

            if (autoPlay) {
                this.radioGroup.check(radioButtonId);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                banner.toNext();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                banner.toPrevious();
                return true;
            }
            // Up at the first title, or down at the last, returns false so focus can leave the
            // row; otherwise the press steps one slide and is consumed, while left and right are
            // always consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (currentPosition == 0) {
                    return false;
                }
                banner.toPrevious();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (currentPosition == bannerList.size() - 1) {
                    return false;
                }
                banner.toNext();
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindData(HomeItemInfo info) {
        bannerList = info.getBannerList();
        banner.setImages(info.getBannerList());
        banner.start();

        List<HomeItemInfo.BannerInfo> bannerItemDataList = info.getBannerList();

        if (bannerItemDataList != null) {
            // Old buttons are removed before one button per banner is added, so a button's index
            // in the group equals its banner's index.
            radioGroup.removeAllViews();
            Context context = itemView.getContext();
            boolean isFirstItem = true;
            for (HomeItemInfo.BannerInfo bannerItemData : bannerItemDataList) {
                // Inflating with a root attaches the layout and returns the root, so view is the
                // radio group itself and findViewById returns the first descendant still carrying
                // that id.
                View view = (View) LayoutInflater.from(context).inflate(R.layout.layout_switch_with_line, radioGroup);
                RadioButton radioButton = view.findViewById(com.google.android.material.R.id.content);
                if (radioButton == null) {
                    continue;
                }
                // Renaming the button with a generated id lets the next pass find the newly added
                // button instead of this one, and gives the group a distinct id to check.
                radioButton.setId(View.generateViewId());
                // A missing title falls back to the generic content string.
                radioButton.setText(TextUtils.isEmpty(bannerItemData.getTitle()) ? context.getString(R.string.content) : bannerItemData.getTitle());
                if (isFirstItem) {
                    // The first button is checked only in auto-play mode; checking it runs
                    // onCheckedChanged and moves the banner to slide 0.
                    if (autoPlay) {
                        radioButton.setChecked(true);
                    }
                    isFirstItem = false;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A cleared check passes -1 as checkedId, findViewById finds no view, and indexOfChild
        // then gives -1.
        int radioButtonId = group.indexOfChild(group.findViewById(checkedId));
        if (currentPosition != radioButtonId) {
            currentPosition = radioButtonId;
            // The guard means a check made from onPageSelected, which already updated
            // currentPosition, does not call back into the banner. The banner receives the index
            // plus one, and a cleared check leaves the banner where it is.
            if (radioButtonId >= 0) {
                banner.setCurrentItem(radioButtonId + 1);
            }
        }

        lastCheckedIndex = radioButtonId;
    }

    /**
     * The loader keeps no per-holder state, so one static instance serves every holder of this
     * type.
     */
    public static ViewHolderBannerWithRightTitle.BannerImageLoader imageLoader = new ViewHolderBannerWithRightTitle.BannerImageLoader();

    public static final class BannerImageLoader extends ImageLoader {

        public BannerImageLoader() {
        }

        @Override
        public View createImageView(Context context) {
            RoundedImageView imageView = new RoundedImageView(context);
            float cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.tv_corner_radius);
            // Only the top-left and bottom-left corners are rounded.
            imageView.setCornerRadius(cornerRadius, 0, cornerRadius, 0);
            return imageView;
        }

        @Override
        public void displayImage(Context context, Object object, View view) {
            ImageView imageView = (ImageView) view;
            HomeItemInfo.BannerInfo info = null;
            if (object instanceof HomeItemInfo.BannerInfo) {
                info = (HomeItemInfo.BannerInfo) object;
            }
            // An item that is not a BannerInfo, or lacks an image URL, leaves the view as it is.
            if (info != null && !TextUtils.isEmpty(info.getImgUrl())) {
                Picasso.with(context)
                        .load(info.getImgUrl())
                        .placeholder(R.drawable.banner_placeholder)
                        .into(imageView, null);
            }
        }
    }

}
