package unnamed;

/**
 * A part of a screen that may use the back key itself.
 */
public interface BackPressHandler {
    /**
     * True when the back key was used here; false lets the screen handle it.
     */
    boolean onBackPressed();
}
