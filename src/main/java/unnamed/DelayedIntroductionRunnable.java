package unnamed;

import android.media.ViviTV.fragmens.VideoIntroductionFragmentV2;

/**
 * Posted once the introduction's view exists: gives the first focus to the page (the play
 * button), after the rows have been laid out.
 */
public class DelayedIntroductionRunnable implements Runnable {

    public final VideoIntroductionFragmentV2 fragment;

    public DelayedIntroductionRunnable(VideoIntroductionFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.requestFocusOnChild();
        }
    }
}
