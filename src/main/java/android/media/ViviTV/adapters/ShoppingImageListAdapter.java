/*
 * Image pager with one page per URL, each filled by Picasso. Views are cached by position in
 * imageViews, and destroyItem removes nothing, so each page view is built and added to the
 * container once and then returned from the cache.
 */
package android.media.ViviTV.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingImageListAdapter extends PagerAdapter {

    public List<String> imageUrls;
    public ImageView[] imageViews;

    public ShoppingImageListAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // The cache is sized once here; a position beyond it later throws inside instantiateItem
        // and gets a blank view.
        imageViews = new ImageView[imageUrls != null ? imageUrls.size() : 0];
    }

    @Override
    public int getCount() {

        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by the ImageView itself, so comparing identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        try {
            if (imageViews[position] != null)
                return imageViews[position];

            ImageView iv = new ImageView(container.getContext());
            iv.setFocusable(false);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The null callback means neither success nor failure of the load is reported.
            Picasso.with(container.getContext().getApplicationContext()).load(imageUrls.get(position)).into(iv, null);

            imageViews[position] = iv;
            container.addView(iv);
            return iv;
        } catch (Exception exp) {
            // Any failure, such as an index past the cache, returns an empty ImageView that is not
            // added to the container.
            return new ImageView(container.getContext());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
