/*
 * Stand-in for com.makeramen.roundedimageview.RoundedImageViewFixWHR (an extension of the
 * served RoundedImageView that no release has): a rounded image whose height follows its width
 * at a fixed width/height ratio.
 */
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageViewFixWHR extends RoundedImageView {

    private float widthHeightRatio = 0f;

    public RoundedImageViewFixWHR(Context context) {
        super(context);
    }

    public RoundedImageViewFixWHR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageViewFixWHR(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Width divided by height; 0 or less measures as a plain image.
     */
    public void setWidthHeightRatio(float ratio) {
        if (ratio != widthHeightRatio) {
            widthHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthHeightRatio > 0f && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / widthHeightRatio));
        }
    }
}
