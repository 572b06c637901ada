package unnamed;

import android.content.DialogInterface;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;
import android.widget.Button;

public class VodDialogShowListener implements DialogInterface.OnShowListener {
    public final VodPlayFragment fragment;

    public VodDialogShowListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        VodPlayFragment fragment = this.fragment;
        // The back-key listener goes on the positive button only when the dialog and that button
        // both exist.
        if(fragment.errorDialog != null && fragment.errorDialog.getPositiveButton() != null) {
            fragment.errorDialog.getPositiveButton().setOnKeyListener(new BackKeyListener(fragment));
        }

        Button secondButton = null;
        if(this.fragment.errorDialog.binding != null) {
            secondButton = this.fragment.errorDialog.binding.secondButton;
        }

        if(secondButton != null) {
            // The second button is shown only when the first playlist entry holds more than one
            // set.
            if(this.fragment.detailInfo != null && this.fragment.detailInfo.hasVideoSets() && this.fragment.detailInfo.playlist.get(0).sets.size() > 1) {
                secondButton.setVisibility(View.VISIBLE);
            } else {
                secondButton.setVisibility(View.GONE);
            }

            // Focus is requested on the second button whether it is visible or gone.
            secondButton.requestFocus();
        }

    }
}
