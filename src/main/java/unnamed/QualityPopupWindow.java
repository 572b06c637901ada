/*
 * Popup window that lists the available sharpness levels for video playback and applies the one
 * the user picks. The constructor inflates the layout, builds the view binding and registers
 * itself as the list's item click listener. QualityAdapter renders each SharpnessEnum and shows a
 * check mark on its selectedPosition row. showAtLocation moves the list selection to the current
 * quality, and onItemClick passes a new choice to the listener, which it treats as a
 * VodPlayFragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.databinding.LayoutQualitySelectionWindowBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class QualityPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public Context context;
    public OnQualitySelectedListener listener;
    public List<SharpnessEnum> qualities;
    public SharpnessEnum selected;

    public QualityAdapter adapter;
    public LayoutQualitySelectionWindowBinding binding;

    public interface OnQualitySelectedListener {
    }

    /**
     * Adapter over the quality list. selectedPosition starts at -1, which matches no row, so no
     * check mark shows until showAtLocation sets it.
     */
    public class QualityAdapter extends BaseAdapter {
        public Context context;
        public List<SharpnessEnum> qualities;
        public int selectedPosition;

        @Override
        public int getCount() {
            // A null list is shown as empty instead of throwing.
            if (this.qualities == null) {
                return 0;
            }
            return this.qualities.size();
        }

        @Override
        public Object getItem(int i) {
            return this.qualities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when the list passes no view to reuse.
            // Both the text and the check mark are set on every call, so a recycled row never
            // keeps another row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(2131493077, null);
            }
            ((TextView) convertView.findViewById(2131297927)).setText(((SharpnessEnum) this.qualities.get(position)).getName());
            ((ImageView) convertView.findViewById(2131296928)).setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
            return convertView;
        }

        public QualityAdapter(Context context, List<SharpnessEnum> list) {
            this.selectedPosition = -1;
            this.context = context;
            this.qualities = list;
        }
    }

    public QualityPopupWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(2131886862);
        setWidth(this.context.getResources().getDimensionPixelOffset(2131165481));
        setHeight(-1);
        View inflate = LayoutInflater.from(this.context).inflate(2131493078, null, false);
        String missingId;
        // The required views are checked in order, and the first one missing is named in the
        // exception; a layout lacking both reports lvQualityList.
        ListView listView = (ListView) inflate.findViewById(2131297123);
        if (listView != null) {
            TextView textView = (TextView) inflate.findViewById(2131297927);
            if (textView != null) {
                this.binding = new LayoutQualitySelectionWindowBinding((RelativeLayout) inflate, listView, textView);
                listView.setOnItemClickListener(this);
                // Returning here on success is what skips the throw below.
                setContentView(this.binding.rootLayout);
                return;
            }
            missingId = "tvTitle";
        } else {
            missingId = "lvQualityList";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without a listener, a click does nothing.
        if (this.listener == null) {
            return;
        }
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        SharpnessEnum sharpnessEnum = null;
        if (itemAtPosition instanceof SharpnessEnum) {
            sharpnessEnum = (SharpnessEnum) itemAtPosition;
        }
        if (sharpnessEnum != null) {
            // The listener is cast to VodPlayFragment, so any other implementation raises
            // ClassCastException on the first click.
            VodPlayFragment fragment = (VodPlayFragment) this.listener;
            // Picking the quality already in use changes nothing and leaves the popup open.
            if (sharpnessEnum != fragment.sharpness) {
                fragment.sharpness = sharpnessEnum;
                Playable playable = fragment.player;
                // Only the Tordarel player reloads the cached URLs; other players just keep the new
                // sharpness value.
                if (playable instanceof DolitVideoView) {
                    fragment.playUrls(fragment.playUrlCache);
                }
                // The fragment's own popup reference is dismissed, and only if it is set and
                // showing.
                PopupWindow popupWindow = fragment.qualityPopup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    fragment.qualityPopup.dismiss();
                }
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The list selection is set after the window is shown, and every path ends by giving the
        // list focus.
        int index = 0;
        if (this.selected != null) {
            while (true) {
                // Matching uses ==, which is exact for enum constants, and qualities must be
                // non-null whenever selected is set. If selected is not in the list, no row is
                // selected and only focus is requested. For example, qualities [A, B, C] with
                // selected B selects row 1 and sets selectedPosition to 1.
                if (index >= this.qualities.size()) {
                    this.binding.qualityList.requestFocus();
                    return;
                } else if (this.qualities.get(index) == this.selected) {
                    this.binding.qualityList.setSelection(index);
                    QualityAdapter qualityAdapter = this.adapter;
                    if (qualityAdapter == null) {
                        this.binding.qualityList.requestFocus();
                        return;
                    }
                    qualityAdapter.selectedPosition = index;
                    this.binding.qualityList.requestFocus();
                    return;
                } else {
                    index++;
                }
            }
        } else {
            // With no current quality, the first row is selected and marked.
            this.binding.qualityList.setSelection(0);
            if (this.adapter != null) {
                this.adapter.selectedPosition = 0;
            }
            this.binding.qualityList.requestFocus();
        }
    }
}
