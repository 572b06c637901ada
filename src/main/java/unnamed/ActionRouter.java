package unnamed;

/**
 * Opens the screen an action (an ott:// URL) names, with the clicked item and extra parameters.
 */
public interface ActionRouter {
    void setData(Object data);

    void putParam(String key, Object data);

    /**
     * True when the URL was handled.
     */
    boolean handleUrl(String url);
}
