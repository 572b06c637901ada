/*
 * Glide load provider that turns an InputStream source into a File. Source data is written with a
 * stream encoder. Cached files are read back by the file-to-file decoder built in the constructor,
 * and results are never re-encoded. Decoding a File straight from the stream always fails, so a
 * File can only come from the cached copy of the source.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class FileDataRegistry implements DataLoadProvider<InputStream, File> {
    /**
     * One instance is shared by every registry, since the decoder holds no state.
     */
    public static final FailingFileDecoder defaultDecoder = new FailingFileDecoder();
    public final ResourceDecoder<File, File> fileTranscoder;
    public final Encoder<InputStream> streamEncoder;

    public FileDataRegistry() {
        this.fileTranscoder = new FileLoaderFactory();
        this.streamEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return defaultDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return this.streamEncoder;
    }

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return this.fileTranscoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        // The shared default encoder, which writes nothing.
        return NullResourceEncoder.get();
    }

    /**
     * Decoder whose decode call always throws instead of returning a resource.
     */
    public static class FailingFileDecoder implements ResourceDecoder {
        private FailingFileDecoder() {
        }

        @Override
        public Resource decode(Object source, int width, int height) {
            InputStream inputStream = (InputStream) source;
            // Throws an Error rather than an Exception, so callers that only catch Exception will
            // not absorb it.
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
