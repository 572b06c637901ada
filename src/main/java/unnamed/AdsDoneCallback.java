package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;

/**
 * Runs once the ads of the first episode are loaded: the fragment then loads the title's episodes
 * (if it has no detail yet) and plays.
 */
public class AdsDoneCallback implements Runnable {
    public final VodPlayFragment fragment;

    public AdsDoneCallback(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadVideoSets();
    }
}
