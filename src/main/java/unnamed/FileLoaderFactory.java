package unnamed;

import java.io.File;

public class FileLoaderFactory implements ResourceFetcher {

    @Override
    public String getId() {
        return "";
    }

    /**
     * The model must be a File; width and height are not used.
     */
    @Override
    public Resource2 fetch(Object model, int width, int height) {
        File file = (File) model;
        return new FileBackedResource(file);
    }
}
