/*
 * Glide decoder that treats the model as a File and wraps it in a FileResource without reading it;
 * the requested width and height are ignored.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder {

    @Override
    public String getId() {
        return "";
    }

    @Override
    public Resource decode(Object model, int width, int height) {
        File file = (File) model;
        return new FileResource(file);
    }
}
