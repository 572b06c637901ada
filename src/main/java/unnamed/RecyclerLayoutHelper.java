package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a layout manager's children and space along the axis it scrolls (RecyclerHorizontalHelper
 * for a horizontal list).
 */
public abstract class RecyclerLayoutHelper {
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * The list, when it is known; may be null.
     */
    public final RecyclerView recyclerView;

    public RecyclerLayoutHelper(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getEndPadding();
}
