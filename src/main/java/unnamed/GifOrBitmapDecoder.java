package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceFetcher} that attempts to decode both gifs and {@link android.graphics.Bitmap}s
 * from a single InputStream and returns whichever type matches the data in the stream.
 */
public class GifOrBitmapDecoder implements ResourceFetcher {

    public static class SourceMarker {
    }

    public static class BitmapMarker {
    }

    public static final SourceMarker sourceMarker = new SourceMarker();
    public static final BitmapMarker bitmapMarker = new BitmapMarker();

    public final BitmapPool2 bitmapPool;
    public final ResourceFetcher<InputHolder, Bitmap> bitmapDecoder;
    public final ResourceFetcher<InputStream, GifDrawable> gifDecoder;
    public String id;

    public GifOrBitmapDecoder(ResourceFetcher<InputHolder, Bitmap> bitmapDecoder,
                       ResourceFetcher<InputStream, GifDrawable> gifDecoder, BitmapPool2 bitmapPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    /**
     * The pooled array backs the stream's mark buffer and goes back to the pool even when decoding
     * throws. Returns null when neither decoder produced a result.
     */
    @Override
    public Resource2 fetch(Object model, int width, int height) throws IOException {
        InputHolder source = (InputHolder) model;
        ByteArrayPool pool = ByteArrayPool.instance;
        final byte[] bytesForMarking = pool.acquire();
        final DecodeResult sourceResult;
        try {
            sourceResult = decodeStream(source, width, height, bytesForMarking);
        } finally {
            pool.release(bytesForMarking);
        }
        return sourceResult != null ? new ResultResource(sourceResult) : null;
    }

    public final DecodeResult decodeStream(InputHolder source, int width, int height, byte[] bytesForMarking)
            throws IOException {
        InputStream is = source.stream;
        DecodeResult result = null;
        if (is != null) {
            MarkableStream markableStream = new MarkableStream(is, bytesForMarking);
            // Keeps 2048 bytes of read-ahead so the header sniff can be undone.
            markableStream.mark(2048);
            ImageHeaderParser parser = new ImageHeaderParser(markableStream);
            ImageHeaderParser.ImageType type = parser.parseType();
            // Rewinds so the decoder that runs next sees the stream from its first byte.
            markableStream.reset();
            DecodeResult gifResult = null;
            if (type == ImageHeaderParser.ImageType.GIF) {
                Resource2<GifDrawable> resource = gifDecoder.fetch(markableStream, width, height);
                if (resource != null) {
                    GifDrawable drawable = resource.get();
                    // Only gifs with more than one frame stay animated. A single-frame gif becomes
                    // a still frame request over its frame provider and the bitmap pool.
                    if (drawable.state.header.frameCount > 1) {
                        gifResult = new DecodeResult(null, resource);
                    } else {
                        gifResult = new DecodeResult(new FrameRequest(drawable.frames.provider, bitmapPool), null);
                    }
                }
            }

            // Decoding the gif may fail even if the type matches.
            if (gifResult != null) {
                return gifResult;
            }

            // Falls back to bitmap decoding on the same markable stream, keeping the source's
            // extra data.
            final InputHolder forBitmapHolder = new InputHolder(markableStream, source.extra);
            final Resource2<Bitmap> bitmapResource = bitmapDecoder.fetch(forBitmapHolder, width, height);
            if (bitmapResource != null) {
                result = new DecodeResult(bitmapResource, null);
            }
        } else {
            // With no stream, the holder goes to the bitmap decoder unchanged.
            final Resource2<Bitmap> bitmapResult = bitmapDecoder.fetch(source, width, height);
            if (bitmapResult != null) {
                result = new DecodeResult(bitmapResult, null);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // Built once and cached: the gif decoder's id followed by the bitmap decoder's.
        if (id == null) {
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }
}
