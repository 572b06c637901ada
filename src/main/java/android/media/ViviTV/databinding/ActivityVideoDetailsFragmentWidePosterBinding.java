/*
 * Implements ViewBinding with no view fields; its only member is the getRoot override.
 */
package android.media.ViviTV.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoDetailsFragmentWidePosterBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

}
