package android.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width at a fixed width/height ratio of 16:9 (the video
 * frame of the details screen).
 */
public class FixWHRatioRelativeLayout extends RelativeLayout {

    private static final float WIDTH_HEIGHT_RATIO = 16f / 9f;

    public FixWHRatioRelativeLayout(Context context) {
        super(context);
    }

    public FixWHRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWHRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / WIDTH_HEIGHT_RATIO), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
