/*
 * Glide model loader whose model must be a GifDecoder: the fetcher it builds hands that decoder
 * back unchanged as the loaded data. The requested width and height play no part.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A {@link ModelLoader} that hands the model itself back as the loaded data.
 */
public class DecodeOptionsModelLoader implements ModelLoader {

    @Override
    public DataFetcher getResourceFetcher(Object model, int width, int height) {
        GifDecoder options = (GifDecoder) model;
        return new ModelFetcher(options);
    }

    /**
     * Holds no resources, so cleanup and cancel have nothing to do. The id follows the decoder's
     * current frame index, so one decoder gives a new id after each frame advance, and two
     * decoders on the same frame share an id.
     */
    public static class ModelFetcher implements DataFetcher {

        public final GifDecoder model;

        public ModelFetcher(GifDecoder model) {
            this.model = model;
        }

        @Override
        public Object loadData(Priority priority) {
            return model;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return String.valueOf(model.getCurrentFrameIndex());
        }

        @Override
        public void cancel() {
        }
    }
}
