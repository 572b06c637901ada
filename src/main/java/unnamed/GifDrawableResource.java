package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Util;

public class GifDrawableResource extends DrawableResource<GifDrawable> {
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
      gif.recycle();
   }

   @Override
   public int getSize() {
      // For example, 10,000 encoded bytes plus a first frame counted at 40,000 bytes gives 50,000.
      return ((GifDrawable)super.drawable).getData().length + Util.getBitmapByteSize(((GifDrawable)super.drawable).getFirstFrame());
   }
}
