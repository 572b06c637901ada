/*
 * Adapts a string array to list rows inflated from file_item and marks the row at selectedIndex
 * with an icon and a border. displayMode 1 renders the string as HTML. Mode 2 shows only the part
 * after the last slash and keeps the full string as the text view's tag.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class StringListAdapter extends BaseAdapter {
    public String[] items = null;
    public Context context = null;
    public int displayMode;

    /**
     * -1 matches no position, so no row is marked until a caller sets it.
     */
    public int selectedIndex = -1;

    public StringListAdapter(String[] items, Context context, int displayMode) {
        // A null array becomes an empty one, so getCount and getItem need no null checks.
        if (items == null) {
            this.items = new String[0];
        } else {
            this.items = items;
        }
        this.displayMode = displayMode;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the selected styling cannot carry over from an
        // earlier row.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.file_item, null);
        TextView tvItemName = (TextView) itemLayout.findViewById(R.id.itemName);
        ImageView ivSelected = (ImageView) itemLayout.findViewById(R.id.selectedIcon);
        if (selectedIndex == position) {
            ivSelected.setVisibility(View.VISIBLE);
            itemLayout.setBackgroundResource(R.drawable.file_list_item_selected_border);
        }
        // Any mode other than 1 or 2 leaves the text as the layout inflates it.
        if (displayMode == 1)
            tvItemName.setText(Html.fromHtml(items[position]));
        else if (displayMode == 2) {
            // For "/music/a.mp3", lastIndexOf gives 6, so the text is "a.mp3"; a string with no
            // slash gives -1 and is shown whole.
            String fileName = items[position].substring(items[position].lastIndexOf("/") + 1, items[position].length());
            tvItemName.setText(new String(fileName));
            // The tag holds the full string, which the displayed name no longer contains.
            tvItemName.setTag(items[position]);
        }

        return itemLayout;
    }
}
