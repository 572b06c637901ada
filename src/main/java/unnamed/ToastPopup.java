/*
 * Builds a fixed-size popup in code: a rounded, semi-transparent square with an icon above a
 * single line of white text, both centred. The constructor assembles the views and background and
 * then sets ready; both show methods return early until then. When a show goes ahead, it cancels
 * any pending auto-dismiss and, while autoDismiss is on, closes the popup 2000 ms later. The timer
 * runs through a handler shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToastPopup extends PopupWindow {

    /**
     * Created by the first constructor call, so it binds to that thread's Looper; new Handler()
     * requires the thread to have one.
     */
    public static Handler handler;


    public Context context;
    public boolean ready = false;
    /**
     * When false, a shown popup stays until dismiss is called.
     */
    public boolean autoDismiss = true;

    public TextView messageView;
    public ImageView iconView;


    public ToastPopup(Context context) {
        super(context);
        this.context = context;

        if (handler == null) handler = new Handler();

        final Resources resources = this.context.getResources();
        // Sizes below are dp scaled by density: at density 2.0 the window is 288 by 288 pixels and
        // the icon 96 by 96.
        final float density = resources.getDisplayMetrics().density;

        RelativeLayout root = new RelativeLayout(this.context);
        root.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        ));

        RelativeLayout container = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        iconView = new ImageView(this.context);
        // A generated id lets the message be placed below the icon by a layout rule.
        iconView.setId(View.generateViewId());

        RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(
                (int) (48 * density),
                (int) (48 * density)
        );
        iconViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        messageView = new TextView(this.context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setSingleLine(true);
        RelativeLayout.LayoutParams messageViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        messageViewParams.addRule(RelativeLayout.BELOW, iconView.getId());
        messageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        messageViewParams.topMargin = (int) (6 * density);

        // Child order does not matter here, because RelativeLayout places the message from its
        // BELOW rule.
        container.addView(messageView, messageViewParams);
        container.addView(iconView, iconViewParams);
        root.addView(container, containerParams);

        // The background is drawn once into a bitmap the size of the window: a rounded,
        // semi-transparent black rectangle with 6 dp corners.
        Bitmap backdrop = Bitmap.createBitmap((int) (144 * density), (int) (144 * density), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backdrop);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#CC000000"));
        final float backdropRadius = 6 * density;
        canvas.drawRoundRect(new RectF(0, 0, backdrop.getWidth(), backdrop.getHeight()), backdropRadius, backdropRadius, paint);
        BitmapDrawable bg = new BitmapDrawable(backdrop);
        bg.setBounds(0, 0, backdrop.getWidth(), backdrop.getHeight());

        setWidth((int) (144 * density));
        setHeight((int) (144 * density));
        setBackgroundDrawable(bg);
        setContentView(root);

        ready = true;

    }



    public void setMessage(String message) {
        // A null message leaves the current text in place.
        if (messageView == null || message == null) return;
        messageView.setText(message);
    }

    public void setIcon(int icon) {
        if (iconView == null) return;
        iconView.setImageResource(icon);
    }



    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (!ready) return;

        // Removing first stops an earlier timer from closing this showing early; a second show
        // 1500 ms after the first still stays up for 2000 ms.
        handler.removeCallbacks(dismissRunnable);

        super.showAsDropDown(anchor, xoff, yoff, gravity);

        if (autoDismiss)
            handler.postDelayed(dismissRunnable, 2000);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!ready) return;

        handler.removeCallbacks(dismissRunnable);

        super.showAtLocation(parent, gravity, x, y);

        if (autoDismiss)
            handler.postDelayed(dismissRunnable, 2000);
    }

    /**
     * removeCallbacks matches this instance's runnable, so cancelling clears only this popup's
     * timer on the shared handler.
     */
    public Runnable dismissRunnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };

}
