/*
 * Generic RecyclerView adapter over a list, where subclasses supply the layout id, holder creation
 * and per-item binding. onCreateViewHolder inflates the layout, makes the adapter the item view's
 * click listener and tags the view with a marker and its holder. onClick reads those tags back,
 * and dispatchItemClick turns the holder into an adapter position and list item for the registered
 * listener.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<VHH extends RecyclerView.ViewHolder, DataType>
        extends RecyclerView.Adapter<VHH>
        implements View.OnClickListener {

    public interface OnItemClickListener<DT> {
        boolean onItemClick(int pos, DT value);
    }

    public Context context;

    /**
     * Looks up the item by the holder's current adapter position, so clicks after insertions or
     * removals reach the right element. NO_POSITION, for a holder being removed or awaiting
     * layout, is ignored, and the listener's boolean result is not used.
     */
    public void dispatchItemClick(RecyclerView.ViewHolder holder) {
        if (itemClickListener != null) {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(pos, data.get(pos));
        }
    }

    public List<DataType> data;
    public OnItemClickListener<DataType> itemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<DataType> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Subclasses return the layout that is inflated for every item view.
     */
    public abstract int getLayoutId();

    public abstract void bindItem(@NonNull VHH holder, int pos, DataType data);

    public abstract VHH createViewHolder(@NonNull ViewGroup parent, int viewType, View itemView);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull VHH holder, int position) {
        // Final so that subclasses bind through bindItem, which receives the list element already
        // looked up for the position.
        bindItem(holder, position, data.get(position));
    }

    @Override
    public void onClick(View v) {
        // Only item views created by this adapter carry the "1" marker and their holder
        Object tag = v.getTag(R.id.tag_view_has_clicked);
        if ("1".equals(tag)) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(R.id.tag_holder);
            if (holder != null) {
                dispatchItemClick(holder);
            }
        }
    }

    @NonNull
    @Override
    public final VHH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        itemView.setOnClickListener(this);
        itemView.setTag(R.id.tag_view_has_clicked, "1");
        VHH holder = createViewHolder(parent, viewType, itemView);
        // The holder tag can only be set after createViewHolder returns, and onClick depends on it
        // to find the holder.
        itemView.setTag(R.id.tag_holder, holder);
        return holder;
    }
}
