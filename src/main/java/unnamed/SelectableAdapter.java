package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that marks one item as the selected one. Subclasses build the item views; this
 * class gives each a background: one for the selected item, another for the rest.
 */
public abstract class SelectableAdapter extends BaseAdapter {
    /**
     * -1 while no item is selected.
     */
    public int selectedPosition = -1;

    /**
     * Builds or rebinds the view of one item.
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Background of the selected item; 0 sets none.
     */
    public abstract int getBackgroundResId();

    /**
     * Background of the other items, usually a state list that shows focus; 0 sets none.
     */
    public abstract int getSelectorResId();

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        int background = position == selectedPosition ? getBackgroundResId() : getSelectorResId();
        if (view != null && background != 0) {
            view.setBackgroundResource(background);
        }
        return view;
    }
}
