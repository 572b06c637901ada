package unnamed;

import android.media.ViviTV.activity.VideoDetailsPortraitActivity;
import android.media.ViviTV.adapters.VideoEpisodeAdapterV2;

/**
 * Plays the clicked episode in the portrait details screen's player. The row's adapter position is
 * the episode index in the first source; the player reports the change back through
 * onPlayUrlSelected, which marks the episode as playing.
 */
public final class EpisodeSelectionListener implements ResultCallback<VideoEpisodeAdapterV2.ViewHolderEpisode> {

    public final VideoDetailsPortraitActivity activity;

    public EpisodeSelectionListener(VideoDetailsPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(VideoEpisodeAdapterV2.ViewHolderEpisode holder) {
        if (activity.playFragment != null) {
            activity.playFragment.playEpisode(holder.getAdapterPosition());
        }
    }
}
