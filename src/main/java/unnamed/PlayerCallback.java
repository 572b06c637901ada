package unnamed;

/**
 * The home top bar: its logo image URL (onError), the network state, its opacity (onVolumeChanged,
 * 0 to 1) and the minute tick of its clock.
 */
public interface PlayerCallback {
    void onError(String msg);
    void onEvent(HomeEventListener event);
    void onVolumeChanged(float volumePercent);
    void updateSystemTime();
}
