package android.media.ViviTV.fragmens;

import unnamed.SrtDownloadPopup;

/**
 * The subtitle download popup's callback: the popup reaches the playing fragment through it.
 */
public class VodPlayFragmentListener implements SrtDownloadPopup.SubtitleCallback {
    public final VodPlayFragment fragment;

    public VodPlayFragmentListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }
}
