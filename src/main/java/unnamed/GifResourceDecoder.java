/*
 * Decodes a GIF from an InputStream into a Glide GifDrawable resource. decode reads the whole
 * stream into memory and borrows a header parser and a frame decoder from pools. decodeFrame then
 * parses the header and renders the first frame. The pools are static, so every instance of this
 * decoder shares them, and each borrowed object is cleared and returned to its pool in a finally
 * block. The WrappedCallback built from the given BitmapPool is handed to new decoders and to the
 * drawable.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class GifResourceDecoder implements ResourceDecoder {

    /**
     * Static, so pooled parsers are shared by all decoder instances and threads; every queue
     * access in this class locks the pool object.
     */
    public static final GifHeaderParserPool HEADER_POOL = new GifHeaderParserPool();

    public static final GifDecoderPool DECODER_POOL = new GifDecoderPool();

    public final BitmapPool bitmapPool;
    public final Context context;
    public final GifHeaderParserPool headerPool;
    public final WrappedCallback bitmapCallback;
    public final GifDecoderPool decoderPool;

    public GifResourceDecoder(Context context, BitmapPool bitmapPool) {
        this.context = context;
        this.bitmapPool = bitmapPool;
        this.decoderPool = DECODER_POOL;
        this.bitmapCallback = new WrappedCallback(bitmapPool);
        this.headerPool = HEADER_POOL;
    }

    @Override
    public Resource decode(Object objTo, int width, int height) {
        final InputStream inputStream = (InputStream) objTo;
        // 16 KB is both the initial buffer size and the read chunk size; the output buffer grows
        // as needed.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(16384);
        try {
            byte[] bvals = new byte[16384];
            while (true) {
                int readSize = inputStream.read(bvals);
                if (readSize == -1) {
                    break;
                } else {
                    bos.write(bvals, 0, readSize);
                }
            }
            bos.flush();
        } catch (IOException e) {
            Log.w("GifResourceDecoder", "Error reading data from stream", e);
        }
        byte[] overwrittenDataBis = bos.toByteArray();
        GifHeaderParser parser;
        GifDecoderPool decoderPool;
        GifDecoder decoder;
        Resource resource;
        GifHeaderParserPool headerPool = this.headerPool;
        // Polling here and release in the finally block both lock this pool, so they cannot
        // interleave on the queue.
        synchronized (headerPool) {
            parser = headerPool.queue.poll();
            // An empty pool yields null, so a fresh parser is made; the pool grows only through
            // release.
            if (parser == null) {
                parser = new GifHeaderParser();
            }
            parser.setData(overwrittenDataBis);
        }
        decoderPool = this.decoderPool;
        WrappedCallback callback = this.bitmapCallback;
        synchronized (decoderPool) {
            decoder = decoderPool.queue.poll();
            if (decoder == null) {
                decoder = new GifDecoder(callback);
            }
        }
        try {
            resource = decodeFrame(overwrittenDataBis, width, height, parser, decoder);
            return resource;
        } finally {
            this.headerPool.release(parser);
            this.decoderPool.release(decoder);
        }
    }

    public final GifDrawableResource decodeFrame(byte[] data, int width, int height, GifHeaderParser header, GifDecoder decoder) {
        GifHeader parsedHeader = header.parseHeader();
        // Data with no frames or a nonzero parse status yields null instead of a resource.
        if (parsedHeader.getNumFrames() <= 0 || parsedHeader.getStatus() != 0) {
            return null;
        }
        decoder.setData(parsedHeader, data);
        // advance moves to the first frame before getNextFrame renders it; only that one bitmap is
        // produced here.
        decoder.advance();
        Bitmap bitmap = decoder.getNextFrame();
        if (bitmap == null) {
            return null;
        }
        // UnitTransformation leaves frames unchanged; the parsed header and full byte array go to
        // the drawable along with the first frame.
        return new GifDrawableResource(new GifDrawable(context, bitmapCallback, bitmapPool, UnitTransformation.<Bitmap>get(), width, height, parsedHeader, data, bitmap));
    }

    @Override
    public String getId() {
        return "";
    }

    /**
     * The queue has no size cap, so every released decoder is kept.
     */
    public static class GifDecoderPool {
        public final Queue<GifDecoder> queue;

        public GifDecoderPool() {
            queue = new ArrayDeque<>(0);
        }

        /**
         * clear runs before offer, so a pooled decoder keeps no data from its last use.
         */
        public synchronized void release(GifDecoder gifDecoder) {
            gifDecoder.clear();
            queue.offer(gifDecoder);
        }
    }

    public static class GifHeaderParserPool {
        public final Queue<GifHeaderParser> queue;

        public GifHeaderParserPool() {
            queue = new ArrayDeque<>(0);
        }

        public synchronized void release(GifHeaderParser headerParser) {
            headerParser.clear();
            queue.offer(headerParser);
        }
    }
}
