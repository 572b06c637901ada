/*
 * Finds out whether the activity's window draws under a translucent status bar, either from the
 * theme attribute or from the window flag. When it does, a hidden, semi-transparent black view the
 * height of the status bar is pinned to the top of the decor view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarTintHelper
{
    public boolean translucent;

    public View statusBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity)
    {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();

        int[] attrs = { android.R.attr.windowTranslucentStatus };
        TypedArray typedArray = activity.obtainStyledAttributes(attrs);
        try
        {
            // An unset theme attribute counts as false; the window flag checked next can still
            // turn translucency on.
            translucent = typedArray.getBoolean(0, false);
        }
        finally
        {
            // A TypedArray must be recycled after use, and finally does this even when reading
            // throws.
            typedArray.recycle();
        }
        if ((window.getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)
        {
            translucent = true;
        }

        if (translucent)
        {
            statusBarView = new View(activity);
            int resourceId = activity.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            // If the platform status_bar_height dimen is not found, the view gets height 0.
            int height = 0;
            if (resourceId > 0)
            {
                height = activity.getResources()
                        .getDimensionPixelSize(resourceId);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            // 0x99000000 is black with alpha 0x99, about 60% opaque.
            statusBarView.setBackgroundColor(0x99000000);
            // The view starts GONE, so it takes no space until something makes it visible.
            statusBarView.setVisibility(View.GONE);
            // Added as the decor view's last child, so it draws over the children added before it.
            decorView.addView(statusBarView);
        }
    }
}
