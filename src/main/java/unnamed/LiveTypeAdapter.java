/*
 * Supplies live-category rows to a selectable list, each showing a LiveTypeInfo's name, with the
 * row at the base adapter's selectedPosition drawn in a different color. Item ids are simply
 * positions, and the background and selector drawables come from fixed resource ids.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.R;

public class LiveTypeAdapter extends SelectableAdapter {
    public Context context;
    public List<LiveTypeInfo> liveTypes = new ArrayList<>(0);

    @SuppressLint("InflateParams")
    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given and otherwise inflates the row layout, so
        // every row must come from that same layout for the text view lookup to succeed.
        View inflate = view == null ? LayoutInflater.from(this.context).inflate(2131493017, (ViewGroup) null) : view;
        LiveTypeInfo liveTypeInfo = this.liveTypes.get(i);
        TextView textView = (TextView) inflate.findViewById(2131297840);
        textView.setText(liveTypeInfo.getTname());
        // The selected row takes its own color resource while all others are black, so a change to
        // selectedPosition shows only once rows are redrawn.
        textView.setTextColor(ContextCompat.getColor(this.context, this.selectedPosition == i ? 2131099729 : R.color.black));
        return inflate;
    }

    public LiveTypeAdapter(Context context, List<LiveTypeInfo> list) {
        this.context = context;
        this.liveTypes = list;
    }

    @Override
    public int getCount() {
        return this.liveTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return this.liveTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getBackgroundResId() {
        return 2131230913;
    }

    @Override
    public int getSelectorResId() {
        return 2131231436;
    }
}
