package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the home screen in step with the device: network and clock broadcasts go to the top bar
 * (the state view), the home data is reloaded while missing, and the background is loaded for the
 * screen and its content fragment.
 */
public interface NetworkEventListener extends HomeBackgroundController {
    void attachFragment(BackPressHandler fragmentHost);

    void setActivityHost(ActivityHost host);

    void setStateView(PlayerCallback stateView);

    void start();

    /**
     * True when the content used the back key.
     */
    boolean isActive();

    /**
     * True when the content handled the request to show all apps.
     */
    boolean isContentVisible();

    void onReceive(Context cxt, Intent intent);

    void onTimeChanged(Context cxt, Intent intent);
}
