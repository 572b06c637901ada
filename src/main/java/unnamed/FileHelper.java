package unnamed;

import java.io.File;

/**
 * File helpers shared by the app.
 */
public class FileHelper {

    /**
     * Makes a downloaded file readable by other apps (the system installer reads the APK).
     */
    public static void prepareFile(File file) {
        file.setReadable(true, false);
    }

    /**
     * A debug line in the log.
     */
    public static void logDebug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
