/*
 * Fragment pager adapter whose protected constructor passes a null FragmentManager. getItem and
 * getCount throw a NullPointerException through throw null, and both destroyItem overrides leave
 * pages in place.
 */
package android.media.ViviTV.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class TypeDetailsPagerAdapter extends FragmentPagerAdapter {

    protected TypeDetailsPagerAdapter() {
        super(null);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public void destroyItem(View container, int position, @NonNull Object object) {
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        throw null;
    }

    @Override
    public int getCount() {
        throw null;
    }
}
