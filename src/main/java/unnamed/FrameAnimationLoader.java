/*
 * Loads an animated image's frames one at a time through an image request and hands each frame to
 * a frame sequence drawable at its display time. scheduleNextFrame advances the decoder, works out
 * when the next frame is due from its delay, and starts a new request into a FrameTarget. When the
 * bitmap arrives, the target posts message 1 to the main-looper handler at that time. Handling
 * message 1 makes that target current, redraws the drawable, counts loops, releases the previous
 * target with message 2 and schedules the next frame. running gates scheduling, scheduled keeps a
 * single frame request in flight, and reset drops the current target and marks the loader cleared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.security.MessageDigest;
import java.util.Objects;
import java.util.UUID;

public class FrameAnimationLoader {

    public final DecodeOptions animation;

    public final Handler handler;

    public final FrameCallback callback;

    public boolean running;

    public boolean scheduled;

    public ImageRequest<DecodeOptions, DecodeOptions, Bitmap, Bitmap> request;

    public FrameTarget currentTarget;

    public boolean cleared;

    /**
     * Builds the one request reused for every frame. Its model is the decode options, the fetcher
     * factory produces frames from them, the pool adapter is set as decoder and the disk-cache
     * strategy as encoder. cacheable is false, the cache strategy is NONE, and the output size is
     * forced to width by height.
     */
    public FrameAnimationLoader(Context context, FrameCallback frameCallback, DecodeOptions decodeOptions, int width, int height) {
        super();
        BitmapPool pool = ImageLoader.get(context).bitmapPool;
        PoolAdapter poolAdapter = new PoolAdapter(pool);
        DecoderFetcherFactory fetcherFactory = new DecoderFetcherFactory();
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.INSTANCE;
        LoaderContext loaderContext = ImageLoader.with(context);
        Objects.requireNonNull(loaderContext);
        LoaderContext.Registry registry = loaderContext.registry;
        ImageRequest<DecodeOptions, DecodeOptions, Bitmap, Bitmap> imageRequest
                = new RequestBuilder<>(loaderContext.context,
                loaderContext.imageLoader,
                DecodeOptions.class,
                fetcherFactory,
                DecodeOptions.class,
                Bitmap.class,
                loaderContext.tracker,
                loaderContext.lifecycle,
                registry
        );
        imageRequest.model = decodeOptions;
        imageRequest.modelSet = true;
        RequestOptions requestOptions = imageRequest.options;
        // The options may be absent, in which case encoder and decoder are left unset.
        if (requestOptions != null) {
            requestOptions.encoder = diskCacheStrategy;
        }
        if (requestOptions != null) {
            requestOptions.decoder = poolAdapter;
        }
        imageRequest.cacheable = false;
        imageRequest.cacheStrategy = CacheStrategy2.NONE;
        imageRequest.override(width, height);
        this.running = false;
        this.scheduled = false;
        // The handler runs on the main looper, so frame delivery and target clearing happen on the
        // main thread, which ImageUtil.assertMainThread checks.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.callback = frameCallback;
        this.animation = decodeOptions;
        this.handler = handler;
        this.request = imageRequest;
    }

    /**
     * Stops scheduling and clears the current target's request, which must happen on the main
     * thread when a target exists. cleared then makes any frame still arriving be released instead
     * of shown.
     */
    public void reset() {
        this.running = false;
        FrameTarget target = this.currentTarget;
        if (target != null) {
            ImageUtil.assertMainThread();
            Observer observer = target.request;
            if (observer != null) {
                observer.clear();
                target.request = null;
            }
            this.currentTarget = null;
        }
        this.cleared = true;
    }

    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            // A frame is ready; it arrives at the target time stored in its FrameTarget.
            if (what == 1) {
                FrameTarget target = (FrameTarget) message.obj;
                // After reset, a late frame is released at once and nothing is scheduled.
                if (FrameAnimationLoader.this.cleared) {
                    FrameAnimationLoader.this.handler.obtainMessage(2, target).sendToTarget();
                } else {
                    FrameTarget prev = FrameAnimationLoader.this.currentTarget;
                    FrameAnimationLoader.this.currentTarget = target;
                    // The callback is the drawable that shows the frames.
                    FrameSequenceDrawable drawable = (FrameSequenceDrawable) FrameAnimationLoader.this.callback;
                    int index = target.index;
                    // A drawable without a Callback has nothing to draw into, so it stops and
                    // resets this loader; reset sets running to false, so the scheduleNextFrame
                    // call below does nothing.
                    if (drawable.getCallback() == null) {
                        drawable.stop();
                        drawable.frameLoader.reset();
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        // Showing the last frame index counts one loop; with maxLoopCount 2 the
                        // drawable stops when the last frame is shown for the second time, and -1
                        // means no limit.
                        if (index == drawable.decoder.header.frameCount - 1) {
                            drawable.loopCount++;
                        }
                        int maxLoopCount = drawable.maxLoopCount;
                        if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount) {
                            drawable.stop();
                        }
                    }
                    // The frame shown until now is released only after the new one has replaced
                    // it.
                    if (prev != null) {
                        FrameAnimationLoader.this.handler.obtainMessage(2, prev).sendToTarget();
                    }
                    // scheduled must be cleared first, or scheduleNextFrame would return without
                    // requesting the next frame.
                    FrameAnimationLoader.this.scheduled = false;
                    FrameAnimationLoader.this.scheduleNextFrame();
                }
                return true;
            }
            // Release: clears the target's request. Like any unknown what, this path returns
            // false.
            if (what == 2) {
                FrameTarget target = (FrameTarget) message.obj;
                ImageUtil.assertMainThread();
                Observer observer = target.request;
                if (observer != null) {
                    observer.clear();
                    target.request = null;
                }
            }
            return false;
        }
    }

    public final void scheduleNextFrame() {
        if (this.running) {
            if (!this.scheduled) {
                this.scheduled = true;
                DecodeOptions animation = this.animation;
                animation.advance();
                long now = SystemClock.uptimeMillis();
                // The delay is -1 when there are no frames or the frame pointer is negative, which
                // puts the target time just before now, so the frame is posted as soon as it
                // loads. Otherwise the delay is added to uptimeMillis; for example, 10000 plus 100
                // gives 10100.
                boolean hasDelay = animation.header.frameCount > 0 && animation.framePointer >= 0;
                long delay = hasDelay ? (long) animation.getDelay(animation.framePointer) : -1L;
                delay = now + delay;
                FrameTarget target = new FrameTarget(this.handler, animation.framePointer, delay);
                // Keys compare by their random UUID, so each frame's request carries a signature
                // unlike the previous one's.
                UniqueKey signature = new UniqueKey();
                request.signature(signature).into(target);
            }
        }
    }

    public interface FrameCallback {
    }


    /**
     * Signature whose equality and hash come only from a random UUID made in the constructor. It
     * cannot be written into a digest, because updateDigest throws.
     */
    public static class UniqueKey implements DigestUpdater {
        public final UUID id;

        public UniqueKey() {
            UUID randomUUID = UUID.randomUUID();
            this.id = randomUUID;
        }

        @Override
        public void updateDigest(MessageDigest digest) {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object obj) {
            boolean equals;
            if (obj instanceof UniqueKey) {
                equals = ((UniqueKey) obj).id.equals(this.id);
            } else {
                equals = false;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }
    }

    /**
     * Receives one decoded frame, keeps its bitmap, and posts itself to the handler as message 1
     * at targetTime, an uptimeMillis value.
     */
    public static class FrameTarget extends SizedTarget<Bitmap> {

        public final Handler handler;
        public final int index;
        public Bitmap resource;
        public final long targetTime;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onResourceReady(Bitmap resource, RetryPolicy rp) {
            this.resource = resource;
            Message msg = handler.obtainMessage(1, this);
            handler.sendMessageAtTime(msg, this.targetTime);
        }
    }
}
