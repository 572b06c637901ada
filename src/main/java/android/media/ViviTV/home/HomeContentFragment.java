/*
 * Builds a TV home screen that pairs a bar of tab radio buttons with a ViewPager of page
 * fragments, where tab position i always belongs to fragment i. onCreate picks one of four layout
 * strategies from MainApp.homeLayoutStyle. onCreateView has that strategy inflate and arrange the
 * views, then creates tabs and fragments, either from the customized tab data in pageInfo or from
 * pageItems plus an optional installed-apps tab. When a tab gains focus it is restyled and, after
 * a short delay, the pager moves to its page. Selecting a page checks the matching tab, updates
 * the background and reports the outgoing and incoming pages to their fragments.
 */
package android.media.ViviTV.home;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.adapters.HomeFragmentPagerAdapter;
import android.media.ViviTV.databinding.FragmentHomeContentViewBinding;
import android.media.ViviTV.databinding.FragmentHomeContentViewPortraitBinding;
import android.media.ViviTV.fragmens.AppItemFragment;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.fragmens.BaseHomeStructuredFragment;
import android.media.ViviTV.fragmens.HomeItemFragment;
import android.media.ViviTV.fragmens.HomeItemFragmentCluster;
import android.media.ViviTV.fragmens.FMCheckedBroadcastFragment;
import android.media.ViviTV.fragmens.ShoppingFragment;
import android.media.ViviTV.fragmens.UserInfoFragment;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.AppItemInfo;
import android.media.ViviTV.model.HomePageInfo;
import android.media.ViviTV.model.HomePageItemInfo;
import android.media.ViviTV.model.HomeTabItemInfo;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.widget.ExtendedHorScrollView;
import android.media.models.TextAdItem;
import android.media.view.NonSwipeableViewPager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.BitmapLoadCallback;
import unnamed.BitmapLoadTask;
import unnamed.DisplayUtil;
import unnamed.DrawableUtils;
import unnamed.GridItem;
import unnamed.HomeBackgroundController;
import unnamed.NamedItem;
import unnamed.ScrollToTopRunnable;

/**
 * Hosts the tab bar and the pager. Acts as click listener for the search button, as callback host
 * for item fragments (each gets host set to this), and as back-press handler that scrolls the
 * current page back to its top before letting the back key through.
 */
public class HomeContentFragment extends Fragment implements View.OnClickListener, BaseHomeItemFragment.HomeContentCallback, BackPressHandler {
    private static final String TAG = "HomeContentFragment";

    /**
     * Receives the result of the BitmapLoadTask started by loadTabIcon. A loaded bitmap becomes
     * the tab's icon at iconSize, tinted with the unselected colour. A null bitmap falls back to
     * the built-in icon chosen by tab index.
     */
    public class IconLoadCallback implements BitmapLoadCallback {
        public final int index;
        public final RadioButton button;
        public final int iconSize;
        public final HomeContentFragment fragment = HomeContentFragment.this;

        public IconLoadCallback(int index, RadioButton button, int iconSize) {
            this.index = index;
            this.button = button;
            this.iconSize = iconSize;
        }

        @Override
        public void onBitmapLoaded(@Nullable Bitmap bitmap) {
            if (bitmap != null) {
                DrawableUtils.setRadioButtonIcon(context, bitmap, button, iconSize, unselectedTextColor);
            } else {
                applyDefaultTabIcon(index, button);
            }
        }
    }

    /**
     * Set to true by onBackPressed when it posts a scroll to the top of the current page.
     */
    public boolean focusRequested = false;
    public ViewPager contentPager;
    public RadioGroup tabGroup;
    public LinearLayout tabsContainer;
    public HorizontalScrollView toolbarScrollView;
    public ImageButton searchButton;
    /**
     * Page data for the non-customized home; each element becomes one tab and one fragment, in
     * list order. Must be set before onCreateView when the customized branch is not taken, because
     * it is read without a null check.
     */
    public List<HomePageItemInfo> pageItems;
    /**
     * Pages handed to the pager adapter. The fragment at index i goes with the tab whose id and
     * tag are i, and every index lookup from tabs, the pager and the listeners relies on this.
     */
    public List<Fragment> fragments;
    public RelativeLayout topContainer;
    /**
     * Top margin, in pixels, that topContainer is returned to whenever a page is selected or
     * restoreTopContainer runs.
     */
    public int defaultTopMargin;
    public int unselectedTextColor;
    public int selectedTextColor;

    // Default tab icon drawables, reused cyclically by tab index
    public int[] tabIconResIds = {2131231110, 2131231113, 2131231163, 2131231105, 2131231179};

