/*
 * Shows a full-screen pager of images whose URLs arrive in the "imgUrls" intent extra, normally
 * put there by launch. onCreate binds the list to the pager and sizes the page indicator, and
 * onPageSelected keeps the indicator on the current page. autoScrollRunnable moves forward every 6
 * seconds and wraps to the start, while D-pad left and right step one page without wrapping.
 * onDestroy removes the pending auto-scroll so it cannot fire after the screen is gone.
 */
package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.adapters.ShoppingImageListAdapter;
import android.media.ViviTV.databinding.ActivityImageViewPagerBinding;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播页
 */
public class ImageViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int START_INDEX = 0;

    public ActivityImageViewPagerBinding binding;

    public List<String> imageUrls;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The key must match the one written in launch; a null list is handled below by a zero
        // indicator count and no adapter.
        imageUrls = (List<String>) getIntentExtra("imgUrls");  // 图片url
        binding.vpMain.addOnPageChangeListener(this);
        binding.pageIndicator.setCount(imageUrls == null ? 0 : imageUrls.size());
        if (imageUrls != null) {
            binding.vpMain.setAdapter(new ShoppingImageListAdapter(imageUrls));
        }
        // Auto-scroll is scheduled only when there is at least one image; the first advance comes
        // 6000 ms after creation.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            binding.vpMain.postDelayed(autoScrollRunnable, 6 * 1000);
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override public void onPageSelected(int position) {
        binding.pageIndicator.onPageSelected(position);
    }

    @Override public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    public Runnable autoScrollRunnable = new Runnable() {
        @Override public void run() {
            if (imageUrls == null || imageUrls.isEmpty()) return;
            int current = binding.vpMain.getCurrentItem();
            // Wraps to the first page after the last; with 3 images, current 2 becomes START_INDEX
            // 0 and current 0 becomes 1.
            current = (current < imageUrls.size() - 1) ? current + 1 : START_INDEX;
            binding.vpMain.setCurrentItem(current);
            // Removing before reposting keeps at most one pending copy of this runnable in the
            // queue.
            binding.vpMain.removeCallbacks(this);
            binding.vpMain.postDelayed(this, 6 * 1000);
        }
    };

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (imageUrls != null) {
                int prevIndex = binding.vpMain.getCurrentItem() - 1;
                // On the first page prevIndex is -1, so nothing moves; unlike auto-scroll there is
                // no wrap-around, and the key is consumed either way.
                if (prevIndex >= 0 && prevIndex < imageUrls.size()) {
                    binding.vpMain.setCurrentItem(prevIndex);
                }

            }
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (imageUrls != null) {
                int nextIndex = binding.vpMain.getCurrentItem() + 1;
                if (nextIndex >= 0 && nextIndex < imageUrls.size()) {
                    binding.vpMain.setCurrentItem(nextIndex);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到轮播页
     *
     * @param context Context
     * @param imgUrls ArrayList<String> 图片地址列表
     */
    public static void launch(Context context, ArrayList<String> imgUrls) {
        // A null context is silently ignored and no activity is started.
        if (context == null) return;
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.setClass(context, ImageViewPagerActivity.class);
        context.startActivity(intent);
    }

    @Override public void onDestroy() {
        // Must run before the activity is torn down so the queued runnable cannot touch the pager
        // afterwards.
        binding.vpMain.removeCallbacks(autoScrollRunnable); // 停止自动滚动
        super.onDestroy();
    }
}
