/*
 * Consumer that files each File into a shared map keyed by its parent directory, adding it to the
 * list that StringToListFunction.INSTANCE supplies for a new key.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class FileGrouper implements Consumer {
   public final Map directoryIndex;

   // Groups each file under its parent directory
   @Override
   public final void accept(Object item) {
      Map index = this.directoryIndex;
      // Any item that is not a File throws ClassCastException here.
      File file = (File)item;
      ((List)index.computeIfAbsent(file.getParentFile(), StringToListFunction.INSTANCE)).add(file);
   }

   public FileGrouper(Map map) {
      this.directoryIndex = map;
   }
}
