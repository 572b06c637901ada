package unnamed;

import android.content.Context;
import android.media.ViviTV.model.ShooterSRTBean;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the subtitle download list: one per found subtitle, showing the file name of its url
 * and its language id.
 */
public class SrtListAdapter extends BaseAdapter {
    public final Context context;
    public final List<ShooterSRTBean> items;

    public SrtListAdapter(Context context, List<ShooterSRTBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(0xffffffff);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        ShooterSRTBean bean = items.get(position);
        String url = bean.getSrtUrl() == null ? "" : bean.getSrtUrl();
        // "http://host/a/b.srt" shows "b.srt".
        String name = url.substring(url.lastIndexOf('/') + 1);
        view.setText(bean.getLangId() == null ? name : name + "  (" + bean.getLangId() + ")");
        return view;
    }
}
