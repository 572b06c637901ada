/*
 * A Glide decoder for a wrapper that may hold a stream, a file descriptor or both. It delegates to
 * two injected decoders and tries the stream decoder first. An IOException from the stream decoder
 * is only logged, and only at verbose level. An IOException from the descriptor decoder is passed
 * on to the caller.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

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
public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, Bitmap> {
    public final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;
    public final ResourceDecoder<InputStream, Bitmap> streamDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder,
            ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> result = null;
        // This stream is used only for the null check; the decoder is handed the stream fetched
        // again from the source.
        InputStream is = source.getStream();
        if (is != null) {
            try {
                result = streamDecoder.decode(source.getStream(), width, height);
            } catch (IOException e) {
                if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }
        // Also true when the stream decoder returned null without throwing. If the descriptor is
        // missing too, null is returned.
        if (result == null) {
            ParcelFileDescriptor fileDescriptor = source.getFileDescriptor();
            if (fileDescriptor != null) {
                result = fileDescriptorDecoder.decode(source.getFileDescriptor(), width, height);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // A fixed string that is the same for every instance, whichever decoders it wraps.
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
