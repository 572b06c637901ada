/*
 * Moves the focused look in a GridView from the previously selected item to the newly selected one
 * through AppHelper.updateItemFocus, remembering the last selected view between calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public final class GridSelectionListener implements AdapterView.OnItemSelectedListener {
    public final GridView gridView;
    public final Context context;
    /**
     * Null until the first selection; after that it holds the view that currently has the focused
     * look, so it can be switched off on the next selection.
     */
    public View selectedView;

    public GridSelectionListener(GridView gridView, Context context) {
        this.gridView = gridView;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        View selectedView = this.selectedView;
        if (selectedView != null) {
            AppHelper.updateItemFocus(gridView, selectedView, false, context);
        }
        AppHelper.updateItemFocus(gridView, view, true, context);
        this.selectedView = view;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
