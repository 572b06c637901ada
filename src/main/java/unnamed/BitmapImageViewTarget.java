package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget {
   public BitmapImageViewTarget(ImageView view) {
      super(view);
   }

   @Override
   public void setResource(Object resource) {
      // resource must be a Bitmap; anything else throws ClassCastException.
      Bitmap bitmap = (Bitmap) resource;
      ((ImageView)super.view).setImageBitmap(bitmap);
   }
}
