/*
 * Turns device-tilt readings into screen-orientation requests for a player screen, but only while
 * the system auto-rotate setting is on and a fragment is attached. Each reading falls into a
 * portrait, landscape or reverse-landscape band. The owner's shared lockCount (0, 1 or 2 for those
 * bands) remembers the last band handled, so repeated readings in the same band do nothing. While
 * the owner is fullscreen, a matching tilt only clears fullscreen and sets the restoring or
 * pendingRestore flags, without requesting a rotation.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class AutoRotateListener extends OrientationEventListener {
    public final OrientationController owner;

    public AutoRotateListener(OrientationController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The setting is read on every callback, so toggling auto-rotate takes effect on the next
        // sensor reading; a missing value defaults to 0, which counts as off.
        boolean autoRotateOn = Settings.System.getInt(this.owner.activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (!autoRotateOn) {
            return;
        }

        if (this.owner.fragment == null) {
            return;
        }

        // The portrait band wraps around zero, covering 0–30 and 330–359; the unknown reading -1
        // fails this test and the landscape one, so it falls to the last branch.
        if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
            // 竖屏
            if (this.owner.fullscreen) {
                // In fullscreen, portrait is ignored while a landscape lock is held, unless a
                // restore is already under way; otherwise the flags mark a pending restore and the
                // lock resets to 0 without any orientation request.
                if (this.owner.lockCount > 0 && !this.owner.restoring) {
                    return;
                }
                this.owner.pendingRestore = true;
                this.owner.fullscreen = false;
                this.owner.lockCount = 0;
                return;
            }
            // lockCount 0 means portrait was already handled, so there is nothing to request.
            if (this.owner.lockCount <= 0) {
                return;
            }
            // Platform value 1 requests portrait; the cover then shows the play icon, and
            // lockCount 0 blocks repeats.
            this.owner.activity.setRequestedOrientation(1);
            if (this.owner.fragment.getCoverImage() != null) {
                this.owner.fragment.getCoverImage().setImageResource(this.owner.fragment.getPlayIconRes());
            }
            this.owner.lockCount = 0;
        } else if (orientation >= 230 && orientation <= 310) {
            // 横屏
            if (this.owner.fullscreen) {
                // Fullscreen landscape goes on only if landscape is already locked or a portrait
                // restore is pending; it then marks restoring and clears fullscreen.
                if (this.owner.lockCount != 1 && !this.owner.pendingRestore) {
                    return;
                }
                this.owner.restoring = true;
                this.owner.fullscreen = false;
                this.owner.lockCount = 1;
                return;
            }
            if (this.owner.lockCount == 1) {
                return;
            }
            // Platform value 0 requests landscape; the pause icon is shown, and lockCount 1 stops
            // repeat requests while the device stays in this band.
            this.owner.activity.setRequestedOrientation(0);
            if (this.owner.fragment.getCoverImage() != null) {
                this.owner.fragment.getCoverImage().setImageResource(this.owner.fragment.getPauseIconRes());
            }
            this.owner.lockCount = 1;
        } else {
            // 反向横屏
            if (orientation <= 30 || orientation >= 95) {
                return;
            }
            if (this.owner.fullscreen) {
                if (this.owner.lockCount != 2 && !this.owner.pendingRestore) {
                    return;
                }
                this.owner.restoring = true;
                this.owner.fullscreen = false;
                this.owner.lockCount = 2;
                return;
            }
            if (this.owner.lockCount == 2) {
                return;
            }
            // Platform value 8 requests reverse landscape.
            this.owner.activity.setRequestedOrientation(8);
            if (this.owner.fragment.getCoverImage() != null) {
                this.owner.fragment.getCoverImage().setImageResource(this.owner.fragment.getPauseIconRes());
            }
            this.owner.lockCount = 2;
        }
        // Reached only after a non-fullscreen rotation in the portrait or landscape band, and
        // leaves fullscreen off.
        this.owner.fullscreen = false;
    }
}
