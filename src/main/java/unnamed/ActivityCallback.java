package unnamed;

/**
 * Marks what is handed to a popup menu's item listener (ActivityViewArgs).
 */
public interface ActivityCallback {
}
