package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a {@link Bitmap} from the wrapped {@link InputStream} and falls back to the
 * {@link ParcelFileDescriptor} when the stream is missing or yields no result.
 *
 */
public class ImageVideoBitmapDecoder implements ResourceFetcher<ImageVideoSource, Bitmap> {
    public final ResourceFetcher<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;
    public final ResourceFetcher<InputStream, Bitmap> streamDecoder;

    public ImageVideoBitmapDecoder(ResourceFetcher<InputStream, Bitmap> streamDecoder,
            ResourceFetcher<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource2<Bitmap> fetch(ImageVideoSource source, int width, int height) throws IOException {
        Resource2<Bitmap> result = null;
        InputStream is = source.stream;
        if (is != null) {
            try {
                // A stream IOException is logged only at VERBOSE and swallowed, so the descriptor
                // path still gets a chance.
                result = streamDecoder.fetch(source.stream, width, height);
            } catch (IOException e) {
                if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }
        // The descriptor is also tried when the stream decoder returns null. Its IOException
        // propagates. With neither source set, the result is null.
        if (result == null) {
            ParcelFileDescriptor fileDescriptor = source.fileDescriptor;
            if (fileDescriptor != null) {
                result = fileDescriptorDecoder.fetch(source.fileDescriptor, width, height);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
