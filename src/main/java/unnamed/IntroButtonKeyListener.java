package unnamed;

import android.media.ViviTV.adapters.VideoEpisodeAdapterV2;
import android.media.ViviTV.fragmens.VideoIntroductionFragmentV2;
import android.view.KeyEvent;
import android.view.View;

/**
 * DPAD down from the introduction's buttons: to the playing (selected) episode of the episode row,
 * or, without an episode row, to the first star; the button is kept as the place DPAD up from
 * the stars returns to. Other keys are left to the default handling.
 */
public class IntroButtonKeyListener implements View.OnKeyListener {

    public final VideoIntroductionFragmentV2 fragment;

    public IntroButtonKeyListener(VideoIntroductionFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (fragment.binding.hrvEpisode.getVisibility() == View.VISIBLE
                && fragment.binding.hrvEpisode.getChildCount() > 0) {
            View episode = null;
            if (fragment.binding.hrvEpisode.getAdapter() instanceof VideoEpisodeAdapterV2) {
                int selected = ((VideoEpisodeAdapterV2) fragment.binding.hrvEpisode.getAdapter()).selectedIndex;
                episode = fragment.binding.hrvEpisode.getLayoutManager().findViewByPosition(selected);
            }
            if (episode == null) {
                episode = fragment.binding.hrvEpisode.getChildAt(0);
            }
            episode.requestFocus();
            return true;
        }
        fragment.firstFocusView = v;
        return fragment.focusStarList();
    }
}
