/*
 * Demo screen that fills a vertical TwoWayView through a DemoTwoWayViewAdapterLand with 96
 * IdentifiedItem entries, each built from a label and two numbers, and appends five more each time
 * the list is scrolled to the bottom. The scroll listener and the adapter's loading flag control
 * loading: onReachBottom sets the flag and calls the activity's onLoadMore. That method's
 * AsyncTask builds the extra items off the main thread after a 1.5-second pause and clears the
 * flag once they are appended.
 */
package cn.tordarel.twowayviewlib.activitys;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.tordarel.twowayviewlib.R;
import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;
import cn.tordarel.twowayviewlib.adapters.DemoTwoWayViewAdapterLand;
import cn.tordarel.twowayviewlib.listeners.ScrollReachBottomListenerTWV;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.GridItem;
import unnamed.IdentifiedItem;
import unnamed.StringUtils;

public class DemoTwoWayViewActivity extends Activity implements
                                                 BaseSpannableRecyclerViewAdapter.OnLoadMoreListener {

    public TwoWayView twoWayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_two_way_view);

        twoWayView =
                (TwoWayView) findViewById(R.id.twv_main_layout_activity_demo_two_way_view);
        twoWayView.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        // Tells the view that adapter changes never alter its own size, so appending items does
        // not force it to re-measure itself.
        twoWayView.setHasFixedSize(true);

        twoWayView.addItemDecoration(new SpacingItemDecoration(12, 12));
        // The adapter receives items in this order; the counts add up as
        // 1+6+4+1+1+1+2+1+20+1+2+1+1+3+4+3+6+6+5+27 = 96.
        final List<GridItem> items = new ArrayList<>();
        items.add(new IdentifiedItem("测试0", 120, 8));
        for (int i = 1; i < 7; i++) {
            // The loop index is concatenated into the label, giving entries such as "测试1" through
            // "测试6".
            items.add(new IdentifiedItem(StringUtils.concat("测试", i), 20, 16));
        }
        for (int i = 7; i < 11; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("测试", i), 30, 16));
        }
        items.add(new IdentifiedItem("测试11", 120, 8));
        items.add(new IdentifiedItem("测试12", 40, 40));

        items.add(new IdentifiedItem("测试13", 80, 20));
        for (int i = 14; i < 16; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("测试", i), 20, 20));
        }
        items.add(new IdentifiedItem("测试16", 40, 20));

        // 17-36
        for (int i = 17; i < 37; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("测试", i), 30, 30));
        }
        items.add(new IdentifiedItem("测试37", 40, 40));
        // 38-39
        for (int i = 38; i < 40; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("测试", i), 20, 20));
        }
        items.add(new IdentifiedItem("测试两左右", 40, 20));
        items.add(new IdentifiedItem("测试40", 80, 20));
        for (int i = 0; i < 3; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("三个测试", i), 40, 16));
        }
        items.add(new IdentifiedItem("测试4_1", 30, 10));
        items.add(new IdentifiedItem("测试4_2", 10, 10));
        items.add(new IdentifiedItem("测试4_3", 40, 10));
        items.add(new IdentifiedItem("测试4_4", 40, 10));
        for (int i = 0; i < 3; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("三个等宽", i), 40, 20));
        }
        for (int i = 0; i < 6; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("六个等宽", i), 20, 8));
        }

        for (int i = 0; i < 6; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("六等宽DL", i), 40, 20));
        }

        for (int i = 0; i < 5; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("5等宽SL", i), 24, 8));
        }
        for (int i = 0; i < 27; i++) {
            items.add(new IdentifiedItem(StringUtils.concat("竖向平分测试", i), 40, 24));
        }



        final BaseSpannableRecyclerViewAdapter adapter = new DemoTwoWayViewAdapterLand(this,
                                                                                  twoWayView, items);
        twoWayView.setAdapter(adapter);
        // The activity is the one that supplies extra data; with no listener set, reaching the
        // bottom does nothing.
        adapter.loadMoreListener = this;
        // 滚动加载监听器
        twoWayView.setOnScrollListener(new ScrollReachBottomListenerTWV() {
            @Override
            public void onReachBottom() {
                // Checking loading stops repeated bottom-reached callbacks during one fetch from
                // starting overlapping loads; only onPostExecute clears the flag.
                if (adapter.loadMoreListener != null && !adapter.loading) {
                    adapter.loading = true;
                    adapter.loadMoreListener.onLoadMore(adapter);
                }
            }
        });
    }

    /**
     * 滚动加载更多监听器
     */
    @Override
    public void onLoadMore(final BaseSpannableRecyclerViewAdapter adapter) {
        // 异步加载新数据
        new AsyncTask() {
            // Runs on the main thread before the background work, so the toast can be shown here.
            @Override
            public void onPreExecute() {
                Toast.makeText(DemoTwoWayViewActivity.this, "正在加载，请稍后...",
                               Toast.LENGTH_SHORT).show();
            }

            @Override
            public Object doInBackground(Object[] params) {
                // 数据集合
                List<GridItem> items = new ArrayList<>();
                // Five items are added per load: 新增1, 新增2, 新增3, 新增4 and 测试5.
                items.add(new IdentifiedItem("新增1", 40, 40));
                items.add(new IdentifiedItem("新增2", 80, 20));
                for (int i = 3; i < 5; i++) {
                    items.add(new IdentifiedItem(StringUtils.concat("新增", i), 20, 20));
                }
                items.add(new IdentifiedItem("测试5", 40, 40));
                try {
                    // Pauses the worker thread for 1.5 seconds, so the loading flag stays set at
                    // least that long.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return items;
            }

            @Override
            public void onPostExecute(Object o) {
                // Runs on the main thread, so the adapter's data is changed there; the cast
                // matches the List built in doInBackground.
                List<GridItem> items = (List<GridItem>) o;
                // 插入数据到原数据集合
                adapter.appendItems(items);
                // 刷新完成
                adapter.loading = false;
            }
        }.execute();
    }

}
