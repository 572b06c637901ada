package unnamed;

import android.media.ViviTV.viewholders.ViewHolderLikeApp;

/**
 * Shows a custom app entry again once its app was stored, reading its icon file anew.
 */
public class ReceiverCallback {
    public final ViewHolderLikeApp holder;

    public ReceiverCallback(ViewHolderLikeApp holder) {
        this.holder = holder;
    }

    public void onSaved(boolean saved) {
        if (saved) {
            holder.bindAppEntry(holder.currentInfo, true);
        }
    }
}
