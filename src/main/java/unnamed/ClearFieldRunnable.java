/*
 * Retries the fragment's pending scroll operation and clears it only when scrollToOperation
 * reports success, so a failed attempt leaves it in place for a later run.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;

public final class ClearFieldRunnable implements Runnable {
  public final BaseHomeItemFragment fragment;

  @Override
  public final void run() {
    BaseHomeItemFragment fragment;
    
    fragment = this.fragment;
    if (fragment.scrollToOperation(fragment.pendingOperation)) fragment.pendingOperation = null;
  }

  public ClearFieldRunnable(final BaseHomeItemFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
