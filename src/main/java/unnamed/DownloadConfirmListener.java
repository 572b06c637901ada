package unnamed;

import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.media.ViviTV.model.EbookItemInfo;
import android.media.dialog.CommonDialog;
import android.widget.Toast;

/**
 * The download question of an e-book that is not on the device yet: confirming starts its
 * download; a download that cannot start shows the download error with its code.
 */
public class DownloadConfirmListener implements CommonDialog.DialogActionListener {
    public final EbookGalleryFragment fragment;
    public final EbookItemInfo info;

    public DownloadConfirmListener(EbookGalleryFragment fragment, EbookItemInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        try {
            DownloadManagerWrapper.getInstance(fragment.getActivity()).startDownload(info);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), fragment.getString(2131820792) + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