    public Context context;
    public Handler handler = new Handler();
    /**
     * Index of the tab that last gained focus, -1 before any tab has had focus. scrollToTabTask
     * moves the pager to this page.
     */
    public int focusedIndex = -1;
    public static final int ZERO_INDEX = 0;
    /**
     * Tag of the tab handled by the latest focus change. styleTab tints only the tab with this
     * index in the selected colour.
     */
    public int clickedIndex;
    /**
     * Page selected last, -1 until the first updateFocusedItem(0) or onPageSelected.
     * updateFocusedItem reads it to find the fragment being left, so it has to be updated only
     * after that call.
     */
    public int currentPageIndex = -1;
    /**
     * Customized tab data. onCreateView dereferences it first thing, so it must be non-null before
     * the view is created.
     */
    public HomePageInfo pageInfo;
    /**
     * Takes the background image URL and alpha for the page behind the content. It may stay null,
     * and some callers check for that.
     */
    public HomeBackgroundController backgroundController;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    /**
     * Chosen once in onCreate. Other code compares it by identity with the four instances below to
     * pick behaviour, so it must always be one of them.
     */
    public LayoutStrategy layoutStrategy;
    public LayoutStrategy verticalLayout = new VerticalLayoutStrategy(), horizontalLayout = new HorizontalLayoutStrategy(),
            portraitLayout = new PortraitLayoutStrategy(), hiddenTabsLayout = new HiddenTabsLayoutStrategy();


    /**
     * Each strategy inflates the layout, points the fragment's view fields (topContainer,
     * contentPager, tabsContainer, tabGroup, searchButton) at the inflated views, and then
     * arranges them in applyLayout. createTabLayoutParams supplies the params for each tab added
     * through addTabFragment.
     */
    public abstract class LayoutStrategy {

        public FragmentHomeContentViewBinding binding;

        public abstract RadioGroup.LayoutParams createTabLayoutParams();

        public View getRootView() {
            return binding.rootView;
        }

        /**
         * Looks up the six required views one after another and throws NullPointerException naming
         * the first one that is missing, so a broken layout fails at once. Must run before
         * applyLayout, which reads the fields assigned here.
         */
        public void bindViews(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            final View view = layoutInflater.inflate(R.layout.fragment_home_content_view, viewGroup, false);

            ExtendedHorScrollView aState = view.findViewById(R.id.hsvToolbarWrapper);
            if (aState != null) {
                ImageButton bStat = view.findViewById(R.id.ibSearch);
                if (bStat != null) {
                    RadioGroup cState = view.findViewById(R.id.rgTitle);
                    if (cState != null) {
                        RelativeLayout dState = view.findViewById(R.id.rlContainer);
                        if (dState != null) {
                            LinearLayout eState = view.findViewById(R.id.rlNavigation);
                            if (eState != null) {
                                NonSwipeableViewPager fState = view.findViewById(R.id.vpMain);
                                if (fState != null) {
                                    binding = new FragmentHomeContentViewBinding(((RelativeLayout) view), aState, bStat, cState, dState, eState, fState);
                                    // The search button is made visible only when this flag is on;
                                    // otherwise it keeps whatever visibility the layout declares.
                                    if (MainApp.showSearchButton) {
                                        binding.imageButton.setVisibility(View.VISIBLE);
                                    }
                                    topContainer = binding.relativeLayout;
                                    contentPager = binding.viewPager;
                                    // Page changes drive tab checking, background updates and the
                                    // state reports to fragments, so the listener is attached as
                                    // soon as the pager exists.
                                    contentPager.setOnPageChangeListener(pageChangeListener);
                                    tabsContainer = binding.linearLayout;
                                    tabGroup = binding.radioGroup;
                                    searchButton = binding.imageButton;
                                    // Clicks arrive in onClick, which recognises this view by
                                    // identity against searchButton.
                                    searchButton.setOnClickListener(HomeContentFragment.this);

                                    toolbarScrollView = binding.extendedHorScrollView;
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat("vpMain"));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat("rlNavigation"));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat("rlContainer"));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat("rgTitle"));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat("ibSearch"));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat("hsvToolbarWrapper"));
            }
        }

