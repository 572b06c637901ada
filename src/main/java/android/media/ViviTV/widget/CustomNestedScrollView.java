/*
 * A ScrollView that asks its parent not to intercept touch events each time it checks for
 * interception, so that drags reach it first. When disabledIfChildScrollNotNeeded is set, it skips
 * that request if its first child fits within its own measured height, and the parent stays free
 * to take the gesture.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class CustomNestedScrollView extends ScrollView {
    public boolean disabledIfChildScrollNotNeeded = false;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Example: a 300 px child in a 400 px view needs no scrolling, so the parent keeps its
        // right to intercept. A 500 px child falls through to the request below.
        if (disabledIfChildScrollNotNeeded && getChildCount() > 0) {
            final View child = getChildAt(0);
            if (child.getMeasuredHeight() >= 0 &&
                    child.getMeasuredHeight() <= getMeasuredHeight())
                return super.onInterceptTouchEvent(ev);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    public void setDisabledIfChildScrollNotNeeded(boolean disabledIfChildScrollNotNeeded) {
        this.disabledIfChildScrollNotNeeded = disabledIfChildScrollNotNeeded;
    }
}
