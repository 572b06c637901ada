/*
 * Shared base for home grid tabs: a subclass supplies the content view, and this class sets its
 * TwoWayView to a vertical spannable layout with spacing, click, long-click and press handling,
 * and a HomeRecyclerViewAdapter over items. Requests that arrive before the view exists (a
 * refresh, or a scroll to an operation) are kept in pending fields and replayed by onCreateView
 * through posted tasks. Clicks pass through handleItemAction and openItem, which resolves an
 * ActionRouter for the item's action string and gives it the item data; clickEnabled gates that
 * path. Pause and resume are forwarded to the adapter as states 1 and 2.
 */
package android.media.ViviTV.fragmens;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.HomeRecyclerViewAdapter;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.AppItemInfo;
import android.media.ViviTV.model.HomeItemInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.List;
import java.util.Locale;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.interfaces.ISearchFocusListener;
import org.lucasr.twowayview.widget.SpacingItemDecorationGeneral;
import org.lucasr.twowayview.widget.SpannableGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.ActionRouter;
import unnamed.AdapterInitTask;
import unnamed.AppEntryHelper;
import unnamed.AppItemListener;
import unnamed.ChildAttachListener;
import unnamed.ClearFieldRunnable;
import unnamed.DeferredIndexRunnable;
import unnamed.ExtrasHolder;
import unnamed.FocusRequestRunnable;
import unnamed.GridItem;
import unnamed.HomeItemClickBridge;
import unnamed.HomeItemClickListener;
import unnamed.HomeItemLongClickListener;
import unnamed.HomeScrollListener;
import unnamed.InitTask;
import unnamed.NamedItem;
import unnamed.PressFeedbackObserver;
import unnamed.RefreshTask;
import unnamed.RouterHolder;
import unnamed.TagData;
import unnamed.UninstallAppRunnable;

/**
 * Base for home grid tabs. The subclass layout must contain mainTwoWayViewHomeItemFragment, and items
 * must be set before onCreateView to get an adapter.
 */
public abstract class BaseHomeItemFragment extends BaseHomeStructuredFragment implements ISearchFocusListener, NamedItem {
    public static final int defaultMode;
    /**
     * Host asked to focus its tab row when upward focus search fails; onFocusUpSearchFailed casts
     * it to HomeContentFragment, so it must be one.
     */
    public HomeContentCallback host;
    public RadioButton tabButton;
    /**
     * Also searched by scrollToOperation, which returns false while this is null.
     */
    public List<GridItem> items;
    public TwoWayView recyclerView;
    public View emptyView;
    public String category;
    /**
     * Set by requestRefresh when no adapter is attached, and cleared by onCreateView when it posts
     * the deferred refresh; pendingState keeps the state passed at that time.
     */
    public boolean pendingRefresh = false;
    public boolean pendingState = false;
    /**
     * Operation prefix saved by scrollToOperation while the view is missing; onCreateView posts a
     * task when it is non-empty.
     */
    public String pendingOperation = null;
    public String categoryId = "";
    /**
     * While false, handleItemAction returns false at once; openItem and the non-app path of
     * handleItemAction set it back to true.
     */
    public boolean clickEnabled = true;

    static {
        defaultMode = 0;
    }

    public interface HomeContentCallback {
    }

    /**
     * Hook called by openItem just before the router receives the item; empty by default.
     */
    public void onItemOpened(HomeItemInfo homeItemInfo) {
    }

    /**
     * Returns false for every item unless a subclass overrides it.
     */
    public boolean canSelectItem(HomeItemInfo item) {
        return false;
    }

    public abstract void bindAdapter(BaseSpannableRecyclerViewAdapter adapter);