        public abstract void applyLayout();
    }

    /**
     * Stacks the tabs in a column and places the pager beside them.
     */
    public class VerticalLayoutStrategy extends LayoutStrategy{
        public VerticalLayoutStrategy(){}

        @Override
        public RadioGroup.LayoutParams createTabLayoutParams() {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so each tab gets 16 px above and below, not density-scaled
            // units.
            layoutParams.setMargins(0, 16, 0, 16);
            return layoutParams;
        }

        @Override
        public void applyLayout() {
            tabsContainer.setOrientation(LinearLayout.VERTICAL);
            tabGroup.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams ibLayoutParams = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
            ibLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(2131165986);
            searchButton.setLayoutParams(ibLayoutParams);

            RelativeLayout.LayoutParams vpLayoutParams = (RelativeLayout.LayoutParams) contentPager.getLayoutParams();
            // The layout puts the pager below the navigation. That rule is removed so the pager
            // can sit to the right of the navigation, aligned with its top.
            vpLayoutParams.removeRule(RelativeLayout.BELOW);
            vpLayoutParams.addRule(RelativeLayout.END_OF, R.id.rlNavigation);
            vpLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rlNavigation);
            contentPager.setLayoutParams(vpLayoutParams);
        }
    }

    /**
     * Lays the tabs out in a row, with the pager underneath.
     */
    public class HorizontalLayoutStrategy extends LayoutStrategy {
        public HorizontalLayoutStrategy() {
        }

        @Override
        public RadioGroup.LayoutParams createTabLayoutParams() {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(16, 0, 16, 0);
            return layoutParams;
        }

        @Override
        public void applyLayout() {
            tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
            tabGroup.setOrientation(LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams tabsLayoutParams = (RelativeLayout.LayoutParams) tabsContainer.getLayoutParams();
            // Shifts the tab row in from the left edge by a dimension resource converted to
            // pixels.
            tabsLayoutParams.leftMargin = getResources().getDimensionPixelOffset(2131165537);
            tabsContainer.setLayoutParams(tabsLayoutParams);

            RelativeLayout.LayoutParams vpLayoutParams = (RelativeLayout.LayoutParams) contentPager.getLayoutParams();
            vpLayoutParams.addRule(RelativeLayout.BELOW, R.id.rlNavigation);
            contentPager.setLayoutParams(vpLayoutParams);

        }
    }

    /**
     * Uses its own portrait layout, which has no scroll view around the tabs. toolbarScrollView is
     * never assigned here, so the focus-lock calls on it in onPageSelected and setLockFocusDown do
     * nothing in this mode.
     */
    public class PortraitLayoutStrategy extends LayoutStrategy{
        public FragmentHomeContentViewPortraitBinding portraitBinding;
        public PortraitLayoutStrategy(){}

        @Override
        public RadioGroup.LayoutParams createTabLayoutParams() {
            // Zero width with weight 1 makes every tab take an equal share of the bar's width.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.weight = 1f;
            return layoutParams;
        }

        @Override
        public void bindViews(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            final View view = layoutInflater.inflate(R.layout.fragment_home_content_view_portrait, viewGroup, false);

            ImageButton aStat = view.findViewById(R.id.ibSearch);
            if (aStat != null) {
                RadioGroup bStat = view.findViewById(R.id.rgTitle);
                if (bStat != null) {
                    RelativeLayout cState = view.findViewById(R.id.rlContainer);
                    if (cState != null) {
                        LinearLayout dState = view.findViewById(R.id.rlNavigation);
                        if (dState != null) {
                            NonSwipeableViewPager eState = view.findViewById(R.id.vpMain);
                            if (eState != null) {
                                // Kept in a binding of its own type, which is why getRootView is
                                // overridden to read the root from it and not from the inherited
                                // binding.
                                portraitBinding = new FragmentHomeContentViewPortraitBinding(
                                        ((RelativeLayout) view), aStat, bStat, cState, dState, eState
                                );
                                topContainer = cState;
                                contentPager = eState;
                                contentPager.setOnPageChangeListener(pageChangeListener);
                                tabsContainer = dState;
                                tabGroup = bStat;
                                searchButton = aStat;
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat("vpMain"));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat("rlNavigation"));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat("rlContainer"));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat("rgTitle"));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat("ibSearch"));
            }
        }

        @Override
        public View getRootView() {
            return portraitBinding.rootLayout;
        }

        @Override
        public void applyLayout() {
            // Turns the navigation into a full-width bar pinned to the bottom, with the pager
            // placed above it instead of below.
            searchButton.setVisibility(View.GONE);
            tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
            tabGroup.setOrientation(LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams tabsLayoutParams = (RelativeLayout.LayoutParams) tabsContainer.getLayoutParams();
            tabsLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            tabsLayoutParams.height = getResources().getDimensionPixelOffset(2131165815);
            tabsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabsContainer.setLayoutParams(tabsLayoutParams);

            RelativeLayout.LayoutParams vpLayoutParams = (RelativeLayout.LayoutParams) contentPager.getLayoutParams();
            vpLayoutParams.removeRule(RelativeLayout.BELOW);
            vpLayoutParams.addRule(RelativeLayout.ABOVE, R.id.rlNavigation);
            contentPager.setLayoutParams(vpLayoutParams);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the configured navigation colour must be a valid colour string.
            tabsContainer.setBackgroundColor(Color.parseColor(MainApp.navigationBackgroundColor));

        }
    }

    /**
     * Binds the same views as the base strategy but hides the whole navigation container. Tabs are
     * still created and still drive the pager through focus, but tabKeyListener never reacts in
     * this mode.
     */
    public class HiddenTabsLayoutStrategy extends LayoutStrategy{
        public HiddenTabsLayoutStrategy(){}

        @Override
        public RadioGroup.LayoutParams createTabLayoutParams() {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(0, 16, 0, 16);
            return layoutParams;
        }

        @Override
        public void applyLayout() {
            tabsContainer.setVisibility(View.GONE);
            boolean focusOnSearch = MainApp.focusOnSearch;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later icon loads, resource lookups and intents issued after the view exists.
        context = getContext();
        defaultTopMargin = getResources().getDimensionPixelOffset(2131165634);

        selectedTextColor = Color.parseColor(MainApp.tabSelectedColor);
        // On a customized home the unselected colour is overwritten on MainApp itself before
        // parsing, so any other reader of MainApp.tabUnselectedColor sees the same value.
        MainApp.tabUnselectedColor = MainApp.isCustomizedHome() ? "#b2b7be" : MainApp.tabUnselectedColor;
        unselectedTextColor = Color.parseColor(MainApp.tabUnselectedColor);

        // Style 1 gives horizontal tabs, 2 vertical tabs and 3 hidden tabs; any other value,
        // including 0, falls back to the portrait layout.
        layoutStrategy =
                (MainApp.homeLayoutStyle == 1) ? horizontalLayout :
                (MainApp.homeLayoutStyle == 2) ? verticalLayout :
                (MainApp.homeLayoutStyle == 3) ? hiddenTabsLayout :
                portraitLayout;

    }

    /**
     * Binds and arranges the views through the strategy, builds tabs and fragments in matching
     * order, attaches the adapter, then sets the initial focus, the background and the state of
     * page 0. It returns early, before any focus or background work, when no page was created.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // applyLayout reads fields that bindViews assigns, so this order is required.
        layoutStrategy.bindViews(inflater, container);
        layoutStrategy.applyLayout();
        fragments = new ArrayList<>();

        // The customized branch needs both a positive customized tab count and customized-home
        // mode; otherwise the pageItems branch runs even when customized tabs exist.
        if (pageInfo.getCustomizedTabCount() > 0 && MainApp.isCustomizedHome()) {
            RelativeLayout.LayoutParams params = contentPager.getLayoutParams() instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) contentPager.getLayoutParams()
                    : null;
            if (params != null) {
                // In customized mode the pager starts flush with the top of its container.
                params.topMargin = 0;
                contentPager.setLayoutParams(params);
            }
            HomePageInfo info = pageInfo;
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            // When the data reports too few pages, no tabs or fragments are added, the pager gets
            // an empty adapter, and the early return below is taken.
            if (info != null && !info.hasNoEnoughMultiTabPageData()) {
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                List<HomeTabItemInfo> tabItems = info.getTabItemList();
                // tab ids and tags follow the position of the tab, which matches its fragment's index
                int tabIndex = 0;
                // Profile, shopping and FM keys get their special fragments whether or not page
                // items exist; any other key without items is skipped without advancing tabIndex.
                // For keys [Profile, Other-with-no-items, Shopping], Profile becomes tab 0 and
                // Shopping tab 1.
                for (HomeTabItemInfo itemInfo : tabItems) {
                    List<HomePageItemInfo> pageItemList = info.getPageItemListBy(itemInfo.getAssociateKey());
                    BaseHomeStructuredFragment homeStructuredFragment;
                    if ("MenuListProfile".equals(itemInfo.getAssociateKey())) {
                        homeStructuredFragment = new UserInfoFragment();
                    } else if ("MenuListShopping".equals(itemInfo.getAssociateKey())) {
                        // the shop loads its products from the server page by page
                        ShoppingFragment shop = new ShoppingFragment();
                        shop.items = new ArrayList<>();
                        homeStructuredFragment = shop;
                    } else if ("MenuListFM".equals(itemInfo.getAssociateKey())) {
                        homeStructuredFragment = new FMCheckedBroadcastFragment();
                    } else if (pageItemList == null) {
                        continue;
                    } else {
                        HomeItemFragmentCluster fragment = new HomeItemFragmentCluster();
                        fragment.pageItems = pageItemList;
                        homeStructuredFragment = fragment;
                    }
                    fragments.add(homeStructuredFragment);
                    String tabTitle = itemInfo.getTitle();
                    String iconUrl = itemInfo.getImgUrl();
                    // Unlike addTabFragment, this branch always loads an icon and always uses
                    // equal-weight params, whatever the strategy.
                    RadioButton tab = (RadioButton) layoutInflater.inflate(2131493038, null);
                    tab.setText(tabTitle);
                    tab.setTextColor(unselectedTextColor);
                    // The id lets tabGroup.check and getChildAt address the tab by position; the
                    // tag is what the focus and key listeners read back as the fragment index.
                    tab.setId(tabIndex);
                    tab.setTag(Integer.valueOf(tabIndex));
                    tab.setOnFocusChangeListener(tabFocusListener);
                    tab.setOnKeyListener(tabKeyListener);
                    loadTabIcon(iconUrl, tab, tabIndex);
                    RadioGroup.LayoutParams tabParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabParams.weight = 1f;
                    tabGroup.addView(tab, tabParams);
                    tabIndex++;
                }
            }
        } else {
            // One tab per element of pageItems, with index i given to both the tab and the
            // fragment.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (int i = 0; i < pageItems.size(); i++) {
                HomePageItemInfo item = pageItems.get(i);
                addTabFragment(layoutInflater, i, item, null);
            }
            //always add app list tab at bottom, when show app tab is true
            if (MainApp.showAppTab) {
                // This local shadows the pageInfo field. Integer.MAX_VALUE becomes the categoryId
                // argument of the app tab.
                HomePageItemInfo pageInfo = new HomePageItemInfo();
                pageInfo.setPageId(Integer.MAX_VALUE);
                pageInfo.setPageName(getString(2131821097));
                // get installed apps
                List<AppBean> apps = AppUtils.getInstalledApps(context);
                ArrayList<GridItem> infos = new ArrayList<>();
                for (AppBean app : apps) {
                    if (app != null) {
                        if (!DisplayUtil.getAppPackageName().equals(app.getPackageName()))//don't show itself
                        {
                            AppItemInfo item = new AppItemInfo(app);
                            // A fresh random id is drawn for each app every time the view is
                            // built.
                            item.setInfoId(UUID.randomUUID().hashCode());
                            item.setViewType(999);
                            item.setCellCountWidth(20);
                            item.setCellCountHeight(22);
                            // Each app cell carries a launch operation built from its package
                            // name.
                            item.setOperation("ott://launchApp/" + app.getPackageName());
                            infos.add(item);
                        }
                    }
                }
                pageInfo.setItemList(infos);
                // Using pageItems.size() as the index keeps the app tab last, at the same position
                // as its fragment.
                addTabFragment(getLayoutInflater(), pageItems.size(), pageInfo, new AppItemFragment());
            }
        }
        // The adapter gets the same list, so pager positions equal the fragments indices.
        HomeFragmentPagerAdapter statePagerAdapter = new HomeFragmentPagerAdapter(getFragmentManager(), fragments);
        contentPager.setAdapter(statePagerAdapter);
        if (fragments == null || fragments.size() == 0) {
            return layoutStrategy.getRootView();
        }
        // Portrait moves focus straight into the content of the current page. The other strategies
        // check tab 0, which works because tab ids equal their positions, and focus the tab group.
        if (layoutStrategy == portraitLayout) {
            Fragment frag = fragments.get(contentPager.getCurrentItem());
            BaseHomeStructuredFragment fragment = frag instanceof BaseHomeStructuredFragment ? (BaseHomeStructuredFragment) frag : null;
            if (fragment != null)
                fragment.requestFocusOnChild();
        } else {
            if (tabGroup.getChildCount() > 0) {
                tabGroup.check(ZERO_INDEX);
                tabGroup.requestFocus();
            }
        }
        // Style 3 prefers the hotel configuration's home background when a controller and a
        // non-empty URL are available; otherwise the background comes from page 0.
        if (MainApp.homeLayoutStyle == 3) {
            HotelConfigInfo hotelConfigInfo = MainApp.instance.hotelConfig;
            if (backgroundController != null && hotelConfigInfo != null && !TextUtils.isEmpty(hotelConfigInfo.getHomeBackgroundUrl())) {
                backgroundController.setBackgroundUrl(hotelConfigInfo.getHomeBackgroundUrl());
            } else {
                applyPageBackground(0);
            }
        } else {
            applyPageBackground(0);
        }
        // currentPageIndex is still -1 here, so no page is reported as left; page 0 gets state 2
        // and currentPageIndex becomes 0.
        updateFocusedItem(0);
        return layoutStrategy.getRootView();
    }


    /**
     * Sets the background to the title of the page's fragment when that fragment implements
     * NamedItem. Customized home, an empty list, an out-of-range index, a fragment that is not a
     * NamedItem or an empty title all leave the current background unchanged.
     */
    public final void applyPageBackground(int pageIndex) {
        if (MainApp.isCustomizedHome())
            return;

        if (fragments == null || fragments.size() == 0) {
            return;
        }
        Fragment pageFragment = (pageIndex >= 0 && pageIndex < fragments.size()) ? fragments.get(pageIndex) : null;
        if (!(pageFragment instanceof NamedItem))
            return;
        String imageUrl = ((NamedItem) pageFragment).getTitle();
        if (TextUtils.isEmpty(imageUrl))
            return;
        if (backgroundController != null) {
            backgroundController.setBackgroundUrl(imageUrl);
        }

    }

    /**
     * Returns false, so the caller handles back itself, when there are no pages, the current page
     * is not an item fragment, or its list already shows the first item. Otherwise it posts a
     * scroll to the top and consumes the key, so a second back press then leaves.
     */
    @Override
    public boolean onBackPressed() {
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        Fragment currentFrag = fragments.get(contentPager.getCurrentItem());
        BaseHomeItemFragment fragment = currentFrag instanceof BaseHomeItemFragment ? (BaseHomeItemFragment) currentFrag : null;
        if (fragment == null) {
            return false;
        }
        boolean alreadyAtTop = fragment.recyclerView.getFirstVisiblePosition() == 0;
        if (alreadyAtTop) {
            return false;
        } else {
            focusRequested = true;
            fragment.recyclerView.post(new ScrollToTopRunnable(fragment));
            return true;
        }
    }


    /**
     * Returns null for any index outside the list, including -1, and for pages that are not item
     * fragments. updateFocusedItem relies on this during the first call, when currentPageIndex is
     * -1.
     */
    public final BaseHomeItemFragment getItemFragmentAt(int index) {
        if (fragments == null || fragments.isEmpty() || index < 0 || index >= fragments.size()
                || !(fragments.get(index) instanceof BaseHomeItemFragment)) {
            return null;
        }
        return (BaseHomeItemFragment) fragments.get(index);
    }

    /**
     * Appends one page and its tab. Callers must pass tabIndex equal to the fragment's position in
     * fragments, because that value becomes the tab's id and tag. A null itemFragment gets a plain
     * HomeItemFragment; the app tab passes an AppItemFragment.
     */
    public final void addTabFragment(LayoutInflater layoutInflater, int tabIndex, HomePageItemInfo pageItem, BaseHomeItemFragment itemFragment) {
        if (itemFragment == null)
            itemFragment = new HomeItemFragment();
        itemFragment.items = pageItem.getItemList();
        // The category field receives the page's background URL.
        itemFragment.category = pageItem.getBackgroundUrl();
        Bundle args = new Bundle();
        // The page id is passed to the fragment as a string argument named categoryId.
        args.putString("categoryId", String.valueOf(pageItem.getPageId()));
        itemFragment.setArguments(args);
        fragments.add(itemFragment);
        String title = pageItem.getPageName();
        RadioButton tab = (RadioButton) layoutInflater.inflate(2131493038, null);
        tab.setText(title);
        tab.setId(tabIndex);
        tab.setTag(tabIndex);
        tab.setOnFocusChangeListener(tabFocusListener);
        tab.setOnKeyListener(tabKeyListener);

        // Only the portrait layout shows tab icons in this branch.
        if (layoutStrategy == portraitLayout)
            loadTabIcon(pageItem.getItemImgUrl(), tab, tabIndex);
        RadioGroup.LayoutParams tabParams = layoutStrategy.createTabLayoutParams();
        tabGroup.addView(tab, tabParams);

        // Gives the fragment a way back to its tab and to this host.
        itemFragment.tabButton = tab;
        itemFragment.host = this;
    }

    /**
     * Clears the tab background, then sets an icon. An empty URL uses the default icon at once;
     * otherwise the bitmap loads on MainApp.executor and IconLoadCallback sets the icon later, so
     * the tab may show no icon for a moment.
     */
    public final void loadTabIcon(String imageUrl, RadioButton button, int index) {
         button.setBackground(null);
         if (TextUtils.isEmpty(imageUrl)) {
             applyDefaultTabIcon(index, button);
             return;
         }
         // The icon size is a dimension resource converted to pixels.
         int iconSize = getResources().getDimensionPixelOffset(2131165525);
         BitmapLoadCallback iconLoadCallback = new IconLoadCallback(index, button, iconSize);
         new BitmapLoadTask(context, imageUrl, iconLoadCallback).executeOnExecutor(MainApp.executor);
    }
    /**
     * Picks a built-in icon from tabIconResIds by tab index, repeating every five tabs. Index 3
     * uses the fourth entry; index 7 uses 7 % 5 = 2, the third entry.
     */
    public final void applyDefaultTabIcon(int tabIndex, RadioButton tabRadioButton) {
        Context ctx = this.context;
        tabRadioButton.setBackground(null);
        if (tabIndex >= 5) {
            int resId = tabIconResIds[(tabIndex % 5)];
            DrawableUtils.setRadioButtonIcon(ctx, resId, tabRadioButton, 2131165525, unselectedTextColor);
            return;
        }
        DrawableUtils.setRadioButtonIcon(ctx, tabIconResIds[tabIndex], tabRadioButton, 2131165525, unselectedTextColor);
    }

    /**
     * Only key-down of D-pad right in the vertical layout, or D-pad down in the horizontal layout,
     * moves focus from a tab into its page. Every other key returns false and falls through to
     * normal focus search; the portrait and hidden layouts never intercept.
     */
    public final View.OnKeyListener tabKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (layoutStrategy == verticalLayout && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    ||
                    layoutStrategy == horizontalLayout && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && event.getAction() == KeyEvent.ACTION_DOWN ) {
                return dispatchKeyToItem(v);
            }
            return false;
        }
    };

    /**
     * The tab's tag is the index of its fragment. Returns true even when that page is not an item
     * fragment, so the key is consumed with no focus change.
     */
    public boolean dispatchKeyToItem(View v) {
        if(fragments == null || fragments.size() == 0)
            return false;
        int index = (Integer)v.getTag();
        Fragment fragment = fragments.get(index);
        BaseHomeItemFragment frag = fragment instanceof BaseHomeItemFragment ? (BaseHomeItemFragment)fragment : null;
        if(frag != null)
            frag.requestFocusOnChild();
        return true;
    }

    /**
     * Reports state 1 to the page being left and state 2 to the page being entered. When both
     * indices are the same, the fragment gets 1 and then 2.
     */
    public final void updateFocusedItem(int pageIndex) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        BaseHomeItemFragment outgoingFragment = getItemFragmentAt(currentPageIndex);
        if (outgoingFragment != null) {
            outgoingFragment.reportState(1);
        }
        BaseHomeItemFragment activeFragment = getItemFragmentAt(pageIndex);
        if (activeFragment != null) {
            activeFragment.reportState(2);
        }
        // Sets currentPageIndex only on the initial call for page 0; onPageSelected assigns it for
        // every later change.
        if (currentPageIndex == -1 && pageIndex == ZERO_INDEX) {
            currentPageIndex = ZERO_INDEX;
        }
    }

    /**
     * A focus change is ignored while the previously focused page's list is still scrolling
     * (scroll state not 0), so the pager does not switch in the middle of a scroll. Gaining focus
     * restyles the old and new tabs and schedules a pager move. Losing focus on the checked tab
     * keeps it bold in the selected colour, so the current tab stays marked.
     */
    public final View.OnFocusChangeListener tabFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            if (focusedIndex >= 0 && focusedIndex < fragments.size()) {
                Fragment currentFrag = fragments.get(focusedIndex);
                BaseHomeItemFragment prevItemFrag = currentFrag instanceof BaseHomeItemFragment ? (BaseHomeItemFragment)currentFrag : null;
                if (prevItemFrag != null) {
                    RecyclerView itemRecyclerView = prevItemFrag.recyclerView;
                    boolean isScrolling = false;
                    if (itemRecyclerView != null) {
                        int scrollState = itemRecyclerView.getScrollState();
                        isScrolling = scrollState != 0;
                    }
                    if (isScrolling) {
                        Log.e(TAG, "Ignored Focus Changed Because Of HomeItemFragment Is Scrolling");
                        return;
                    }
                }
            }
            // Reads the tab at the previous focusedIndex, before the update below.
            RadioButton radioButton = (RadioButton) tabGroup.getChildAt(focusedIndex);
            if (hasFocus || !radioButton.isChecked()) {

                clickedIndex = (Integer) v.getTag();
                // clickedIndex already names the new tab, so styling the old tab paints it
                // unselected and styling the new one paints it selected.
                styleTab(focusedIndex);
                focusedIndex = clickedIndex;
                styleTab(focusedIndex);
                // Cancelling the pending task first means quick focus moves across several tabs
                // switch the page only once, 100 ms after the last move.
                handler.removeCallbacks(scrollToTabTask);
                handler.postDelayed(scrollToTabTask, 100);
            } else {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                radioButton.setTextColor(selectedTextColor);
            }
        }
    };

    /**
     * Smoothly moves the pager to the focused tab's page; skips the move when focusedIndex is
     * outside the fragments list.
     */
    public Runnable scrollToTabTask = new Runnable() {
        @Override
        public void run() {
            if (fragments == null || focusedIndex < 0 || focusedIndex >= fragments.size()) {
                return;
            }
            contentPager.setCurrentItem(focusedIndex, true);
        }
    };

    /**
     * Resets the tab to normal weight and the unselected colour, then tints each non-null compound
     * drawable and the text: selected colour when tabIndex equals clickedIndex, unselected
     * otherwise. A tab without any drawable keeps the unselected text colour even when it is the
     * clicked tab.
     */
    public void styleTab(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= tabGroup.getChildCount())
            return;

        RadioButton tab = (RadioButton) tabGroup.getChildAt(tabIndex);
        tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab.setTextColor(unselectedTextColor);
        Drawable[] drawables = tab.getCompoundDrawables();
        // TextView.getCompoundDrawables returns four entries (left, top, right, bottom), which the
        // call below indexes directly.
        if(drawables.length < 4)
            return;

        for (int i = 0; i < drawables.length; i++){
            if(drawables[i] != null) {

                if (tabIndex == clickedIndex) {
                    drawables[i].setColorFilter(selectedTextColor, PorterDuff.Mode.SRC_IN);
                    tab.setTextColor(selectedTextColor);
                } else {
                    drawables[i].setColorFilter(unselectedTextColor, PorterDuff.Mode.SRC_IN);
                    tab.setTextColor(unselectedTextColor);
                }
            }
        }
        // Setting the drawables again makes the tinted icons take effect on the tab.
        tab.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            MainApp.trackEvent("top_page_move");
            // Integer.MIN_VALUE stays as a marker that no tab exists at this position, for example
            // when the pager has more pages than tabs.
            int currentFocusedId = Integer.MIN_VALUE;
            if (position < tabGroup.getChildCount()) {
                View child = tabGroup.getChildAt(position);
                RadioButton radioButton = (child instanceof RadioButton) ? (RadioButton)child : null;
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    currentFocusedId = radioButton.getId();
                }
            }
            // The layout params are cast to FrameLayout params, so topContainer's parent must be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)topContainer.getLayoutParams();
            if (layoutParams.topMargin != defaultTopMargin) {
                backgroundController.setBackgroundAlpha(1.0f);
                layoutParams.topMargin = defaultTopMargin;
                topContainer.setLayoutParams(layoutParams);
            }
            applyPageBackground(position);
            if (fragments != null && fragments.size() != 0) {
                Fragment hostFragment = (position >= 0 && position < fragments.size()) ? fragments.get(position) : null;
                if (hostFragment != null) {
                    boolean isUserInfoPage = hostFragment instanceof UserInfoFragment;
                    backgroundController.setBackgroundAlpha(isUserInfoPage ? 0.0f : 1.0f);
                    if (!isUserInfoPage)
                        restoreTopContainer();
                }
            }
            updateFocusedItem(position);
            // Assigned after updateFocusedItem so that call still sees the previous page as the
            // one being left.
            currentPageIndex = position;
            HorizontalScrollView sv = toolbarScrollView;
            ExtendedHorScrollView extendedHorScrollView = (sv instanceof ExtendedHorScrollView) ? (ExtendedHorScrollView)sv : null;
            if (currentFocusedId == Integer.MIN_VALUE || extendedHorScrollView == null) {
                return;
            }
            // Pressing down from the toolbar is steered to the id of the tab just checked.
            extendedHorScrollView.setLockedFocusDownId(currentFocusedId);
        }

        @Override
        public void onPageScrollStateChanged(int status) {

        }
    };

    /**
     * Locks downward focus in the toolbar only for pages 1 and 2; any other index, such as 0 or 3,
     * unlocks it. Does nothing when no ExtendedHorScrollView is bound.
     */
    public final void setLockFocusDown(int pageIndex) {
        ExtendedHorScrollView hostView;
        if (toolbarScrollView instanceof ExtendedHorScrollView) {
            hostView = (ExtendedHorScrollView) toolbarScrollView;
        } else {
            hostView = null;
        }
        if (hostView == null) {
            return;
        }
        boolean isTabBarFocused = pageIndex == 1 || pageIndex == 2;
        hostView.setLockFocusDownView(isTabBarFocused);
    }

    @Override
    public void onClick(View v) {
    	// Three cases: a view with the first id whose tag is a TextAdItem with a target opens that
    	// target as a VIEW intent; the search button opens SearchActivity; a view with the second
    	// id opens the settings screen.
    	int viewId = v.getId();
        if (viewId == 2131297919) {
            TextAdItem textAdItem = v.getTag() instanceof TextAdItem ? (TextAdItem)v.getTag() : null;
            if (textAdItem != null && !TextUtils.isEmpty(textAdItem.getTarget())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(textAdItem.getTarget()));
                // Any failure to start the activity, such as no app handling the URI, is
                // swallowed, so the click does nothing instead of crashing.
                try {
                    startActivity(intent);
                } catch (Exception unused) {
                }
            }

        } else if (v == searchButton) {
            SearchActivity.start(getActivity());
        } else if (2131296793 == viewId) {
            Intent intent = new Intent();
            intent.setClass(context, SettingFragmentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Brings the background and, in the horizontal layout, the tab bar back to full opacity, and
     * puts topContainer at its default top margin. The margin is written only when it differs,
     * which avoids a needless layout pass.
     */
    public void restoreTopContainer() {
        if (backgroundController != null) {
            backgroundController.setBackgroundAlpha(1.0f);
        }
        if (layoutStrategy == horizontalLayout) {
            tabsContainer.setAlpha(1.0f);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topContainer.getLayoutParams();
        int defaultMargin = defaultTopMargin;
        if (layoutParams.topMargin != defaultMargin) {
            layoutParams.topMargin = defaultMargin;
            topContainer.setLayoutParams(layoutParams);
        }

    }

    /**
     * Gives the focus to the tab of the current page.
     */
    public void requestTabFocus() {
        // The current pager position doubles as the tab's child position, since both follow the
        // same index. Does nothing when the tab group or the tab at that position is missing.
        View tab = tabGroup == null ? null : tabGroup.getChildAt(contentPager.getCurrentItem());
        if (tab != null) {
            tab.requestFocus();
        }
    }

}
