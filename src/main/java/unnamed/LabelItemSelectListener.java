package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.LabelListActivity;
import android.view.View;
import android.widget.AdapterView;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * When the label list itself selects a row (it holds the focus, e.g. on entry), the focus moves
 * into that row's video strip, on its first visible video.
 */
public class LabelItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final LabelListActivity activity;

    public LabelItemSelectListener(LabelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TwoWayView strip = view == null ? null : (TwoWayView) view.findViewById(R.id.rv_list);
        if (strip != null && !strip.hasFocus() && strip.getChildCount() > 0) {
            strip.getChildAt(0).requestFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
