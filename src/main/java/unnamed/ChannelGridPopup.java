/*
 * Shows a nine-cell grid in a focusable drop-down popup and passes a picked cell's title to the
 * listener, which onItemClick casts to PickerPanel. GridAdapter's mode decides which cells are
 * enabled and focusable when they are bound. showAsDropDown picks a focusPosition for the current
 * mode, so one usable cell requests focus when bound. A pick selects the title on the panel,
 * refreshes it and closes the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Objects;

public class ChannelGridPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnItemPickedListener {
    }

    public Context context;

    public GridView gridView;
    public GridAdapter adapter;
    /**
     * Must be a PickerPanel at runtime because onItemClick casts it; while null, clicks are
     * ignored and the popup stays open.
     */
    public OnItemPickedListener listener;


    public ChannelGridPopup(Context context) {
        super(context);
        this.context = context;
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc292a3d")));
        setFocusable(true);
        setAnimationStyle(2131886863);

        View contentView = LayoutInflater.from(context).inflate(2131493066, null);
        gridView = (GridView) contentView.findViewById(2131296752);
        adapter = new GridAdapter(context);
        adapter.itemClickListener = this;

        gridView.setAdapter(adapter);

        setContentView(contentView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) return;
        ItemListAdapter.Item item = null;
        // An entry that is not an ItemListAdapter.Item leaves item null, and the click is dropped.
        Object selected = parent.getItemAtPosition(position);
        if (selected instanceof ItemListAdapter.Item) {
            item = (ItemListAdapter.Item)selected;
        }

        if (item == null) return;
        BasePanel panel = (PickerPanel) listener;
        Objects.requireNonNull(panel);
        // Cells with an empty title, such as the placeholders from createItems, select nothing,
        // yet the popup still closes.
        if (!TextUtils.isEmpty(item.title)) {
            panel.select(item.title);
            panel.refresh();
        }
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (adapter != null) {
            // In DATA_EMPTY mode focusPosition keeps its value, initially -1, which matches no
            // position, so no cell asks for focus.
            if (adapter.mode != GridAdapter.DATA_EMPTY) {
                if (adapter.mode == GridAdapter.DATA_AUDIO) {
                    // Cell 0 is the first of the two cells, 0 and 3, that audio mode enables.
                    adapter.focusPosition = 0;
                } else if (adapter.mode == GridAdapter.DATA_ONLINE_ENTERS || adapter.mode == GridAdapter.DATA_ONLINE_CLICKS) {
                    // Cell 4 is enabled in both online modes: ENTERS enables 1, 3, 4, 5 and 7, and
                    // CLICKS enables 1, 3, 4 and 5.
                    adapter.focusPosition = 4;
                }
            }
        }
    }

    public static class GridAdapter extends ItemListAdapter {

        public static final int DATA_EMPTY = 0;
        public static final int DATA_AUDIO = 2;
        public static final int DATA_ONLINE_CLICKS = 4;
        public static final int DATA_ONLINE_ENTERS = 5;

        /**
         * Selects which cells onBindItem enables; a value other than the four constants leaves
         * each view's flags and background untouched.
         */
        public int mode = DATA_EMPTY;
        /**
         * Position that calls requestFocus when bound, provided that cell is focusable; -1 matches
         * no position.
         */
        public int focusPosition = -1;

        public GridAdapter(Context context) { super(context, createItems()); }

        // Nine empty placeholder cells for the grid.
        private static ArrayList<Item> createItems() {
            ArrayList<Item> items = new ArrayList<Item>();
            for (int i = 0; i < 9; i++) {
                // Titles are empty strings rather than null, so onItemClick's isEmpty check
                // rejects these cells.
                Item item = new Item();
                item.subtitle = "";
                item.title = "";
                items.add(item);
            }
            return items;
        }

        /**
         * Copies only the title and always blanks dest's subtitle; a null on either side does
         * nothing.
         */
        public static void copyItem(Item src, Item dest) {
            if (src == null || dest == null) return;
            dest.title = src.title;
            dest.subtitle = "";
        }

        @Override
        public int getLayoutResId() {
            return 2131493065;
        }

        @Override
        public void onBindItem(int position, View view, ViewGroup parent) {
            // Both branches of each case set all three flags and the background, so the result
            // does not depend on a view's earlier state.
            switch (mode) {
                case DATA_EMPTY:
                    view.setFocusable(false);
                    view.setClickable(false);
                    view.setEnabled(false);
                    view.setBackgroundColor(0);
                    break;
                case DATA_ONLINE_ENTERS:
                    // Positions 0, 2, 6 and 8 are disabled; the other five stay usable.
                    if (position == 0 || position == 2 || position == 6 || position == 8) {
                        view.setFocusable(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                        view.setBackgroundColor(0);
                    } else {
                        view.setFocusable(true);
                        view.setClickable(true);
                        view.setEnabled(true);
                        view.setBackgroundResource(2131231488);
                    }
                    break;
                case DATA_ONLINE_CLICKS:
                    // Only positions 1, 3, 4 and 5 are usable; 0, 2, 6, 7 and 8 are disabled.
                    if (!(position == 1 || position == 3 || position == 4 || position == 5)) {
                        view.setFocusable(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                        view.setBackgroundColor(0);
                    } else {
                        view.setFocusable(true);
                        view.setClickable(true);
                        view.setEnabled(true);
                        view.setBackgroundResource(2131231488);
                    }
                    break;
                case DATA_AUDIO:
                    // Only positions 0 and 3 are usable.
                    if (!(position == 0 || position == 3)) {
                        view.setFocusable(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                        view.setBackgroundColor(0);
                    } else {
                        view.setFocusable(true);
                        view.setClickable(true);
                        view.setEnabled(true);
                        view.setBackgroundResource(2131231488);
                    }
                    break;
            }

            // The focus request is skipped when the chosen cell was just disabled; for example,
            // focusPosition 0 in ENTERS mode.
            if (focusPosition == position) {
                if (view.isFocusable())
                    view.requestFocus();
            }
        }
    }

}
