package unnamed;

import android.widget.SeekBar;

/**
 * Drag input of the seek popup's bar (0..1000): dragging moves the target position and its time
 * label; releasing seeks the player there while it plays.
 */
public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerSeekPopup popup;

    public SeekChangeListener(PlayerSeekPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || popup.duration <= 0) {
            return;
        }
        // Progress 250 of a 120000 ms duration is position 30000.
        popup.seekPosition = (int) (progress * (long) popup.duration / 1000);
        popup.updateThumbPosition(progress);
        popup.seekTimeText.setText(AppHelper.formatDuration(popup.seekPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        popup.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (popup.seeking && popup.player.isPlaying()) {
            popup.player.seekTo(popup.seekPosition);
        }
        popup.seeking = false;
    }
}
