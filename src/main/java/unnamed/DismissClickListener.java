/*
 * Click listener that dismisses the dialog it was built with; the fragment given to the
 * constructor is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.media.ViviTV.fragmens.SettingPlayFragment;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
   public final Dialog dialog;

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissClickListener(SettingPlayFragment fragment, Dialog dialog) {
      this.dialog = dialog;
   }
}
