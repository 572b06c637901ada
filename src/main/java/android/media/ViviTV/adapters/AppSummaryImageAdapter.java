/*
 * Pager adapter that shows one image page for each string in a list, handing the string to
 * AppHelper.loadImage along with a fixed resource id. Each page is inflated from a layout, and
 * destroyItem removes the object that instantiateItem returned from the container.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import unnamed.AppHelper;

public class AppSummaryImageAdapter extends PagerAdapter {
    /**
     * Entries are indexed by page position, and getCount treats a null list as empty.
     */
    public List<String> images;

    public AppSummaryImageAdapter(Context context, List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.app_view_pager_item, null);
        ImageView imageView = view.findViewById(R.id.iv_app_summary_detail);
        AppHelper.loadImage(imageView, images.get(position), 2131230854);
        container.addView(imageView);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal works on the returned page object, so it has to be the view that instantiateItem
        // handed back.
        container.removeView((View) object);
    }
}
