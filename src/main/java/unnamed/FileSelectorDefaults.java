package unnamed;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.FileProvider;
import org.apache.tools.ant.types.selectors.FileSelector;

/** Default implementations for {@link FileSelector}. */
public final class FileSelectorDefaults {
    /**
     * Resources with no FileProvider are never selected. Otherwise the selector decides on the
     * provided file, with no base directory and the file's name.
     */
    public static boolean isSelected(FileSelector selector, Resource resource) {
        return resource.asOptional(FileProvider.class)
                .map(FileProvider::getFile)
                .map(file -> selector.isSelected(null, file.getName(), file))
                .orElse(false);
    }
}
