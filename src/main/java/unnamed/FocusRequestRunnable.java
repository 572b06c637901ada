/*
 * A Runnable that requests focus for the view it holds each time it runs, for example when posted
 * to run later.
 */
package unnamed;

import android.view.View;

public final class FocusRequestRunnable implements Runnable {
   public final View view;

   @Override
   public final void run() {
      this.view.requestFocus();
   }

   public FocusRequestRunnable(View view) {
      this.view = view;
   }
}
