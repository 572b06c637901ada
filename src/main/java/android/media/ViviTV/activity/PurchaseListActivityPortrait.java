package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityPurchaseListPortraitBinding;
import android.media.ViviTV.model.PurchaseListInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog3;
import unnamed.OrderListLoadTask;
import unnamed.PurchaseListAdapter;

/**
 * The user's orders (the user centre's "recharge" row), ten to a page from GetOrderList.aspx:
 * pulling the top of the list reloads the first page, pulling its end adds the next page.
 */
public class PurchaseListActivityPortrait extends BaseActivity {

    public ActivityPurchaseListPortraitBinding binding;
    public TextView emptyView;
    public List<PurchaseListInfo> orders = new ArrayList<>();
    public PurchaseListAdapter adapter;
    public int pageIndex = 1;
    /**
     * Set for a load of the next page, whose orders are added to the list instead of replacing it.
     */
    public boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff1b1c2a);

        ImageView backImage = new ImageView(this);
        backImage.setImageResource(android.R.drawable.ic_menu_revert);
        backImage.setPadding(padding, padding, padding, padding);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(backImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listFrame = new FrameLayout(this);
        SwipyRefreshLayout refreshLayout = new SwipyRefreshLayout(this);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        ListView listView = new ListView(this);
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listFrame.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = newText(18);
        emptyView.setText(R.string.hint_should_not_be_empty);
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyParams.gravity = Gravity.CENTER;
        listFrame.addView(emptyView, emptyParams);
        contentLayout.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        binding = new ActivityPurchaseListPortraitBinding(root, backImage, contentLayout, listView, refreshLayout);
        setContentView(root);

        binding.refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                binding.refreshLayout.setRefreshing(false);
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    pageIndex++;
                    isLoadMore = true;
                } else {
                    pageIndex = 1;
                    isLoadMore = false;
                }
                load();
            }
        });
        load();
    }

    public void load() {
        LoadingDialog3.showLoading(this);
        new OrderListLoadTask(this).execute();
    }

    @Override
    public void onDestroy() {
        LoadingDialog3.dismissLoading();
        super.onDestroy();
    }
}
