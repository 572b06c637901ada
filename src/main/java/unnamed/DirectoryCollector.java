/*
 * Consumer that sorts Ant zip entries into two groups. Directory entries, and the parent directory
 * of each nested file, go into a set, so duplicates collapse. Files at the archive root go into a
 * list.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.tools.zip.ZipEntry;

public final class DirectoryCollector implements Consumer {
   public final Set directories;
   public final List rootFiles;

   @Override
   public final void accept(Object item) {
      Set directories = this.directories;
      List rootFiles = this.rootFiles;
      ZipEntry entry = (ZipEntry)item;
      String name = entry.getName();
      if (entry.isDirectory()) {
         directories.add(name);
      } else if (name.contains("/")) {
         // Char 47 is '/'. Keeping that last slash makes "a/b/c.txt" give "a/b/", the same form as
         // a directory entry name.
         directories.add(name.substring(0, name.lastIndexOf(47) + 1));
      } else {
         rootFiles.add(name);
      }

   }

   public DirectoryCollector(Set directories, List rootFiles) {
      this.directories = directories;
      this.rootFiles = rootFiles;
   }
}
