/*
 * Loads the filter options for one video category in the background, then builds that category's
 * pages on TypeDetailsActivity. doInBackground queries movie_filter_item with the activity's menu
 * and submenu ids and parses the JSON into a LoadCategoryResult. It gathers six filter lists into
 * a map keyed by tag and stores the result and its time in VideoCateBiz's static cache.
 * onPostExecute shows the error view on a null result. Otherwise it creates a
 * SingleCategoryVideoListFragment carrying the filter conditions and a
 * SingleTopicVideoListFragment for each theme tab. It adds them all to the fragment container and
 * selects the default tab or the main tab.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.TypeDetailsActivity;
import android.media.ViviTV.biz.VideoCateBiz;
import android.media.ViviTV.fragmens.SingleCategoryVideoListFragment;
import android.media.ViviTV.fragmens.SingleTopicVideoListFragment;
import android.media.ViviTV.model.FilterSelectModel;
import android.media.ViviTV.model.VideoTypeInfo;
import android.media.view.FilterLayout;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeDetailsLoadTask extends AsyncTask<Void, Void, VideoCateBiz.LoadCategoryResult> {

    public final TypeDetailsActivity activity;

    public TypeDetailsLoadTask(TypeDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public VideoCateBiz.LoadCategoryResult doInBackground(Void... voids) {
            // Runs on a worker thread but reads the activity's videoTypeInfo, which must be set
            // before execute; this read sits outside the try.
            final VideoTypeInfo param = activity.videoTypeInfo;
            String menuId=param.tid;
            String subMenuId=param.getSubTid();
            final long t0 = System.currentTimeMillis();
            final List<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("menuid", menuId));
            // A missing submenu id is sent as an empty string rather than left out.
            params.add(new Pair<>("submenuid", (subMenuId == null ? "" : subMenuId)));
            final String url = ServerConfig.getMobileWebUrl() + "movie_filter_item";
            final String body = HttpHelper.getStringOrNull(url, null, params);
            try {
                final HashMap<String, ArrayList<FilterSelectModel>> dBean = new HashMap<>();
                final Gson gson = new Gson();
                // Gson returns null for a null body, and the null ret then throws on the next line
                // inside the try, so a failed request also ends as a null result.
                VideoCateBiz.LoadCategoryResult ret = gson.fromJson(body, VideoCateBiz.LoadCategoryResult.class);

                ArrayList<FilterSelectModel> mainTypeList = ret.getMainTypeList();
                ArrayList<FilterSelectModel> areaList = ret.getAreaList();
                ArrayList<FilterSelectModel> yearList = ret.getYearList();
                ArrayList<FilterSelectModel> sortOrderList = ret.getSortOrderList();
                ArrayList<FilterSelectModel> subTypeList = ret.getSubTypeList();
                ArrayList<FilterSelectModel> sort = ret.getSort();

                // These string keys are the ones onPostExecute reads back; "item" holds the main
                // types and "themetype" holds the sub types that become tabs.
                dBean.put("item", mainTypeList);
                dBean.put("area", areaList);
                dBean.put("year", yearList);
                dBean.put("sortOrder", sortOrderList);

                dBean.put("themetype", subTypeList);
                dBean.put("sort",sort);

                final long t1 = System.currentTimeMillis();

                // The timestamp and cached result are written only when parsing succeeds; a
                // failure leaves the previous cache as it was.
                VideoCateBiz.loadedTimestamp = t1;
                ret.setFilterMap(dBean);

                VideoCateBiz.cachedCategories=ret;
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public void onPreExecute() {
        // Hiding the error view first keeps an earlier failure's message from staying visible
        // during a new load.
        activity.errorView.setVisibility(View.GONE);
        activity.showLoading();
    }

    @Override
    public void onPostExecute(VideoCateBiz.LoadCategoryResult loadCategoryResult) {
        final TypeDetailsActivity activityNew = activity;
        activityNew.hideLoading();
        // Null stands for any network, parse or missing-field failure in doInBackground; focus
        // moves to the error view.
        if (loadCategoryResult == null) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.requestFocus();
        } else {
            // A fresh list replaces earlier fragments. The category fragment goes first at index
            // 0, followed by one topic fragment per tab.
            activityNew.fragments = new ArrayList<>();

            if (!TextUtils.isEmpty(loadCategoryResult.getTitle())) {
                activityNew.tvTitle.setText(loadCategoryResult.getTitle());
                activityNew.tvTitle.setSelected(true);
            } else {
                activityNew.tvTitle.setVisibility(View.GONE);
            }

            final SingleCategoryVideoListFragment fragment = new SingleCategoryVideoListFragment();
            fragment.pageListener = activityNew;

            // Index 0 is taken by the category list; topic fragments use 1 upward.
            fragment.pendingIndex = 0;
            fragment.menuId = activityNew.videoTypeInfo.tid;
            fragment.subMenuId = activityNew.videoTypeInfo.getSubTid();

            final Map<String, ArrayList<FilterSelectModel>> dBean = loadCategoryResult.getFilterMap();

            // Only these five tags become filter rows, in this order; "themetype" is left out here
            // because it becomes the tabs below.
            final ArrayList<String> tags = new ArrayList<>(Arrays.asList("area", "item", "year", "sortOrder", "sort"));


            for (final String tag : tags) {
                final List<FilterSelectModel> list = dBean.get(tag);
                if (list == null) {
                    continue;
                }

                // A main type is marked default when it has no id or its id equals the submenu id;
                // with submenu "5" and ids null, "3", "5", the first and third are marked.
                if ("item".equals(tag)) {
                    for (final FilterSelectModel fsm : list) {

                        final String sm_id = fsm.filterId;
                        if (sm_id == null || sm_id.equals(fragment.subMenuId)) {
                            fsm.setDefault(true);
                        }
                    }
                }
                final FilterLayout.ConditionBundle eachCondition = new FilterLayout.ConditionBundle();
                eachCondition.paramName = tag;
                if (eachCondition.params == null) {
                    eachCondition.params = new ArrayList<>();
                }
                // Only elements that are FilterLayout.FilterParam instances are added; other
                // models are skipped.
                for (final Object fsm : list) {
                    if (fsm instanceof FilterLayout.FilterParam) {
                        eachCondition.params.add((FilterLayout.FilterParam) fsm);
                    }
                }
                fragment.conditionBundles.add(eachCondition);
            }

            activityNew.fragments.add(fragment);
        /*
     * 显示tab
     */
            final List<FilterSelectModel> tabs = loadCategoryResult.getFilterMap().get("themetype");

            // Tabs are numbered from 1, so each tab's tag and pendingIndex equal its fragment's
            // position in activityNew.fragments.
            int idx = 1;

            // Clearing first keeps tabs from a previous run on the same activity from piling up.
            activityNew.tabGroup.removeAllViews();
            RadioButton defaultTabButton = null;
            int defaultTabIdx = -1;
            final LayoutInflater mInflater = LayoutInflater.from(activityNew);

            // A missing themetype list produces no tabs, which leaves only the category fragment.
            for (final FilterSelectModel tab : tabs != null ? tabs : new ArrayList<FilterSelectModel>()) {
                final RadioButton btn = (RadioButton) mInflater.inflate(R.layout.category_tab_text, null);
                btn.setText(tab.filterName);
                btn.setOnCheckedChangeListener(activityNew.tabCheckedListener);
                btn.setOnFocusChangeListener(activityNew.tabFocusListener);
                btn.setOnKeyListener(activityNew.tabKeyListener);
                btn.setTag(idx);

                activityNew.tabGroup.addView(btn);


                final SingleTopicVideoListFragment frag = new SingleTopicVideoListFragment();

                frag.pendingIndex = idx;
                frag.pageListener = activityNew;
                frag.menuId = activityNew.videoTypeInfo.tid;
                frag.themeType = tab.filterId;
                activityNew.fragments.add(frag);

                // The match ignores case; if several tabs match, the last one wins.
                if (tab.getConditionCode().equalsIgnoreCase(activityNew.videoTypeInfo.getThemeTypeId())) {
                    defaultTabIdx = idx;
                    defaultTabButton = btn;
                }
                ++idx;
            }

            // 显示fragment
            final FragmentManager fm = activityNew.getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            // All fragments are added to the same container in one commit, in list order.
            for (final Fragment fragment2 : activityNew.fragments) {
                transaction.add(activityNew.fragmentContainer.getId(), fragment2);
            }
            transaction.commit();

            // 加载第一页数据
            final boolean isSelectFirstTab = activityNew.shouldSelectDefaultTab();
            // defaultTabIdx stays -1 when no tab matched, which falls back to the main tab. With a
            // match at 2 and three fragments, the matching tab is checked, focused and selected
            // instead.
            if (activityNew.fragments.size() > 0) {
                if (isSelectFirstTab && defaultTabIdx >= 0 && defaultTabIdx <=
                        activityNew.fragments.size()) {
                    defaultTabButton.setChecked(true);
                    defaultTabButton.requestFocus();
                    activityNew.selectTab(defaultTabButton);
                } else {
                    activityNew.selectTab(activityNew.mainTabButton);
                }
            }

        }
    }
}
