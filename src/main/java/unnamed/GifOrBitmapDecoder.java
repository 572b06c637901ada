/*
 * Decodes an image stream into a wrapper that holds either an animated GIF or a still bitmap.
 * decode borrows a scratch byte array from the shared pool and hands it to decodeStream as the
 * buffer of a markable stream. It returns the array to the pool even when decoding throws.
 * decodeStream sniffs the header, rewinds, tries the GIF decoder for GIF data and otherwise falls
 * back to the bitmap decoder on the same stream.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.ByteArrayPool;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that attempts to decode both gifs and {@link android.graphics.Bitmap}s
 * from a single InputStream and returns whichever type matches the data in the stream.
 */
public class GifOrBitmapDecoder implements ResourceDecoder {

    public static class SourceMarker {
    }

    public static class BitmapMarker {
    }

    public static final SourceMarker sourceMarker = new SourceMarker();
    public static final BitmapMarker bitmapMarker = new BitmapMarker();

    public final BitmapPool bitmapPool;
    public final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    /**
     * Cached id made from both decoders' ids, built on the first getId call.
     */
    public String id;

    public GifOrBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
                       ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object model, int width, int height) throws IOException {
        ImageVideoWrapper source = (ImageVideoWrapper) model;
        ByteArrayPool pool = ByteArrayPool.get();
        final byte[] bytesForMarking = pool.getBytes();
        final GifBitmapWrapper sourceResult;
        try {
            sourceResult = decodeStream(source, width, height, bytesForMarking);
        } finally {
            pool.releaseBytes(bytesForMarking);
        }
        // Null here means neither decoder produced a resource, so the caller gets null rather than
        // an empty wrapper resource.
        return sourceResult != null ? new GifBitmapWrapperResource(sourceResult) : null;
    }

    public final GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height, byte[] bytesForMarking)
            throws IOException {
        InputStream is = source.getStream();
        GifBitmapWrapper result = null;
        // Without a stream, the whole source goes straight to the bitmap decoder, which can still
        // use its file descriptor.
        if (is != null) {
            RecyclableBufferedInputStream markableStream = new RecyclableBufferedInputStream(is, bytesForMarking);
            // The mark allows a later reset. Under the InputStream contract, a reset may fail if
            // the header parser reads past 2048 bytes.
            markableStream.mark(2048);
            ImageHeaderParser parser = new ImageHeaderParser(markableStream);
            ImageHeaderParser.ImageType type = parser.getType();
            // Rewinds so the chosen decoder starts from the first byte rather than after the
            // header.
            markableStream.reset();
            GifBitmapWrapper gifResult = null;
            if (type == ImageHeaderParser.ImageType.GIF) {
                Resource<GifDrawable> resource = gifDecoder.decode(markableStream, width, height);
                if (resource != null) {
                    GifDrawable drawable = resource.get();
                    // A GIF with a single frame is returned as a plain bitmap of its first frame,
                    // backed by bitmapPool, instead of as a GifDrawable.
                    if (drawable.getFrameCount() > 1) {
                        gifResult = new GifBitmapWrapper(null, resource);
                    } else {
                        gifResult = new GifBitmapWrapper(new BitmapResource(drawable.getFirstFrame(), bitmapPool), null);
                    }
                }
            }

            // Decoding the gif may fail even if the type matches.
            if (gifResult != null) {
                return gifResult;
            }

            // Both non-GIF data and GIFs that failed to decode reach this point. The bitmap
            // decoder gets the markable stream together with the source's file descriptor.
            final ImageVideoWrapper forBitmapHolder = new ImageVideoWrapper(markableStream, source.getFileDescriptor());
            final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(forBitmapHolder, width, height);
            if (bitmapResource != null) {
                result = new GifBitmapWrapper(bitmapResource, null);
            }
        } else {
            final Resource<Bitmap> bitmapResult = bitmapDecoder.decode(source, width, height);
            if (bitmapResult != null) {
                result = new GifBitmapWrapper(bitmapResult, null);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // Built once and then reused; for example, gif id "A" and bitmap id "B" give "AB".
        if (id == null) {
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }
}
