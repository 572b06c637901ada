/*
 * Binding for the portrait purchase list screen, built only through its constructor from views the
 * caller supplies. It keeps the root LinearLayout, a back image, a content layout, a ListView and
 * a pull-to-refresh container as fields.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class ActivityPurchaseListPortraitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView listView;

  /**
   * Refresh container from the swipyrefreshlayout library; it is passed last to the constructor.
   */
  @NonNull
  public final SwipyRefreshLayout refreshLayout;

  public ActivityPurchaseListPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull LinearLayout contentLayout, @NonNull ListView listView,
      @NonNull SwipyRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
