/*
 * Shows a tabbed home section with one HomeItemFragment per entry of pageItems, held in a
 * ViewPager under a SmartTabLayout strip. pageItems must be set before the view is created,
 * because onViewCreated builds the pages from it. Each page gets a copy of its item list, its
 * background URL and its page id. Focus requests and the title are forwarded to whichever page the
 * ViewPager currently shows.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.SimpleFragmentPagerAdapter;
import android.media.ViviTV.model.HomePageItemInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.NamedItem;

public class HomeItemFragmentCluster extends BaseHomeStructuredFragment implements NamedItem {

    public SmartTabLayout tabLayout;//分tab页
    public ViewPager viewPager;
    /**
     * Kept in the same order as pageItems and the tab titles, so a pager position indexes straight
     * into this list.
     */
    public List<Fragment> fragments;//viewpager的所有fragment
    public List<HomePageItemInfo> pageItems;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home_branch, null);
    }


    //将焦点交给当前页的fragment
    @Override
    public void requestFocusOnChild() {
        BaseHomeItemFragment curr = getCurrentFragment();
        // With no page built yet, focus is left where it is.
        if (curr == null) return;
        else curr.requestFocusOnChild();//重获焦点
    }

    /**
     *获取当前页的fragment
     */
    public final BaseHomeItemFragment getCurrentFragment() {
        // Returns null before onViewCreated has filled the list, or when pageItems was empty.
        if (fragments == null || fragments.isEmpty()) return null;
        // The pager's current position is used as an index into fragments, which was handed to the
        // adapter in this same order.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());//到viewpager管理的fragment
        return (fragment instanceof BaseHomeItemFragment) ? (BaseHomeItemFragment) fragment : null;
    }

    @Override public String getTitle() {
        BaseHomeItemFragment curr = getCurrentFragment();
        // The title is the current page's category, which onViewCreated fills from that page's
        // background URL; it is "" when there is no current page.
        return curr == null ? "" : curr.category;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) view.findViewById(R.id.layout_home_branch_top_tab);
        viewPager = (ViewPager) view.findViewById(R.id.layout_home_branch_viewpager);
        ArrayList<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // pageItems is read here without a null check, so it has to be assigned before the view is
        // created.
        for (int i = 0; i < pageItems.size(); ++i) {
            HomePageItemInfo next = pageItems.get(i);
            HomeItemFragment fragment = new HomeItemFragment();//条目Fragment
            titles.add(next.getPageName());
            fragment.items = next.getItemList();
            fragment.category = next.getBackgroundUrl();
            Bundle bundle = new Bundle();
            // The page id is stored as a string argument, so an id of 12 becomes "12" under
            // "categoryId".
            bundle.putString("categoryId", String.valueOf(next.getPageId()));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it can build one tab per page from
        // the adapter's titles.
        tabLayout.setViewPager(viewPager);
    }
}
