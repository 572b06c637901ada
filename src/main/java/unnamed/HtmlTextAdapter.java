/*
 * List adapter that shows each string as HTML-formatted text in its own inflated row. The row at
 * selectedIndex is marked with a visible image and a background. A null array is treated as empty,
 * so getCount then returns 0.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class HtmlTextAdapter extends BaseAdapter {

    public String[] items;
    public Context context;
    /**
     * -1 means no row is marked; this class does not notify the list when the field changes.
     */
    public int selectedIndex = -1;

    public HtmlTextAdapter(String[] items, Context context) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new String[0];
        }
        this.context = context;
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so only the selected
        // position ever shows the marking and no stale marking is carried over.
        View view = LayoutInflater.from(context).inflate(2131493218, null);
        TextView tv = (TextView) view.findViewById(2131297615);
        ImageView selectedImg = (ImageView) view.findViewById(2131297614);

        if (selectedIndex == position) {
            selectedImg.setVisibility(View.VISIBLE);
            view.setBackgroundResource(2131230983);
        }

        tv.setText(Html.fromHtml(items[position]));
        return view;
    }
}
