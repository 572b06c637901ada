/*
 * Two walks over a file tree. One empties a directory by deleting its files and recursing into
 * each subdirectory. The other collects absolute paths of subtitle files under a path. Both build
 * each child path by appending a separator and the child's name to the given path string.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public class FileUtils2 {
    /*
	 * 递归删除文件 
	 */
    /**
     * Deletes the files and subdirectories inside the given directory.
     *
     * @param path The directory to clear.
     * @return true if at least one subdirectory was removed.
     */
    public static boolean deleteRecursively(String path) {
        //generate file object
        File dir = new File(path);
        // A path that does not exist returns false before anything is touched. A plain file also
        // returns false and is not deleted, because only the directory branch deletes anything.
        if (!dir.exists()) {
            return false;
        }

        boolean deleted = false;
        if (dir.isDirectory()) {
            String[] filelist = dir.list();

            // 递归删除目录中的子目录
            for (int i = 0; i < filelist.length; i++) {
                File subFile = null;
                // Avoids a doubled separator when the caller's path already ends with one: "/a/"
                // gives "/a/b", while "/a" gives "/a" + "/" + "b".
                if (path.endsWith(File.separator)) {
                    subFile = new File(StringUtils.startBuilder(path).append(filelist[i]).toString());
                } else {
                    subFile = new File(StringUtils.joinBuilder(path, File.separator).append(filelist[i]).toString());
                }
                if (subFile.isFile()) {
                    subFile.delete();
                }
                if (subFile.isDirectory()) {
                    String pathString = StringUtils.joinBuilder(path, "/").append(filelist[i]).toString();
                    deleteRecursively(pathString);
                    StringBuilder builder = new StringBuilder();
                    builder.append(path);
                    builder.append("/");
                    builder.append(filelist[i]);
                    String filePath = builder.toString();
                    try {
                        // The recursive call empties the subdirectory before delete runs, because
                        // File.delete removes a directory only when it is empty.
                        deleteRecursively(filePath);
                        filePath = filePath.toString();
                        java.io.File myDelFile = new java.io.File(filePath);
                        myDelFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set for every subdirectory met, whether or not its delete call succeeded.
                    deleted = true;
                }
            }
        }
        return deleted;

    }

    /**
     * Matches only a lowercase ".srt" or an uppercase ".SRT" ending, so a name like "a.Srt" is
     * skipped. A path that is itself a matching file gives a one-item list, and a path that does
     * not exist is checked by its name alone. An exception returns whatever had been collected
     * before it.
     */
    public static ArrayList<String> findSubtitleFiles(String path) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            File dir = new File(path);
            if (!dir.isDirectory()) {
                if (dir.getName().endsWith(".srt") || dir.getName().endsWith(".SRT")) {
                    list.add(dir.getAbsolutePath());
                }
            } else if (dir.isDirectory()) {
                String[] filelist = dir.list();
                for (int i = 0; i < filelist.length; i++) {
                    File subFile = new File(path + "/" + filelist[i]);
                    if (!subFile.isDirectory()) {
                        if (subFile.getName().endsWith(".srt") || subFile.getName().endsWith(".SRT")) {
                            list.add(subFile.getAbsolutePath());
                        }
                    } else if (subFile.isDirectory()) {
                        // Paths from nested directories are appended in the order dir.list()
                        // returns the names, and that order is not guaranteed to be sorted.
                        list.addAll(findSubtitleFiles(path + "/" + filelist[i]));
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }
}
