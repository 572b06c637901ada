/*
 * Holds lazily built helpers and reusable buffers for one context and can release them in one
 * call. getStrategy, getDataCache and getOptions each build their object on the first call and
 * return the stored one after that; getStrategy reads useTextLineBuilder from the options to
 * choose TextLineBuilder or DefaultStrategy. clearResources empties and drops the string index,
 * the paint holder and the frame list, recycles the frame buffer's four bitmaps, and empties the
 * first three array-pool slots.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class ResourceRecycler {
    public AppConstants options;

    public TextLineResolver strategy;

    public Context mainContext;

    public PageLayout loader;

    public Boolean enableCache = false;

    public ChapterInfo decoder;

    public List<Frame> frames;

    public StringIndex request;

    public TextPaints dataCache;

    public final ArrayPool arrayPool = new ArrayPool();

    public final BitmapHolder frameBuffer = new BitmapHolder();

    public ResourceRecycler(Context context) {
        this.mainContext = context;
    }

    public void clearResources() {
        // Contents are cleared before the reference is dropped, so any other holder of the same
        // index sees it empty.
        StringIndex request = this.request;
        if (request != null) {
            request.offsets.clear();
            request.strings.clear();
            request.length = 0;
            this.request = null;
        }

        TextPaints cache = this.dataCache;
        if (cache != null) {
            cache.contentPaint = null;
            cache.notePaint = null;
            cache.titlePaint = null;
            cache.sliderPaint = null;
            this.dataCache = null;
        }

        List<Frame> frames = this.frames;
        if (frames != null) {
            frames.clear();
            this.frames = null;
        }
        // The frame buffer object is kept and its fields are not reset here; its bitmaps are
        // recycled, and Android forbids drawing a recycled bitmap.
        BitmapHolder bitmapHolder = this.frameBuffer;
        Bitmap bitmap = bitmapHolder.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        Bitmap bitmap1 = bitmapHolder.getCachedBitmap();
        if (bitmap1 != null) {
            bitmap1.recycle();
        }
        Bitmap bitmap2 = bitmapHolder.getScaledBitmap();
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
        Bitmap bitmap3 = bitmapHolder.getTempBitmap();
        if (bitmap3 != null) {
            bitmap3.recycle();
        }
        // Only slots 0 to 2 are cleared; the pool itself stays.
        ArrayPool arrayPool = this.arrayPool;
        arrayPool.entries[0] = null;
        arrayPool.entries[1] = null;
        arrayPool.entries[2] = null;
    }

    public TextLineResolver getStrategy() {
        boolean flag;
        // The choice is made once: a later change to useTextLineBuilder does not replace an
        // existing strategy, and clearResources does not reset it.
        if (this.strategy == null) {
            if (this.getOptions().useTextLineBuilder) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                this.strategy = new TextLineBuilder(this);
            } else {
                this.strategy = new DefaultStrategy(this);
            }
        }
        return this.strategy;
    }

    public TextPaints getDataCache() {
        // Built again after clearResources, which sets dataCache to null.
        if (this.dataCache == null) {
            this.dataCache = new TextPaints();
        }
        return this.dataCache;
    }

    public AppConstants getOptions() {
        if (this.options == null) {
            this.options = new AppConstants();
        }
        return this.options;
    }
}
