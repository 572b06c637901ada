package unnamed;

/**
 * Receives player notifications: errors, events, volume changes and stop.
 */
public interface PlayerCallback {
    void onError(String msg);
    void onEvent(HomeEventListener event);
    void onVolumeChanged(float volumePercent);
    void onStop();
}
