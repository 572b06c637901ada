package unnamed;

/**
 * Adds pause and resume callbacks on top of those from SubtitleListener.
 */
public interface StateListener extends SubtitleListener {

    public void onPause();

    public void onResume();

}
