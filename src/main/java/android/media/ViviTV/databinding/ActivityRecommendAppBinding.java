/*
 * Keeps direct references to the views of a recommended-apps screen: a button, a RatioImageView,
 * two RecyclerViews and a TextView, under a RelativeLayout root. The constructor assigns the views
 * it is handed, and getRoot returns that root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ActivityRecommendAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RatioImageView ratioImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView textView;

  /**
   * The textView field is set from the last parameter, textView, not from otherTextView before it.
   * A caller must keep the two TextViews in this order.
   */
  public ActivityRecommendAppBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull RatioImageView ratioImageView, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView otherTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.ratioImageView = ratioImageView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
