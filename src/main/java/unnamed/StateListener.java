package unnamed;

/**
 * Adds pause and resume callbacks on top of those from ViewCallback.
 */
public interface StateListener extends ViewCallback {

    public void onPause();

    public void onResume();

}
