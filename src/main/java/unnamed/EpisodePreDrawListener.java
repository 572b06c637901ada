package unnamed;

import android.media.ViviTV.adapters.VideoEpisodeAdapterV2;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, before an episode row that shows a file name is first drawn: the icon beside the
 * name is shown only when the name does not fit and is cut short.
 */
public final class EpisodePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final VideoEpisodeAdapterV2.ViewHolderEpisode holder;

    public EpisodePreDrawListener(VideoEpisodeAdapterV2.ViewHolderEpisode holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        holder.fileNameView.getViewTreeObserver().removeOnPreDrawListener(this);
        Layout layout = holder.fileNameView.getLayout();
        // Without a layout yet nothing is known to be cut, so the icon stays hidden.
        boolean cut = layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
        holder.iconView.setVisibility(cut ? View.VISIBLE : View.GONE);
        return true;
    }
}
