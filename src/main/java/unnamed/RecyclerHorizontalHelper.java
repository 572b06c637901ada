/*
 * Horizontal layout helper. Along the main axis it measures widths with left and right margins and
 * padding; across it, heights with top and bottom margins.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHorizontalHelper extends RecyclerLayoutHelper {

  public RecyclerHorizontalHelper(final RecyclerView.LayoutManager layoutManager) {
    super(layoutManager, null);
  }

  @Override
  public int getDecoratedMeasurement(final View view) {
    final RecyclerView.LayoutParams params
        = (RecyclerView.LayoutParams) view.getLayoutParams();
    // Decorated width plus both horizontal margins; for example, width 100 with margins 8 and 12
    // gives 120.
    return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
        + params.rightMargin;
  }

  @Override
  public int getDecoratedMeasurementInOther(final View view) {
    final RecyclerView.LayoutParams params
        = (RecyclerView.LayoutParams) view.getLayoutParams();
    return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
        + params.bottomMargin;
  }

  @Override
  public int getStartAfterPadding() {
    return layoutManager.getPaddingLeft();
  }

  @Override
  public int getTotalSpace() {
    // Width left inside the padding; for example, width 1080 with paddings 16 and 24 leaves 1040.
    return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
  }

  @Override
  public int getEndPadding() {
    return layoutManager.getPaddingRight();
  }
}
