package android.media.ViviTV.activity;

import android.media.ViviTV.fragmens.BaseSlaveFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.FragmentVisibilityListener;

/**
 * A column of radio tabs beside a pager of pages (settings, film details): the checked tab shows
 * its page, DPAD right on a tab moves into its page, and a page that gives up the focus (DPAD
 * left) hands it back to its tab.
 */
public abstract class TabPagesActivity<F extends BaseSlaveFragment> extends BaseActivity
        implements FragmentVisibilityListener, RadioGroup.OnCheckedChangeListener, View.OnKeyListener {

    public final ArrayList<F> pages = new ArrayList<F>();
    public RadioButton[] tabs;
    public ViewPager pager;

    /**
     * Joins the tabs (those without a page stay hidden), the pages and the pager; call it once the
     * pages are added.
     */
    public void setUpPages(RadioButton[] tabs, RadioGroup group, ViewPager pager) {
        this.tabs = tabs;
        this.pager = pager;
        for (F page : pages) {
            page.keyHandler = this;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnKeyListener(this);
            tabs[i].setVisibility(i < pages.size() ? View.VISIBLE : View.GONE);
        }
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        group.setOnCheckedChangeListener(this);
    }

    /**
     * The checked tab shows its page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < pages.size(); i++) {
            if (tabs[i].getId() == checkedId) {
                pager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /**
     * On a tab, DPAD right moves into its page; focusing a tab checks it.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((RadioButton) view).setChecked(true);
            pages.get(pager.getCurrentItem()).requestFocusOnChild();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                && event.getAction() == KeyEvent.ACTION_UP) {
            View focused = getCurrentFocus();
            if (focused instanceof RadioButton) {
                ((RadioButton) focused).setChecked(true);
            }
        }
        return false;
    }

    @Override
    public void onFragmentShown(Fragment fragment) {
        if (fragment instanceof BaseSlaveFragment) {
            ((BaseSlaveFragment) fragment).requestFocusOnChild();
        }
    }

    /**
     * A page gives up the focus (DPAD left): it goes back to the page's tab.
     */
    @Override
    public void onFragmentHidden(Fragment fragment) {
        int index = pages.indexOf(fragment);
        if (index >= 0) {
            tabs[index].requestFocus();
        }
    }
}
