/*
 * Drives a SpinnerDrawable indicator from animation events, stepping the cell to its next value on
 * each repeat.
 */
package unnamed;

import android.view.animation.Animation;

public class SpinnerAnimationListener
  implements Animation.AnimationListener
{
  public final SpinnerDrawable parent;
  public final SpinnerDrawable.Indicator cell;

  public SpinnerAnimationListener(SpinnerDrawable parent, SpinnerDrawable.Indicator cell)
  {
    this.parent = parent;
    this.cell = cell;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    parent.repeatCount = 0.0F;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
    cell.saveState();
    // The index wraps, e.g. with 3 values it goes 0, 1, 2, 0; the old end becomes the new start
    // before update.
    cell.index = ((cell.index + 1) % cell.values.length);
    cell.start = cell.end;
    cell.update();

    // Counts repeats modulo 5, e.g. 4 goes back to 0.
    parent.repeatCount = ((parent.repeatCount + 1.0F) % 5.0F);
  }
}
