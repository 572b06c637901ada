/*
 * Reads two values entered in seconds, stores them as milliseconds under jump_start and jump_end,
 * and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.SettingPlayFragment;
import android.view.View;
import android.widget.EditText;

public class JumpSettingListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    String startText = this.startInput.getText().toString();
    String endText = this.endInput.getText().toString();
    try {
      // An empty field leaves the stored value unchanged; for example, input "15" is stored as
      // 15000.
      if (!(startText == null || startText.isEmpty())) {
        MainApp.putInt("jump_start", Integer.valueOf(startText).intValue() * 1000);
      }
      if (!(endText == null || endText.isEmpty())) {
        MainApp.putInt("jump_end", Integer.valueOf(endText).intValue() * 1000);
      }
    } catch (Exception e) {
      // A non-numeric entry throws NumberFormatException and ends up here. If the start field
      // fails, the end field is not saved, but the dialog is still dismissed below.
      e.printStackTrace();
    }
    this.dialog.dismiss();
  }

  public JumpSettingListener(SettingPlayFragment settingPlayFragment, EditText startInput, EditText endInput, Dialog dialog) {
    this.startInput = startInput;
    this.endInput = endInput;
    this.dialog = dialog;
  }

  public final EditText startInput;
  public final EditText endInput;
  public final Dialog dialog;
}
