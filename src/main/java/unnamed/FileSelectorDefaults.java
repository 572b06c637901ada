package unnamed;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.FileProvider;
import org.apache.tools.ant.types.selectors.FileSelector;

/** Default implementations for {@link FileSelector}. */
public final class FileSelectorDefaults {
    /**
     * Resources with no FileProvider are never selected. Otherwise SelectorPredicate decides on
     * the provided file.
     */
    public static boolean isSelected(FileSelector selector, Resource resource) {
        return resource.asOptional(FileProvider.class)
                .map(FileProvider::getFile)
                .map(new SelectorPredicate(selector))
                .orElse(false);
    }
}
