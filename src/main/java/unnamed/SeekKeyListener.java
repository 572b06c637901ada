/*
 * Turns D-pad left and right key presses into a seek offset in milliseconds that builds up, then
 * asks the player to seek there when the key is released. applySeek grows the offset on each
 * key-down and reports it through onSeekStep. The release branch of onKey uses the offset and
 * clears seeking. The listener must be a VodPlayFragment.PlayerSeekTarget, since both methods cast
 * it.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;
import android.view.View;

public class SeekKeyListener implements View.OnKeyListener {
    public boolean instantSeek = false;
    public SeekListener seekListener;
    public int seekStep = 15000;
    public int initialSeekStep = 0;
    public int seekOffset;
    public boolean seeking = false;
    public long lastSeekTime = 0;

    public interface SeekListener {
    }

    public SeekKeyListener(SeekListener seekListener, boolean instantSeek) {
        this.seekListener = seekListener;
        this.instantSeek = instantSeek;
        // Instant mode starts at 15000 ms and then moves 60000 ms per step; otherwise the offset
        // starts at 0 and the first press already moves it 15000 ms.
        if (instantSeek) {
            this.initialSeekStep = 15000;
            this.seekStep = 60000;
        }
    }

    // 21/22 are the D-pad left/right keys; 101 seeks backwards, 100 forwards
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == 0 && i == 21) {
            applySeek(101);
            return true;
        } else if (keyEvent.getAction() == 0 && i == 22) {
            applySeek(100);
            return true;
        } else if (keyEvent.getAction() != 1 || (i != 22 && i != 21)) {
            return false;
        } else {
            // key released: jump to the accumulated offset while playing
            if (this.seeking && this.seekListener != null) {
                int offset = this.seekOffset;
                VodPlayFragment.PlayerSeekTarget target = (VodPlayFragment.PlayerSeekTarget) this.seekListener;
                // The seek only happens while the player is playing; seeking is cleared either
                // way.
                if (target.fragment.player.isPlaying()) {
                    long position = target.getTargetPosition(offset);
                    target.fragment.player.seekTo(position);
                }
            }
            this.seeking = false;
            return true;
        }
    }

    public void applySeek(int i) {
        if (!this.seeking) {
            this.lastSeekTime = 0;
            this.seekOffset = this.initialSeekStep;
        }
        this.seeking = true;
        long currentTimeMillis = System.currentTimeMillis();
        // In instant mode the first key-down reports the initial step at once, negated for
        // backwards, so left gives -15000.
        if (this.instantSeek && this.lastSeekTime == 0 && this.seekListener != null) {
            if (i == 101) {
                this.seekOffset = -this.seekOffset;
            }
            ((VodPlayFragment.PlayerSeekTarget) this.seekListener).onSeekStep(this.seekOffset);
            this.lastSeekTime = currentTimeMillis;
        } else if (currentTimeMillis - this.lastSeekTime >= 500) {
            if (i != 100) {
                if (i == 101) {
                    this.seekOffset -= this.seekStep;
                }
            } else {
                this.seekOffset += this.seekStep;
            }
            if (this.seekListener != null) {
                ((VodPlayFragment.PlayerSeekTarget) this.seekListener).onSeekStep(this.seekOffset);
            }
            this.lastSeekTime = currentTimeMillis;
        }
    }
}
