package unnamed;

import java.io.File;
import java.io.InputStream;

/**
 * Files can only come from the cache decoder: decoding one from a source stream always fails.
 */
public class FileDataRegistry implements ModelRegistry<InputStream, File> {
    public static final FailingFileDecoder defaultDecoder = new FailingFileDecoder();
    public final ResourceFetcher<File, File> fileTranscoder;
    public final Encoder<InputStream> streamEncoder;

    public FileDataRegistry() {
        this.fileTranscoder = new FileLoaderFactory();
        this.streamEncoder = new StreamEncoder();
    }

    @Override
    public ResourceFetcher<InputStream, File> getSourceDecoder() {
        return defaultDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return this.streamEncoder;
    }

    @Override
    public ResourceFetcher<File, File> getCacheDecoder() {
        return this.fileTranscoder;
    }

    @Override
    public SfSink<File> getResultEncoder() {
        // Unchecked cast of the shared default encoder.
        return (SfSink<File>) ResourceEncoders.DEFAULT;
    }

    /**
     * Throws an Error, which a catch of Exception does not stop. This is raised whenever a File is
     * decoded straight from an InputStream.
     */
    public static class FailingFileDecoder implements ResourceFetcher {
        private FailingFileDecoder() {
        }

        @Override
        public Resource2 fetch(Object source, int width, int height) {
            InputStream inputStream = (InputStream) source;
            throw new Error("You cannot decode a File from an InputStream by default, try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
