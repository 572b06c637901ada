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
}
