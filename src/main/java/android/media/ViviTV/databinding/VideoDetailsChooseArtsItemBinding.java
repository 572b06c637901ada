/*
 * Implements the ViewBinding interface with no bound views; getRoot returns null instead of an
 * inflated root.
 */
package android.media.ViviTV.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoDetailsChooseArtsItemBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

}
