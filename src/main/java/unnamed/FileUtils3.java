/*
 * Deletes everything inside a directory, depth first, while leaving the directory itself in place.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils3 {
    public static final Charset ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    public static void deleteRecursively(File file) throws IOException {
        // Null here means the path is not a directory or cannot be listed, which leads to the "not
        // a readable directory" exception below.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    // Subdirectories are emptied first, because deleting a non-empty directory
                    // fails.
                    deleteRecursively(child);
                }
                if (!child.delete()) {
                    // Stops at the first child that cannot be deleted; anything already removed
                    // stays removed.
                    throw new IOException(StringUtils.concat("failed to delete file: ", child));
                }
            }
            return;
        }
        throw new IOException(StringUtils.concat("not a readable directory: ", file));
    }
}
