/*
 * Loads further pages of home items for one category on MainApp's executor and appends them to the
 * grid adapter. bindAdapter uses isLoading so only one request runs at a time. The request asks
 * for page pageIndex + 1, and pageIndex advances only when that page returns items, so an empty or
 * failed page is asked for again on the next call. Both loading flags are cleared in onPostExecute
 * on the main thread.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HomeItemInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.AppHelper;
import unnamed.HttpHelper;
import unnamed.StringUtils;

public class HomeItemFragment extends BaseHomeItemFragment {

    /**
     * Number of the last page already shown; starting at 1 makes the first request fetch page 2.
     */
    public int pageIndex = 1;
    //是否正在加载
    public boolean isLoading = false;


    @Override
    public void bindAdapter(final BaseSpannableRecyclerViewAdapter adapter) {
        // A call made while a request is still pending is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        //异步请求数据
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] voids) {
                //获取剩余条目数据
                String json = HttpHelper.get(String.format(Locale.CHINA, "%s?pageId=%s&pageNum=%d", StringUtils.buildUrl(new StringBuilder(), "get_theme_theme_page"), categoryId, pageIndex + 1)).getData();
                // An empty response skips parsing and yields null.
                if (!TextUtils.isEmpty(json)) {//请求到的剩余条目数据非空
                    List<HomeItemInfo> items = new ArrayList<>();
                    try {
                        //重复操作 拿到剩余的ItemListBean对象
                        JSONArray ja = new JSONArray(json);
                        // Each element of the JSON array becomes one HomeItemInfo; any parse error
                        // discards the whole page and returns null.
                        for (int i = 0; i < ja.length(); i++) {
                            items.add(AppHelper.parseHomeItem(ja.getJSONObject(i)));
                        }
                        return items;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object objectsel) {
                List<HomeItemInfo> items = (List<HomeItemInfo>)objectsel;
                if (items != null && !items.isEmpty()) {
                    adapter.appendItems(items);
                    // Advances only on a non-empty page: with pageIndex 1, page 2 loads, pageIndex
                    // becomes 2, and the next call asks for page 3.
                    ++pageIndex;
                }
                // Both flags are reset on every outcome, including null, so loading can start
                // again after an error.
                adapter.loading = false;
                isLoading = false;
            }
        }.executeOnExecutor( MainApp.executor,new Void[0]  );
    }

    @Override
    public View createContentView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home_leaf, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
