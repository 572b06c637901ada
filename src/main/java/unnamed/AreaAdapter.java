/*
 * Adapter that fills list rows from a list of AreaInfo, showing each area's name in a
 * listitem_area row and reusing recycled row views.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AreaInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    /**
     * The list is held, not copied; after changing it the owner has to notify the adapter so that
     * the view refreshes.
     */
    public List<AreaInfo> areas;
    public Context context;

    public AreaAdapter(Context context, List<AreaInfo> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override // android.widget.Adapter, android.widget.Adapter
    public int getCount() {
        return this.areas.size();
    }

    @Override // android.widget.Adapter, android.widget.Adapter
    public Object getItem(int position) {
        return this.areas.get(position);
    }

    @Override // android.widget.Adapter, android.widget.Adapter
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with their items when the list is reordered.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // With a null parent the row root's layout parameters are not resolved against the
            // list at inflation time.
            view = LayoutInflater.from(this.context).inflate(R.layout.listitem_area, (ViewGroup) null);
        } else {
            view = convertView;
        }
        ((TextView) view.findViewById(R.id.areaName)).setText(this.areas.get(position).getName());
        return view;
    }
}
