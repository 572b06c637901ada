/*
 * Base RecyclerView adapter for a page-loaded list driven by keys, where subclasses supply the
 * layout, the holder creation, the binding and the page fetch, while this class grows the list and
 * steers focus. loadMore runs fetchPage on MainApp.taskExecutor and then appends or replaces items
 * on the main thread, and the loading flag keeps only one load in flight. focusedPosition is
 * shared by onProgress, onFocusChange and onBindViewHolder, so rebinding that row pulls focus back
 * onto it. onKey and onFocusChange cast keyNavListener and focusListener to
 * ViewHolderHorizontalLoad types, so both must be such objects before key or focus events arrive.
 */
package android.media.ViviTV.adapters;

import android.app.Activity;
import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.viewholders.ViewHolderHorizontalLoad;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.AppHelper;
import unnamed.PlaybackListener;
import unnamed.ScrollFocusRunnable;
import unnamed.ViewVisibilityUtil;

public abstract class RecyclerAdapterPTR<VHH extends RecyclerView.ViewHolder, DataType>
    extends RecyclerView.Adapter<VHH>
    implements View.OnKeyListener, PlaybackListener, View.OnFocusChangeListener {

    public Context context;
    public List<DataType> items;
    public View.OnClickListener itemClickListener;

    /**
     * Row that should hold focus; onBindViewHolder requests focus for it, and NO_POSITION means no
     * row.
     */
    public int focusedPosition = RecyclerView.NO_POSITION;
    
    /**
     * True while a page task is running; loadMore returns at once while it is set, and
     * onPostExecute and both onCancelled callbacks clear it.
     */
    public boolean loading = false;
    public LoadListener loadListener;
    public AsyncTask<Void, Boolean, List<DataType>> loadTask;
    /**
     * When true, a finished load clears items and redraws everything instead of appending and
     * inserting only the new range.
     */
    public boolean replaceOnLoad = false;
    /**
     * Items per page, used both to work out the next page number and as the size passed to
     * fetchPage.
     */
    public int pageSize = 24;

    public FocusListener focusListener;
    public KeyNavListener keyNavListener;

    /**
     * Moves the highlight to progress by re-binding both the old and the new row, so the old one
     * drops its state and the new one requests focus in onBindViewHolder. Out-of-range values,
     * NO_POSITION included, are ignored and leave focusedPosition unchanged.
     */
    @Override
    public void onProgress(int progress) {
        if (progress < 0 || progress >= getItemCount()) return;

        if (focusedPosition >= 0 && focusedPosition < getItemCount()) {
            notifyItemChanged(focusedPosition);
        }

        focusedPosition = progress;

        if (focusedPosition >= 0 && focusedPosition < getItemCount()) {
            notifyItemChanged(focusedPosition);
        }
    }

    @Override
    public void onComplete() {
        // Clears the remembered row without notifying, so rows keep their current look until they
        // are next bound.
        focusedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Fetches the next page, or page 1 when refresh is true, since pages are numbered from 1.
     * canLoad can veto the load before loading is set and before onLoadStart fires.
     */
    public void loadMore(boolean refresh) {
        if (loading) return;
        final int page;
        if (refresh) {
            page = 1;
        } else {
            // pages already loaded, rounded up
            int loadedPages = items.size()/pageSize + (items.size()%pageSize == 0?0:1);
            // Example: 30 items with pageSize 24 gives one full page plus a partial one, so
            // loadedPages is 2 and page 3 is requested; exactly 24 items gives page 2.
            page = items == null || items.isEmpty() ? 1 : loadedPages + 1;
        }

        if (loadListener != null && !loadListener.canLoad()) return;

        loading = true;

        if (loadListener != null) {
            loadListener.onLoadStart();
        }

        loadTask = new AsyncTask<Void, Boolean, List<DataType>>() {
            @Override
            protected List<DataType> doInBackground(Void... voids) {
                // Runs off the main thread; the result is handed to onPostExecute.
                return fetchPage(page, pageSize);
            }

            @Override
            protected void onPostExecute(List<DataType> result) {
                // Cleared before the cancel check, so a cancelled task still frees loadMore for
                // later calls.
                loading = false;
                if (isCancelled()) return;

                // A null result is reported as an error and leaves items untouched; an empty list
                // counts as a successful load.
                if (result == null) {
                    if (loadListener != null) loadListener.onLoadEnd(true);
                    return;
                } else {
                    if (loadListener != null) {
                        loadListener.onLoadEnd(false);
                    }
                }

                // Leaves the list alone once the hosting activity is finishing or destroyed,
                // though onLoadEnd has already been called by this point.
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()
                            || ((Activity) context).isDestroyed()) return;
                }

                // Takes the insertion start and the focused row before items changes, because both
                // are needed after the add.
                int lastPos = items.size();
                int prevFocusedPos = focusedPosition;

                if (replaceOnLoad) items.clear();
                items.addAll(result);

                if (replaceOnLoad) {
                    notifyDataSetChanged();
                }
                else if (!result.isEmpty()) {
                    notifyItemRangeInserted(lastPos, result.size());
                }

                //restore origin focused position
                onProgress(prevFocusedPos);

                if (loadListener != null) {
                    loadListener.onDataUpdated();
                }
            }

            @Override
            protected void onCancelled(List<DataType> rows) {
                loading = false;
            }

            @Override
            protected void onCancelled() {
                loading = false;
            }
        };
        // Runs on the app's shared executor rather than AsyncTask's default serial one.
        loadTask.executeOnExecutor(MainApp.taskExecutor);
    }

    public RecyclerAdapterPTR(Context context, List<DataType> items) {
        super();
        this.context = context;
        this.items = items;
    }

    // ViewHolder & OnClickListener
    public View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener == null) return;
            itemClickListener.onClick(view);
        }
    };

    public DataType getItem(int position) {
        if (position < 0 || position >= getItemCount()) return null;
        return items.get(position);
    }

    /**
     * Hands drawing to bindItemView, then pulls focus onto the row if it matches focusedPosition;
     * this is how onProgress restores focus after a reload.
     */
    @Override
    public void onBindViewHolder(@NonNull VHH holder, int position) {
        DataType pp = items.get(position);
        bindItemView(holder, position);
        //request focus if current focused position is the position
        if (position == focusedPosition) {
            if (!holder.itemView.hasFocus()) {
                holder.itemView.requestFocus();
            }
        }
    }

    public abstract void bindItemView(VHH holder, int position);

    /**
     * Called on a background thread with a page number starting at 1; a null return is treated as
     * a load error.
     */
    public abstract List<DataType> fetchPage(int pageOffset, int pageSize);

    @Override
    public VHH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(getLayoutId(), parent, false);
        final RecyclerView.ViewHolder vh = createViewHolder(view);
        // Each row sends its key, focus and click events back through this adapter.
        vh.itemView.setOnKeyListener(this);
        vh.itemView.setOnFocusChangeListener(this);
        vh.itemView.setOnClickListener(internalClickListener);
        // The cast is unchecked, so createViewHolder must return a VHH.
        return (VHH) vh;
    }

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events are handled; every other action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyNavListener == null) return false;
            ViewHolderHorizontalLoad.HorizontalKeyListener keyListener =
                    (ViewHolderHorizontalLoad.HorizontalKeyListener) keyNavListener;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                TwoWayView parent = view.getParent() instanceof TwoWayView ? (TwoWayView) view.getParent() : null;
                if (parent == null || parent.getAdapter() == null) return false;

                // load the next page when moving towards the end
                if (ViewVisibilityUtil.isViewVisible(parent, view)) {
                    // Only a VideoListAdapterRV parent triggers a load; other adapters are left
                    // alone.
                    RecyclerAdapterPTR listAdapter = null;
                    if (parent.getAdapter() instanceof VideoListAdapterRV) {
                        listAdapter = (VideoListAdapterRV) parent.getAdapter();
                    }
                    if (listAdapter != null) {
                        listAdapter.loadMore(false);
                    }
                }

                // On the last visible row, RIGHT scrolls one item on and posts ScrollFocusRunnable
                // to move focus after the scroll. The key is consumed even at the end of the list,
                // so focus stays in the row.
                if (parent.getChildAdapterPosition(view) == parent.getLastVisiblePosition()) {
                    int next = parent.getLastVisiblePosition() + 1;
                    if (next >= 0 && next < parent.getAdapter().getItemCount()) {
                        parent.smoothScrollToPosition(next);
                        parent.post(new ScrollFocusRunnable(keyListener, next));
                    }
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                TwoWayView listView = keyListener.holder.recyclerView;
                int position = listView.getChildAdapterPosition(view);
                // LEFT on the focused first item is swallowed, so focus stays inside the row.
                if (position == 0 && view == listView.getFocusedChild()) {
                    return true;
                }
                // On the first visible row past index 0, scrolls back one item and consumes the
                // key.
                if (position == listView.getFirstVisiblePosition() && position > 0) {
                    listView.smoothScrollToPosition(position - 1);
                    return true;
                }
            }
            // Reached by any key-down not consumed above, including a RIGHT press that is not on
            // the last visible row.
            if (AppHelper.isConfirmKey(keyCode)) {
                ViewHolderHorizontalLoad.handleItemClick(keyListener.holder, view);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusListener != null) {
            ViewHolderHorizontalLoad load = (ViewHolderHorizontalLoad) focusListener;
            if (load.adapter != null && hasFocus) {
                int position = load.recyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    RecyclerAdapterPTR adapter = load.adapter;
                    if (adapter.focusedPosition != position) {
                        adapter.focusedPosition = position;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    /**
     * canLoad is asked first, then onLoadStart, then onLoadEnd with an error flag; onDataUpdated
     * follows only after items have changed.
     */
    public interface LoadListener {
        void onLoadEnd(boolean error);
        void onLoadStart();
        void onDataUpdated();
        boolean canLoad();
    }

    public interface FocusListener {
        boolean interceptsFocus();
    }

    /**
     * Has no methods; onKey expects the instance to be a
     * ViewHolderHorizontalLoad.HorizontalKeyListener.
     */
    public interface KeyNavListener {
    }
}
