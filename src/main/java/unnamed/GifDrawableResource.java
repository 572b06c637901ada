package unnamed;

public class GifDrawableResource extends BaseResource<GifDrawable> {
   public GifDrawableResource(GifDrawable drawable) {
      super(drawable);
   }

   /**
    * Stops playback, marks the drawable recycled, returns the first frame to the bitmap provider
    * and clears the frame loader.
    */
   @Override
   public void recycle() {
      ((GifDrawable)super.drawable).stop();
      GifDrawable gif = (GifDrawable)super.drawable;
      gif.recycled = true;
      GifDrawable.GifState state = gif.state;
      state.bitmapProvider.release(state.firstFrame);
      gif.frameLoader.clear();
      gif.frameLoader.running = false;
   }

   @Override
   public int getSize() {
      // For example, 10,000 encoded bytes plus a first frame counted at 40,000 bytes gives 50,000.
      return ((GifDrawable)super.drawable).state.data.length + ImageUtil.getBitmapByteSize(((GifDrawable)super.drawable).state.firstFrame);
   }
}
