/*
 * Loads the next page of an AbsListView when the user scrolls near the end. Each onScroll compares
 * the item count with previousTotal: growth means the pending load has finished, so pageIndex
 * advances. When the last visible item comes within visibleThreshold of the end, onLoadMore is
 * called. The flag loading stays true until the item count grows, so only one request is pending
 * at a time.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * 列表滚动到接近底部时触发加载下一页
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    public int visibleThreshold = 5; // 距离底部还剩多少项时开始加载
    public int pageIndex = 0;

    // 上一次记录的总个数
    public int previousTotal = 0;
    public boolean loading = false; // 是否正在等待数据加载完成

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    /**
     * 需要加载下一页时调用
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 数据变少（被清空或替换）时复位
        if (totalItemCount < previousTotal) {
            pageIndex = 0;
            previousTotal = totalItemCount;
            // After the list is emptied, loading is set so that the next batch counts as a
            // finished load and advances pageIndex.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // 总个数增加说明上一次加载已完成
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            pageIndex++;
        }

        // 未在加载且已滚动到阈值范围内，加载下一页
        if (!loading
                && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))) {
            loading = true;
            // The page passed is one past pageIndex, so the first request asks for page 1.
            onLoadMore(pageIndex + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
