/*
 * Shows shopping items in a grid that loads page by page from the mobile web server, and opens a
 * details screen when an item is picked. bindAdapter runs a background request that turns a JSON
 * array into HomeItemInfo cells and appends them to the adapter. The fragment's loading flag and
 * page counter guard and track that request. canSelectItem shows a shared progress dialog,
 * downloads the item's detail JSON with Gson and stores the result in GlobalDataStore under "info"
 * before starting ShoppingItemDetailsActivity. onResume starts the first load whenever the grid's
 * adapter is still empty.
 */
package android.media.ViviTV.fragmens;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.ShoppingItemDetailsActivity;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.ShoppingItemDetailInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ServerConfig;
import unnamed.GlobalDataStore;
import unnamed.HttpHelper;

/**
 * 商品
 */
public class ShoppingFragment extends BaseHomeItemFragment {
    /**
     * Counts the pages already appended; each load requests page + 1, and only a non-empty reply
     * increments it.
     */
    public int page = 1;
    // 防止重复加载
    public boolean loading = false;

    /**
     * Built on the first item selection and then reused; whether it is still showing decides if a
     * finished detail request opens anything.
     */
    public MaterialDialog progressDialog;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params.
        return inflater.inflate(R.layout.fragment_shopping, null);
    }

    @Override
    public void bindAdapter(final BaseSpannableRecyclerViewAdapter adapter) {
        // A second call while a request is in flight is dropped, not queued; the flag is cleared
        // only in onPostExecute.
        if (loading) {
            return;
        }
        loading = true;
        new AsyncTask<Void, Void, List<HomeItemInfo>>() {
            @Override
            protected List<HomeItemInfo> doInBackground(Void... params) {
                // With page at its initial 1, the first request asks for pagenum=2; once that
                // reply is appended, page becomes 2 and the next request asks for 3.
                int pageNum = page + 1;
                String result = HttpHelper.get(String.format(Locale.CHINA,
                        "%sjson/shoppingList.json?pagenum=%d", ServerConfig.getMobileWebUrl(), pageNum)).getData();
                // A null or empty body yields null, which onPostExecute treats like an empty page.
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                List<HomeItemInfo> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        HomeItemInfo item = new HomeItemInfo();
                        // getInt and getString throw if a key is missing, and the catch below then
                        // discards the whole page, not just that entry.
                        item.setInfoId(obj.getInt("id"));
                        item.setImageUrl(obj.getString("imgUrl"));
                        // Every shopping cell gets the same view type and cell counts of 40 wide
                        // by 40 high in the spannable grid.
                        item.setViewType(1);
                        item.setCellCountWidth(40);
                        item.setCellCountHeight(40);
                        list.add(item);
                    }
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<HomeItemInfo> homeItemInfos) {
                // Only a non-empty list advances page; both loading flags are cleared either way.
                if (homeItemInfos != null && !homeItemInfos.isEmpty()) {
                    adapter.appendItems(homeItemInfos);
                    page++;
                }
                // Resets the adapter's own loading flag alongside the fragment's, so both guards
                // reopen together even after an empty or failed fetch.
                adapter.loading = false;
                loading = false;
            }
        }.execute();
    }

    @Override
    public boolean canSelectItem(final HomeItemInfo item) {
        // A null item is accepted at once, with no request and no dialog.
        if (item == null) {
            return true;
        }
        if (progressDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.theme(Theme.LIGHT);
            // Indeterminate progress; the 100 is the maximum passed with it.
            builder.progress(true, 100);
            builder.content(2131821009);
            progressDialog = builder.build();
        }
        new AsyncTask<Void, Void, ShoppingItemDetailInfo>() {
            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the request starts; the dialog stays up until
                // onPostExecute dismisses it.
                progressDialog.show();
            }

            @Override
            protected ShoppingItemDetailInfo doInBackground(Void... params) {
                String id = String.valueOf(item.getInfoId());
                String result = HttpHelper.get(String.format(Locale.CHINA,
                        "%sjson/details.json?id=%s", ServerConfig.getMobileWebUrl(), id)).getData();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    try {
                        // Malformed JSON makes fromJson throw; the exception is swallowed, and the
                        // null returned below leads to the no-details toast.
                        ShoppingItemDetailInfo detailInfo = gson.fromJson(result, ShoppingItemDetailInfo.class);
                        return detailInfo;
                    } catch (Exception e) {}
                }
                return null;
            }

            @Override
            protected void onPostExecute(ShoppingItemDetailInfo detailInfo) {
                // If the dialog is no longer showing, the result is dropped and neither a toast
                // nor a new screen appears.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (detailInfo == null) {
                        Toast.makeText(getActivity(), R.string.fav_shopping_no_details, Toast.LENGTH_SHORT).show();
                    } else {
                        Context activity = getActivity();
                        if (activity != null) {
                            // The detail object travels through the shared GlobalDataStore, not as
                            // an Intent extra; the intent carries only the target class.
                            GlobalDataStore.getInstance().put("info", detailInfo);
                            Intent intent = new Intent();
                            intent.setClass(activity, ShoppingItemDetailsActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }.execute();
        // Returns true whether or not the detail request later succeeds, because that outcome
        // arrives asynchronously.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty BaseSpannableRecyclerViewAdapter triggers a load, so coming back to a grid
        // that already shows items does not fetch again.
        if (recyclerView.getAdapter() instanceof BaseSpannableRecyclerViewAdapter
                && recyclerView.getAdapter().getItemCount() == 0) {
            bindAdapter((BaseSpannableRecyclerViewAdapter) recyclerView.getAdapter());
        }
    }
}
