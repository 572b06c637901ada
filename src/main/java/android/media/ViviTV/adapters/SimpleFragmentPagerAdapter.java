/*
 * Fragment pager backed by lists of fragments and titles from the caller. Both destroyItem
 * overrides do nothing, so pages that scroll off stay attached to the FragmentManager.
 */
package android.media.ViviTV.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = null;
    public List<String> titles = null;

    public SimpleFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are stored as passed, so getItem and getCount reflect later changes to them;
        // fragments must not be null for getCount.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public void destroyItem(View container, int position, @NonNull Object object) {
    }

    @Override
    public float getPageWidth(int position) {
        // Delegates to the base class, which gives each page the full width.
        return super.getPageWidth(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing, empty or short title list yields an empty title instead of an exception; for
        // example, 3 fragments with 2 titles gives "" for position 2.
        if (titles == null || titles.isEmpty() || position >= titles.size()) {
            return "";
        }

        return titles.get(position);
    }
}
