/*
 * Binds a window layout whose root RelativeLayout and ListView of qualities are kept as public
 * final fields; getRoot returns that root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutQualitySelectionWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView qualityList;

  /**
   * The TextView argument is taken but not stored, so only the root layout and the list stay
   * reachable.
   */
  public LayoutQualitySelectionWindowBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ListView qualityList, @NonNull TextView textView1) {
    this.rootLayout = rootLayout;
    this.qualityList = qualityList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
