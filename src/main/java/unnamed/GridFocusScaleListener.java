package unnamed;

import android.media.view.ApplicationLayout;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.Objects;

public final class GridFocusScaleListener implements View.OnFocusChangeListener {
    public final ApplicationLayout layout;

    public GridFocusScaleListener(ApplicationLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ApplicationLayout layout = this.layout;
        Objects.requireNonNull(layout);
        // Only focus loss animates: the selected child scales back to its normal 1.0 over 200 ms.
        if(!hasFocus) {
            try {
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(layout.gridView.getChildAt(layout.gridView.getSelectedItemPosition() - layout.gridView.getFirstVisiblePosition()))
                        .setDuration(200L)
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .setInterpolator(interpolator);
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
