/*
 * Shows one category's video grid with a filter bar, and reloads from page 1 whenever a filter
 * condition changes. loadPage2 builds each request: it clears the shared params map, puts in the
 * page number, and lets fillParams add menuId, subMenuId and the filter layout's selected
 * conditions. A copy of that map then goes to a background VideoCateBiz.loadVideoList call.
 * Starting a load cancels any previous task, and a cancelled task delivers nothing. Results reach
 * the base class through onPageLoaded, and uiHandler messages 1 and 2 are sent before and after
 * each load.
 */
package android.media.ViviTV.fragmens;

import android.content.res.Configuration;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.biz.VideoCateBiz;
import android.media.ViviTV.model.VideoList;
import android.media.view.FilterLayout;
import android.media.view.TVFilterLayout;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;

/**
 * 单个节目分类选项卡
 */
public class SingleCategoryVideoListFragment extends BaseVideoListFragment implements FilterLayout.FilterLayoutListener {
    public String menuId;
    public String subMenuId;
    public TVFilterLayout filterLayout;
    /**
     * Bound on the first fillParams call after the filter layout exists, holding the layout's
     * selectedConditions map reference itself, not a copy.
     */
    public Map<String, FilterLayout.Condition> filterConditions;

    public AsyncTask<Void, Void, VideoList> loadTask;
    /**
     * Handed to the filter layout in initViews; it starts empty.
     */
    public List<FilterLayout.ConditionBundle> conditionBundles = new ArrayList<>();

    /**
     * Set when a condition change starts a reload, and cleared once that page is delivered.
     */
    public boolean refreshPending = false;

    @Override
    public void initViews(View contentView) {
        filterLayout = (TVFilterLayout) contentView.findViewById(R.id.filter_layout);
        filterLayout.setFilterLayoutListener(this);
        filterLayout.setConditionBundleList(conditionBundles);
        // Loads page 1 as soon as the filter layout is wired up, so any conditions already
        // selected there can feed fillParams.
        loadPage2(1);
        filterLayout.setHideSelectLine(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.grid_cate_video_list;
    }

    @Override
    public int getColumnCount() {
        // Portrait takes its column count from an integer resource; any other orientation uses the
        // app-wide MainApp.gridColumnCount.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return getResources().getInteger(2131361828);
        }
        return MainApp.gridColumnCount;
    }

    @Override
    public String getCateId() {
        return StringUtils.buildString(new StringBuilder(), "movie_list_categoryitem");
    }

    @Override
    public void fillParams(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(menuId)) {
            params.put("menuid", menuId);
        }
        if (!TextUtils.isEmpty(subMenuId)) {
            params.put("submenuid", subMenuId);
        }
        // Binds only while filterConditions is still null and the layout exists; before initViews,
        // fillParams sends just the menu ids.
        if (filterConditions == null) {
            if (filterLayout != null) {
                filterConditions = filterLayout.selectedConditions;
            }
        }
        if (filterConditions != null) {
            for (Map.Entry<String, FilterLayout.Condition> condition : filterConditions.entrySet()) {
                String value = condition.getValue().getConditionCode();
                // 条件码为 "0" 表示不过滤该项
                if ("0".equals(value)) {
                    // The key "item" stands for the sub-menu, so code "0" on it removes submenuid,
                    // including one set from subMenuId just above; e.g. menuId "5", subMenuId "12"
                    // and conditions {item: "0", area: "3"} send page, menuid=5 and area=3 with no
                    // submenuid.
                    if ("item".equals(condition.getKey())) {
                        params.remove("submenuid");
                    } else {
                        params.remove(condition.getKey());
                    }
                    continue;
                }
                // A non-zero item code overrides subMenuId; e.g. item "7" sends submenuid=7
                // whatever subMenuId held.
                if ("item".equals(condition.getKey())) {
                    params.put("submenuid", value);
                } else {
                    params.put(condition.getKey(), value);
                }
            }
        }
    }

    /**
     * Another condition was picked: the grid loads again from the first page.
     */
    @Override
    public void onConditionChanged(String paramName, FilterLayout.Condition condition) {
        refreshPending = true;
        loadPage2(1);
    }

    @Override
    public boolean requestInitialFocus() {
        if (filterLayout != null) {
            filterLayout.requestFirstFocus();
        }
        return true;
    }

    @Override
    public boolean shouldLoadOnAttach() {
        return false;
    }

    @Override
    public boolean hasItems() {
        // Once initViews has set the filter layout, this reports items even while the grid itself
        // is empty.
        return filterLayout != null || super.hasItems();
    }

    @Override
    public void restoreFocus() {
        // Focus goes to the grid at its first visible row when it has children, and otherwise to
        // the filter bar's first entry.
        if (gridView.getChildCount() > 0) {
            gridView.requestFocus();
            gridView.setSelection(gridView.getFirstVisiblePosition());
        } else if (filterLayout != null) {
            filterLayout.requestFirstFocus();
        }
    }

    public final void loadPage2(final int page) {
        // cancel(true) also interrupts the running background step; a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, and the isCancelled check below guards delivery as
        // well.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Rebuilt from scratch on each call so that keys from an earlier filter do not linger;
        // page goes in first and fillParams adds the rest.
        params.clear();
        params.put("page", String.valueOf(page));
        fillParams(params);
        final HashMap<String, String> requestParams = new HashMap<>(params);
        loadTask = new AsyncTask<Void, Void, VideoList>() {
            @Override
            protected void onPreExecute() {
                uiHandler.sendEmptyMessage(1);
                if (loadMoreButton != null) {
                    loadMoreButton.setVisibility(View.GONE);
                }
                if (moreView != null) {
                    moreView.setVisibility(View.GONE);
                }
            }

            @Override
            protected VideoList doInBackground(Void... params) {
                // Returns null when the fragment has no activity or the activity is finishing; the
                // same check is repeated before delivery.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    String cateId = getCateId();
                    // This uses a copy of the fragment's params taken when the request was made,
                    // so later loads cannot change it while it is read here.
                    return VideoCateBiz.loadVideoList(cateId, requestParams, getActivity().getApplicationContext());
                }
                return null;
            }

            @Override
            protected void onPostExecute(VideoList videoList) {
                if (!isCancelled()) {
                    try {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Also receives null when the background step skipped the request.
                            onPageLoaded(videoList, page);
                            uiHandler.sendEmptyMessage(2);
                            if (refreshPending) {
                                refreshPending = false;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while delivering the page is logged, and message 2 is
                        // still sent so the end-of-load signal is not lost.
                        Log.e("SingleCategoryVideoList", "page delivery failed", e);
                        uiHandler.sendEmptyMessage(2);
                    }
                }
            }
        }.execute();
    }
}
