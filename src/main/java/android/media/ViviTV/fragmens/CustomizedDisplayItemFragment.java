/*
 * Shows one customized pattern as a paged list in a TwoWayView, with a title, an empty-state text
 * and a background. bindAdapter requests the next page of "introduction" for patternId on
 * MainApp.EXECUTOR, parses it as a custom home page and appends the first pattern's items to the
 * adapter while advancing page. The fragment's loading flag and the adapter's loading flag are
 * cleared together after each request, so one request is in flight at a time. onViewCreated reads
 * the items field and title to set the empty tip and name, and picks a theme or remote background
 * from bgImageUrl.
 */
package android.media.ViviTV.fragmens;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.CustomizedDisplayItemFragmentBinding;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.HomePageInfo;
import android.media.ViviTV.model.HomePageItemInfo;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.AppHelper;
import unnamed.BaseRequestTask;
import unnamed.GlobalDataStore;
import unnamed.ItemBgImageTask;
import unnamed.StringUtils;

public class CustomizedDisplayItemFragment extends BaseHomeItemFragment {

    public String title;
    public CustomizedDisplayItemFragmentBinding binding;

    public String patternId;
    /**
     * Holds the last page loaded; requests ask for page + 1. Starting at 1, the first bindAdapter
     * call sends page "2", and page becomes 2 only once that response holds at least one pattern.
     */
    public int page = 1;
    /**
     * Set before the request starts and cleared in onPostExecute; while true, bindAdapter does
     * nothing.
     */
    public boolean loading = false;

    public String bgImageUrl = "";

    @Override
    public void bindAdapter(final BaseSpannableRecyclerViewAdapter adapter) {
        // A call while a request is pending is dropped, not queued.
        if (loading) return;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("patternId", patternId));
        params.add(new Pair<>("page", String.valueOf(page + 1)));

        loading = true;

        BaseRequestTask requestTask = new BaseRequestTask(getContext(),
                StringUtils.buildString(new StringBuilder(), "introduction"),
                BaseRequestTask.HttpMethod.GET, params, HomePageInfo.class) {

            @Override
            public Pair<Boolean, HomePageInfo> parseResponse(String baseUrl, String response) throws JSONException {
                // The parse always reports success; a JSONException is not caught here and leaves
                // parseResponse.
                HomePageInfo home = AppHelper.parseCustomHomePage(response);
                return new Pair<>(true, home);
            }

            @Override
            public void onResult(Object parseResult) {
                HomePageInfo home = (HomePageInfo) parseResult;

                List<HomePageItemInfo> patternList = home.getItemList();
                // With no patterns nothing changes: page stays put, so the next call asks for the
                // same page again.
                if (patternList == null || patternList.isEmpty()) return;

                // items is replaced with this page's items alone, while the adapter receives them
                // appended to what it already holds.
                CustomizedDisplayItemFragment.this.items = patternList.get(0).getItemList();

                CustomizedDisplayItemFragment.this.page++;
                adapter.appendItems(patternList.get(0).getItemList());
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Both flags are cleared together, whatever the page gave, so the adapter and this
                // fragment accept the next load.
                adapter.loading = false;
                CustomizedDisplayItemFragment.this.loading = false;
            }
        };

        // a raw task: the explicit Void[] keeps doInBackground(Void...) from getting an Object[]
        requestTask.executeOnExecutor(MainApp.EXECUTOR, new Void[0]);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root is cast to RelativeLayout and handed to the binding
        // as its root view.
        View $view = inflater.inflate(R.layout.customized_display_item_fragment, null, false);
        int $viewId;
        $viewId = R.id.mainTwoWayViewHomeItemFragment;
        TwoWayView mainTwoWayView = $view.findViewById($viewId);
        if (mainTwoWayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("mainTwoWayViewHomeItemFragment"));
        }


        $viewId = R.id.rlCustom;
        RelativeLayout rlCustom = $view.findViewById($viewId);
        if (rlCustom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rlCustom"));
        }


        $viewId = R.id.tvEmptyTips;
        TextView tvEmptyTips = $view.findViewById($viewId);
        if (tvEmptyTips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvEmptyTips"));
        }


        $viewId = R.id.tvName;
        TextView tvName = $view.findViewById($viewId);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvName"));
        }

        binding = new CustomizedDisplayItemFragmentBinding((RelativeLayout) $view, mainTwoWayView, rlCustom, tvEmptyTips, tvName);

        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Checked only here, so the empty tip reflects items as they stand when the view is
        // created.
        final boolean isEmpty = items == null || items.isEmpty();
        binding.textView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        binding.secondTextView.setText(title);


        String bg = bgImageUrl;

        // An empty URL uses the theme attribute's drawable; otherwise ItemBgImageTask loads the
        // image on MainApp.EXECUTOR.
        if (bg.isEmpty()) {
            binding.relativeLayout.setBackground(getThemeDrawable(2130968682));
        } else {
            new ItemBgImageTask(this, bg).executeOnExecutor(MainApp.EXECUTOR);
        }
    }

    @Override
    public void onItemOpened(HomeItemInfo itemInfo) {
        // The opened item itself is ignored; only this fragment's bgImageUrl is recorded in the
        // shared GlobalDataStore under "bgImageUrl".
        GlobalDataStore.getInstance().put("bgImageUrl", bgImageUrl);
    }

    /**
     * Resolves attrId in the activity theme and loads its drawable, or returns an empty
     * BitmapDrawable when it does not resolve; it needs an attached activity.
     */
    public final Drawable getThemeDrawable(int attrId) {
        TypedValue typedValue = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(attrId, typedValue, true)) {

            return getResources().getDrawable(typedValue.resourceId);
        }
        return new BitmapDrawable();
    }

}
