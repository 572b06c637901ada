/*
 * Stand-in for cn.tordarel.twowayviewlib.adapters.DemoTwoWayViewAdapterLand (the TwoWayView
 * library of the app's maker, not served): the demo grid's cells, each a focusable text showing
 * its item's title.
 */
package cn.tordarel.twowayviewlib.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.GridItem;
import unnamed.IdentifiedItem;

public class DemoTwoWayViewAdapterLand extends BaseSpannableRecyclerViewAdapter {

    public DemoTwoWayViewAdapterLand(Context context, TwoWayView recyclerView, List<GridItem> items) {
        super(context, recyclerView, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setBackgroundColor(Color.rgb(0x2a, 0x4d, 0x7a));
        cell.setFocusable(true);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridItem item = getItem(position);
        ((TextView) holder.itemView).setText(item instanceof IdentifiedItem ? ((IdentifiedItem) item).title : "");
    }
}
