/*
 * Adapter that shows a list of title and subtitle items in the settings item layout. It turns
 * clicks or confirm-key presses on a row into the AdapterView item-click callback. getView stores
 * the row position in the view's tag; dispatchItemClick reads it back and passes it to
 * itemClickListener as both position and id. Subclasses can change the layout through
 * getLayoutResId and add per-row binding in onBindItem.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

public class ItemListAdapter extends BaseAdapter implements View.OnClickListener, View.OnKeyListener {

    public Context context;
    public List<Item> items;
    public AdapterView.OnItemClickListener itemClickListener;

    public ItemListAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    public int getLayoutResId() {
        return R.layout.layout_settings_item;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, matching the id that dispatchItemClick passes to the listener.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Listeners are attached only when a row is first inflated; recycled rows keep them,
            // and only the tag and texts are refreshed.
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
            convertView.setOnClickListener(this);
            convertView.setOnKeyListener(this);
        }
        // The tag must be set on every bind, because a recycled row may still carry an earlier
        // position.
        convertView.setTag(position);
        TextView title = convertView.findViewById(R.id.tv_item_title);
        TextView subtitle = convertView.findViewById(R.id.tv_item_sub_title);
        Item item = items.get(position);
        // A null entry fails here with a NullPointerException before any text is set.
        Objects.requireNonNull(item);
        // Clears any drawables left on the title of a recycled row.
        title.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(item.title)) {
            title.setText(item.title);
        } else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            subtitle.setText(item.subtitle);
        } else {
            subtitle.setText("");
        }
        onBindItem(position, convertView, parent);
        return convertView;
    }

    /**
     * Hook that runs last in getView, after the default texts are set; it does nothing unless
     * overridden.
     */
    public void onBindItem(int position, View view, ViewGroup parent) {

    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() != null)) {
            return;
        }
        dispatchItemClick(v);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets every other key pass on to normal handling; only a confirm key on a
        // tagged row is consumed.
        if (!(AppHelper.isConfirmKeyDown(event) && v.getTag() != null)) {
            return false;
        }
        dispatchItemClick(v);
        return true;
    }

    public final void dispatchItemClick(View v) {
        int position;
        // A tag that is not an Integer gives -1, so the click is ignored.
        if (v.getTag() instanceof Integer) {
            position = (Integer) v.getTag();
        } else {
            position = -1;
        }
        if (position < 0) {
            return;
        }
        // Nothing is dispatched without a listener or when the row's direct parent is not an
        // AdapterView.
        if (null == itemClickListener || !(v.getParent() instanceof AdapterView)) {
            return;
        }
        itemClickListener.onItemClick((AdapterView<?>) v.getParent(), v, position, position);
    }

    public final static class Item {
        public String title;
        public String subtitle;

        public Item() {
        }

        public Item(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

}
