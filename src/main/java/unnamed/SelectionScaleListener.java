/*
 * Enlarges the selected AdapterView item to 105% over 200 ms with an accelerate-decelerate curve
 * and animates the previously selected item back to normal size, tracking that item between calls.
 */
package unnamed;

import android.media.view.ApplicationLayout;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;

import androidx.core.view.ViewCompat;

public class SelectionScaleListener implements AdapterView.OnItemSelectedListener {
    public View selectedView;

    /**
     * The layout argument is not stored.
     */
    public SelectionScaleListener(ApplicationLayout layout) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        ViewCompat.animate(view).setDuration(200).scaleX(1.05f).scaleY(1.05f).setInterpolator(interpolator).start();
        if (selectedView != null) {
            // scaleX sets an absolute target, so the previous item returns to its normal
            // scale of 1.0.
            ViewCompat.animate(selectedView).setDuration(200).scaleX(1.0f).scaleY(1.0f).setInterpolator(interpolator).start();
        }
        // On the first selection there is no previous view, so only the grow animation runs.
        selectedView = view;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
