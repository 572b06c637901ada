/*
 * Implements ViewBinding with no stored views; getRoot always returns null to any caller.
 */
package android.media.ViviTV.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFragmentVideoRecommendV2Binding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
