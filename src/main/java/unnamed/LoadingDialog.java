/*
 * Loading dialog whose constructor inflates a layout with a message text and an image, then
 * chooses how the image animates. If the image's drawable is an AnimationDrawable its frames are
 * played; otherwise a view animation loaded from resources runs on the image. show starts
 * whichever was chosen and dismiss stops it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.ViviTV.MainApp;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
   public TextView messageView;
   public Animation fadeAnimation;
   public ImageView loadingImage;
   public AnimationDrawable frameAnimation;

   public LoadingDialog(Context context) {
      super(context, 2131886347);
      MainApp.setupContext(context);
      View view = LayoutInflater.from(context).inflate(2131492979, null);
      messageView = view.findViewById(2131297111);
      loadingImage = view.findViewById(2131297110);
      AnimationDrawable drawable;
      // For any other drawable type, frameAnimation stays null, and show and dismiss test that to
      // fall back to the view animation.
      if(this.loadingImage.getDrawable() instanceof AnimationDrawable) {
         drawable = (AnimationDrawable)this.loadingImage.getDrawable();
      } else {
         drawable = null;
      }

      frameAnimation = drawable;
      fadeAnimation = AnimationUtils.loadAnimation(context, 2130772021);
      this.setCancelable(true);
      this.setContentView(view);
      // getWindow may return null, so the gravity change is applied only when a window and its
      // attributes both exist.
      if(this.getWindow() != null) {
         WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
         if(attributes != null) {
            try {
               attributes.gravity = 17;
               this.getWindow().setAttributes(attributes);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   @Override
   public void dismiss() {
      if(this.frameAnimation != null) {
         this.frameAnimation.stop();
      } else {
         this.fadeAnimation.cancel();
      }

      super.dismiss();
   }

   @Override
   public void show() {
      super.show();
      // The animation starts only after super.show has put the dialog on screen.
      if(this.frameAnimation != null) {
         this.frameAnimation.start();
      } else {
         this.loadingImage.startAnimation(this.fadeAnimation);
      }

   }
}
