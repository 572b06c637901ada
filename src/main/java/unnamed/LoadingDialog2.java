/*
 * Centered, cancelable loading dialog showing a message and an animated image. If the image's
 * drawable is an AnimationDrawable, show starts that frame animation and dismiss stops it.
 * Otherwise show spins the image with the loading_rotate view animation, and dismiss cancels it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tordarel.adsplayer.R;

public class LoadingDialog2 extends Dialog {

    public TextView messageText;
    public ImageView loadingImage;
    public AnimationDrawable frameAnimation;
    public Animation rotateAnimation;

    public LoadingDialog2(Context context) {
        super(context, R.style.MyDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.itv_loading_dialog, null);
        messageText = view.findViewById(R.id.loading_tv);
        loadingImage = view.findViewById(R.id.loading_img);

        // frameAnimation is set only when the layout's image supplies frames; show and dismiss
        // test for null to pick between the two animation kinds.
        if (loadingImage.getDrawable() instanceof AnimationDrawable) {
            frameAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        // The rotation is loaded in every case, so dismiss can cancel it whenever frameAnimation
        // is null.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);

        setCancelable(true);
        setContentView(view);

        // Centering is skipped when there is no window or no attributes, leaving the style's
        // default placement.
        if (getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (layoutParams == null) return;
        try {
            // Errors while applying the gravity are logged and the dialog still works uncentered.
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped before the window goes away.
        if(frameAnimation != null){
            frameAnimation.stop();
        } else {
            rotateAnimation.cancel();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        if(frameAnimation != null){
            frameAnimation.start();
        } else{
            loadingImage.startAnimation(rotateAnimation);
        }
    }
}
