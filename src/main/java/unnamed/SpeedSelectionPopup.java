/*
 * Popup listing playback speeds in a ListView. The constructor inflates the layout, checks that
 * its required views exist and registers itself for item clicks. Each time it is shown it selects
 * and focuses the current speed. A click writes the chosen speed into the playing fragment.
 * speeds, selectedSpeed, adapter and callback are all set from outside; showAtLocation reads
 * speeds only when selectedSpeed is set, and onItemClick expects callback to be a VodPlayFragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.databinding.LayoutSpeedSelectionWindowBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.SpeedEnum;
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

public class SpeedSelectionPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * Not assigned here; when null, showing still moves the list selection but no marker row is
     * stored.
     */
    public SpeedAdapter adapter;

    public LayoutSpeedSelectionWindowBinding binding;
    public SpeedCallback callback;
    public Context context;
    /**
     * Null means the first row is selected on show.
     */
    public SpeedEnum selectedSpeed;
    /**
     * Must be non-null whenever selectedSpeed is set, or showAtLocation throws.
     */
    public List<SpeedEnum> speeds;

    public SpeedSelectionPopup(final Context context) {
        super(context);
        this.context = context;
        // A focusable popup receives key input, so the list can be moved with a remote or D-pad.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(2131886862);
        setWidth(context.getResources().getDimensionPixelOffset(2131165481));
        // -1 is MATCH_PARENT, so the popup spans the full height.
        setHeight(-1);
        View inflate = LayoutInflater.from(context).inflate(2131493082, null, false);
        ListView listView = (ListView) inflate.findViewById(2131297125);
        // The first missing view names itself in the NullPointerException: lvSpeedList is checked
        // before tvTitle.
        String missingId;
        if (listView != null) {
            TextView textView = (TextView) inflate.findViewById(2131297927);
            if (textView != null) {
                this.binding = new LayoutSpeedSelectionWindowBinding((RelativeLayout) inflate, listView, textView);
                listView.setOnItemClickListener(this);
                setContentView(this.binding.rootLayout);
                return;
            }
            missingId = "tvTitle";
        } else {
            missingId = "lvSpeedList";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        // Finds the row of the current speed by identity. Example: with speeds [0.5, 1.0, 1.5] and
        // 1.0 selected, row 1 is selected and becomes the adapter's marker row. If no entry
        // matches, nothing is selected, but the list is still focused.
        if (this.selectedSpeed != null) {
            int index = 0;
            while (index < this.speeds.size()) {
                if (this.speeds.get(index) == this.selectedSpeed) {
                    this.binding.speedListView.setSelection(index);
                    // With or without an adapter, a match ends in requestFocus, through the break
                    // or through the early return.
                    if (this.adapter != null) {
                        this.adapter.selectedIndex = index;
                        break;
                    }
                    this.binding.speedListView.requestFocus();
                    return;
                }
                index++;
            }
        } else {
            this.binding.speedListView.setSelection(0);
            if (this.adapter != null) {
                this.adapter.selectedIndex = 0;
            }
        }
        this.binding.speedListView.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without a callback, clicks are ignored.
        if (this.callback != null) {
            Object itemAtPosition = adapterView.getItemAtPosition(position);
            // Rows whose item is not a SpeedEnum are skipped.
            SpeedEnum speedEnum = itemAtPosition instanceof SpeedEnum ? (SpeedEnum) itemAtPosition : null;
            if (speedEnum != null) {
                // The callback is the playing fragment; apply the speed there and close its popup
                VodPlayFragment fragment = (VodPlayFragment) this.callback;
                fragment.speed = speedEnum;
                // The speed is stored even when its value is empty, but in that case the player is
                // left alone and the popup stays open.
                if (speedEnum.getValue().length() != 0) {
                    try {
                        // A failure to set the speed is printed, and the popup is still dismissed.
                        fragment.player.setSpeed(speedEnum.getFloatValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PopupWindow speedPopup = fragment.speedPopup;
                    if (speedPopup != null && speedPopup.isShowing()) {
                        fragment.speedPopup.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Draws each speed as its value followed by "X" and shows the marker image only on
     * selectedIndex; -1 marks no row.
     */
    public class SpeedAdapter extends BaseAdapter {
        public Context context;
        public int selectedIndex = -1;
        public List<SpeedEnum> speeds;

        public SpeedAdapter(Context context, List<SpeedEnum> list) {
            this.context = context;
            this.speeds = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows are drawn.
            return this.speeds == null ? 0 : this.speeds.size();
        }

        @Override
        public Object getItem(int position) {
            return this.speeds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row view is reused, and the layout is inflated only when none is passed
            // in.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(2131493077, null);
            }
            SpeedEnum speedEnum = this.speeds.get(position);
            ((TextView) view.findViewById(2131297927)).setText(speedEnum.getValue() + "X");
            ((ImageView) view.findViewById(2131296928)).setVisibility(this.selectedIndex == position ? 0 : 8);
            return view;
        }
    }

    /**
     * Marker interface with no methods; onItemClick casts it to the fragment to act on a choice.
     */
    public interface SpeedCallback {
    }
}
