package unnamed;

/**
 * Told by the YouTube player view when it enters or leaves full screen.
 */
public interface FullScreenCallback {
    void onFullScreenChanged(boolean isFullScreen);
}
