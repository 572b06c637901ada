package android.media.ViviTV.ad.view;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.ad.model.BaseAdInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;

import unnamed.MediaItemInfo;

/**
 * Shows one ad, a picture or a video, or pages through several picture ads, with a count-down
 * label in the top right corner.
 */
public class PictureVideoAdView extends RelativeLayout {

    /**
     * Told about the ads this view shows; the hosts add no handling of their own.
     */
    public interface AdListener {
    }

    public AdListener listener;
    /**
     * Holds the single picture or video of showContent/play.
     */
    public ViewGroup container;
    public ImageView pictureView;
    public VideoView videoView;
    /**
     * The single-ad layer (container); hidden while the pager shows a list.
     */
    public View singleView;
    public ViewPager viewPager;
    public View indicator;
    public TextView countDownText;
    public Timer timer;
    /**
     * The url of the ad shown now, or null.
     */
    public String adContent;
    public boolean countDownViewEnabled = true;

    public PictureVideoAdView(Context context) {
        super(context);
        initView(context);
    }

    public PictureVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PictureVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        container = frame;
        singleView = frame;
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(context);
        frame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setVisibility(View.GONE);
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.addView(pictureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        pictureView.setVisibility(View.GONE);

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setVisibility(View.GONE);

        indicator = new View(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, indicatorParams);
        indicator.setVisibility(View.GONE);

        countDownText = new TextView(context);
        countDownText.setTextColor(0xffffffff);
        countDownText.setBackgroundColor(0x80000000);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.addRule(ALIGN_PARENT_TOP);
        countParams.addRule(ALIGN_PARENT_RIGHT);
        addView(countDownText, countParams);
        countDownText.setVisibility(View.GONE);
    }

    /**
     * Shows a picture url in the picture view, any other url in the video view (looping).
     */
    public void showContent(String content) {
        adContent = content;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        singleView.setVisibility(View.VISIBLE);
        if (MainApp.isImagePath(content)) {
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            pictureView.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(content).into(pictureView);
        } else {
            pictureView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.setVideoURI(Uri.parse(content));
            videoView.start();
        }
    }

    /**
     * Plays one ad; the view itself is made visible by its host.
     */
    public void play(String content) {
        showContent(content);
    }

    public void stop() {
        videoView.stopPlayback();
        adContent = null;
        countDownText.setVisibility(View.GONE);
    }

    /**
     * Drops the shown ad's views and the pager's pages.
     */
    public void clear() {
        stop();
        pictureView.setImageDrawable(null);
        pictureView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        viewPager.setAdapter(null);
    }

    /**
     * Stops the page timer and goes back to the first page.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        viewPager.setCurrentItem(0);
    }

    public void setCountDownText(String text) {
        countDownText.setVisibility(countDownViewEnabled ? View.VISIBLE : View.GONE);
        countDownText.setText(text);
    }

    /**
     * Off: the count-down label stays hidden (a pushed ad over the home shows none).
     */
    public void setCountDownViewEnabled(boolean enabled) {
        countDownViewEnabled = enabled;
        countDownText.setVisibility(View.GONE);
    }

    public void setImageAdScaleType(ImageView.ScaleType scaleType) {
        pictureView.setScaleType(scaleType);
    }

    public void stopPlayback() {
        stop();
    }

    /**
     * One page per ad: the picture of a picture ad.
     */
    public class AdPagerAdapter extends PagerAdapter {
        public final List<MediaItemInfo> items;

        public AdPagerAdapter(List<MediaItemInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            MediaItemInfo item = items.get(position);
            if (item instanceof BaseAdInfo && !TextUtils.isEmpty(((BaseAdInfo) item).getContent())) {
                Picasso.with(parent.getContext()).load(((BaseAdInfo) item).getContent()).into(image);
            }
            parent.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    }
}
