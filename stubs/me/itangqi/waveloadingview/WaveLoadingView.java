/*
 * Stand-in for me.itangqi.waveloadingview.WaveLoadingView (WaveLoadingView 0.3.x, not served): a
 * box filled from the bottom up to the progress, with the centre title written over it.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String centerTitle = "";

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle == null ? "" : centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(0x882196f3);
        canvas.drawRect(0, height - height * progress / 100f, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerTitle, getWidth() / 2f, height / 2f, paint);
    }
}
