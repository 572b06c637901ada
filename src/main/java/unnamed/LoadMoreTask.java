package unnamed;

import android.media.ViviTV.widget.PullRefreshRecyclerView;
import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the items after the ones that a PullRefreshRecyclerView shows, once it is pulled up at
 * its end: its adapter (ItemSource) gives the items from the count that it holds on and takes
 * them in; the list then answers the next pull.
 */
public class LoadMoreTask extends AsyncTask<Void, Void, List<? extends Object>> {
    public final PullRefreshRecyclerView view;
    public final int index;

    public LoadMoreTask(PullRefreshRecyclerView view) {
        this.view = view;
        this.index = view.getAdapter().getItemCount();
    }

    @Override
    public List<? extends Object> doInBackground(Void... params) {
        return view.refreshAdapter.getItemsAt(index);
    }

    @Override
    public void onPostExecute(List<? extends Object> items) {
        if (items != null && !items.isEmpty()) {
            view.refreshAdapter.setItems(items);
            view.getAdapter().notifyDataSetChanged();
        }
        view.refreshRequested = false;
    }
}
