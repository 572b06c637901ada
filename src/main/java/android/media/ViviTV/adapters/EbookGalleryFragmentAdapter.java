package android.media.ViviTV.adapters;

import android.media.ViviTV.fragmens.EbookGalleryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the e-book gallery: one EbookGalleryFragment per category, in category order.
 */
public class EbookGalleryFragmentAdapter extends FragmentPagerAdapter {

    public List<EbookGalleryFragment> fragments;

    public EbookGalleryFragmentAdapter(FragmentManager fm, List<EbookGalleryFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
