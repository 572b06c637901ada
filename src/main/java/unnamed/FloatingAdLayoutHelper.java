/*
 * Static helpers for a floating ad. One builds a solid rounded-rectangle background whose corner
 * radius is converted from dp to pixels. The other pins an ImageView to one corner of its
 * RelativeLayout parent.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.media.ViviTV.ad.model.FloatingAdInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

public class FloatingAdLayoutHelper {
    public static GradientDrawable createRoundedBackground(@ColorInt int color, int radius) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(radius));
            return gradientDrawable;
        } catch (Exception ex) {
            return new GradientDrawable();
        }
    }

    public static void alignFloatingAd(int place, ImageView imageView, boolean hideOthers) {
        // The view must already carry RelativeLayout.LayoutParams; any other params type makes
        // this cast throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Without clearing, rules from an earlier placement stay set; moving from left-top to
        // right-bottom would then leave both left and right alignment active.
        if (hideOthers) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (FloatingAdInfo.LEFT_TOP == (place)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (FloatingAdInfo.RIGHT_BOTTOM == (place)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (FloatingAdInfo.LEFT_BOTTOM == (place)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // Setting the params back makes the view lay itself out again with the changed rules.
        imageView.setLayoutParams(layoutParams);
    }
}