    /**
     * Returning null here makes onCreateView return null with no grid setup at all.
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Focuses the first focusable attached child, scanning in child order; does nothing when the
     * view is missing or has no children.
     */
    @Override
    public void requestFocusOnChild() {
        TwoWayView twoWayView = this.recyclerView;
        if (twoWayView != null && twoWayView.getChildCount() != 0) {
            for (int i2 = 0; i2 < this.recyclerView.getChildCount(); i2++) {
                View childAt = this.recyclerView.getChildAt(i2);
                if (childAt.isFocusable()) {
                    childAt.requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Returns false when clicks are disabled, true when an app entry menu is shown, true after
     * scheduling an uninstall for an app tile, and otherwise false after re-enabling clicks.
     */
    public static boolean handleItemAction(BaseHomeItemFragment fragment, HomeItemInfo info, View clickedView) {
        if (!fragment.clickEnabled) {
            return false;
        }
        if (AppEntryHelper.showAppEntryMenu(fragment.getActivity(), clickedView, info)) {
            return true;
        }
        AppBean appBean = info instanceof AppItemInfo ? ((AppItemInfo) info).getAppBean() : null;
        if (appBean != null) {
            String.format(Locale.CHINA, fragment.getString(R.string.app_uninstall_msg), appBean.getName()).toString();
            Context context = fragment.getActivity();
            context.getText(R.string.app_uninstall_title);
            context.getText(R.string.ok);
            context.getText(R.string.cancel);
            // The uninstall runs 50 ms later on the grid's message queue rather than inside the
            // click callback.
            fragment.recyclerView.postDelayed(new UninstallAppRunnable(fragment, appBean), 50L);
            return true;
        } else {
            fragment.clickEnabled = true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View clickedView = createContentView(inflater, container, savedInstanceState);
        if (clickedView == null) {
            return clickedView;
        }
        TwoWayView twoWayView = (TwoWayView) clickedView.findViewById(R.id.mainTwoWayViewHomeItemFragment);
        this.recyclerView = twoWayView;
        twoWayView.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        this.recyclerView.setHasFixedSize(true);
        // The same home_item_spacing size is used for both spacing arguments.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.home_item_spacing);
        this.recyclerView.addItemDecoration(new SpacingItemDecorationGeneral(dimensionPixelSize, dimensionPixelSize));
        this.recyclerView.setFocusedChildBringFront(true);
        // categoryId stays an empty string without arguments; with arguments that lack the key,
        // getString returns null and replaces it.
        if (getArguments() != null) {
            this.categoryId = getArguments().getString("categoryId");
        }
        this.recyclerView.setOnScrollListener(new HomeScrollListener(this));
        // One ItemClickSupport carries the click, long-click and press-down listeners, each bound
        // back to this fragment.
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(this.recyclerView);
        itemClickSupport.setOnItemClickListener(new HomeItemClickListener(this));
        itemClickSupport.setOnItemLongClickListener(new HomeItemLongClickListener(this));
        itemClickSupport.setOnItemDownListener(new PressFeedbackObserver(this));
        this.recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));
        List<GridItem> list = this.items;
        // Without items no adapter is created, so requestRefresh later defers to the pending flag
        // and reportState returns early.
        if (list != null) {
            HomeRecyclerViewAdapter homeRecyclerViewAdapter = new HomeRecyclerViewAdapter(getActivity(), this.recyclerView, list);
            // liteMode forces effectMode 0 on the adapter before it is attached.
            if (MainApp.liteMode) {
                homeRecyclerViewAdapter.effectMode = 0;
            }
            this.recyclerView.setAdapter(homeRecyclerViewAdapter);
            homeRecyclerViewAdapter.itemClickBridge = new HomeItemClickBridge(this);
            homeRecyclerViewAdapter.loadMoreListener = new AdapterInitTask(this);
        }
        // Only a SpannableGridLayoutManager gets this fragment as search-focus listener, letting
        // it call onFocusUpSearchFailed.
        SpannableGridLayoutManager spannableGridLayoutManager = this.recyclerView.getLayoutManager() instanceof SpannableGridLayoutManager ? (SpannableGridLayoutManager) this.recyclerView.getLayoutManager() : null;
        if (spannableGridLayoutManager != null) {
            spannableGridLayoutManager.setSearchFocusListener(this);
        }
        // run a refresh that was requested before the view existed
        if (this.recyclerView != null && this.pendingRefresh) {
            this.pendingRefresh = false;
            // Clearing the flag before posting keeps a later onCreateView from posting the same
            // refresh again.
            this.recyclerView.post(new InitTask(this));
        }
        if (this.recyclerView != null && !TextUtils.isEmpty(this.pendingOperation)) {
            this.recyclerView.post(new ClearFieldRunnable(this));
        }
        return clickedView;
    }

    /**
     * With a HomeRecyclerViewAdapter attached, the refresh is posted to the view's queue; with no
     * view or no adapter it is deferred to onCreateView. An attached adapter of another type makes
     * the call do nothing.
     */
    public void requestRefresh(boolean state) {
        TwoWayView twoWayView = this.recyclerView;
        if (twoWayView != null && twoWayView.getAdapter() != null) {
            HomeRecyclerViewAdapter homeRecyclerViewAdapter = this.recyclerView.getAdapter() instanceof HomeRecyclerViewAdapter ? (HomeRecyclerViewAdapter) this.recyclerView.getAdapter() : null;
            if (homeRecyclerViewAdapter == null) {
                return;
            }
            this.recyclerView.post(new RefreshTask(homeRecyclerViewAdapter, state));
            return;
        }
        this.pendingRefresh = true;
        this.pendingState = state;
    }

    /**
     * Posts the state only when the adapter implements AppItemListener; without a view or such an
     * adapter nothing happens.
     */
    public final void reportState(int state) {
        if (this.recyclerView == null) {
            return;
        }
        AppItemListener appItemListener = this.recyclerView.getAdapter() instanceof AppItemListener ? (AppItemListener) this.recyclerView.getAdapter() : null;
        if (appItemListener == null) {
            return;
        }
        this.recyclerView.post(new DeferredIndexRunnable(appItemListener, state));
    }

    /**
     * Returns true only when the first item whose operation starts with the prefix is on screen,
     * after scheduling focus on it. With no view yet the prefix is saved and false returned; with
     * no match position stays -1, below any visible position, so false is returned.
     */
    public boolean scrollToOperation(String operation) {
        if (operation == null || this.items == null) {
            return false;
        }
        if (this.recyclerView == null) {
            this.pendingOperation = operation;
            return false;
        }
        boolean z = true;
        int position = -1;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            HomeItemInfo homeItemInfo = this.items.get(i2) instanceof HomeItemInfo ? (HomeItemInfo) this.items.get(i2) : null;
            if (homeItemInfo != null && homeItemInfo.getOperation().startsWith(operation)) {
                position = i2;
                break;
            }
        }
        // Example: first visible 4, last visible 9 and a match at 6 pass this check, giving child
        // index 2 below.
        if (position < this.recyclerView.getFirstVisiblePosition() || position > this.recyclerView.getLastVisiblePosition()) {
            z = false;
        }
        if (!z) {
            return false;
        }
        try {
            // Children are indexed from the first visible position, so the adapter position is
            // shifted by it.
            View childAt = this.recyclerView.getChildAt(position - this.recyclerView.getFirstVisiblePosition());
            // Focus is requested 1000 ms later; an exception while doing this is printed and
            // reported as false.
            this.recyclerView.postDelayed(new FocusRequestRunnable(childAt), 1000L);
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    @Override
    public String getTitle() {
        return this.category;
    }

    /**
     * item is the action string, info the data passed to the router, and viewHolder may add extra
     * parameters.
     */
    public final void openItem(String item, View view, HomeItemInfo info, RecyclerView.ViewHolder viewHolder) {
        Object tag;
        // fall back to the action stored on the view when none was passed
        if ((TextUtils.isEmpty(item) || item.contains("null")) && view != null && (tag = view.getTag(R.id.alphabet)) instanceof TagData) {
            item = ((TagData) tag).getTagValue();
        }
        FragmentActivity activity = getActivity();
        // RouterHolder.instance is created lazily with the current activity and then reused.
        if (RouterHolder.instance == null) {
            RouterHolder.instance = new RouterHolder(activity);
        }
        ActionRouter routerForAction2d = RouterHolder.instance.routerFor(item);

        // View type 20 ignores the action string and routes to the VideoWindow action with an
        // empty title.
        if (20 == info.getViewType()) {
            item = "ott://VideoWindow?title=";
            FragmentActivity activity1 = getActivity();
            if (RouterHolder.instance == null) {
                RouterHolder.instance = new RouterHolder(activity1);
            }
            routerForAction2d = RouterHolder.instance.routerFor("ott://VideoWindow?title=");
        }

        // With no router for the action, clicks are re-enabled and nothing opens.
        if (routerForAction2d == null) {
            clickEnabled = true;
            return;
        }

        // Every extra from an ExtrasHolder view holder is copied into the router's parameters
        // before the URL is handled.
        if (viewHolder instanceof ExtrasHolder) {
            ExtrasHolder extrasHolder = (ExtrasHolder) viewHolder;
            if (extrasHolder.getExtras() != null && extrasHolder.getExtras().size() > 0) {
                for (String str : extrasHolder.getExtras().keySet()) {
                    routerForAction2d.putParam(str, extrasHolder.getExtras().get(str));
                }
            }
        }
        // onItemOpened and setData run before handleUrl, so the router already holds the item when
        // it acts on the URL.
        onItemOpened(info);
        routerForAction2d.setData(info);
        routerForAction2d.handleUrl(item);

        this.clickEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        reportState(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportState(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When focus cannot move further up, the host's tab is asked to take focus; emptyView is
     * returned either way.
     */
    @Override
    public View onFocusUpSearchFailed(View child, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        HomeContentCallback homeContentCallback = this.host;
        if (homeContentCallback != null) {
            ((HomeContentFragment) homeContentCallback).requestTabFocus();
            return this.emptyView;
        }
        return this.emptyView;
    }
}
