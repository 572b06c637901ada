/*
 * Draws its text along a horizontal path and moves it right to left by scrollStep whenever at
 * least INTERVAL ms have passed, then posts another invalidation so drawing repeats. Size, text
 * and text-size changes only clear the measured flag, and the next onDraw measures the text again
 * and rebuilds the path. Speed is scaled by screen width, so text crosses different screens in a
 * similar time.
 */
package android.media.ViviTV.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 控件增强型的文字滚动
 * 滚动速度按屏幕宽度的比例换算
 */
@SuppressLint("AppCompatCustomView")
public class EnhancedMarqueeTextView extends TextView {

    /**
     * Minimum milliseconds between scroll steps, and also the redraw delay, giving about 24 steps
     * per second.
     */
    private static final int INTERVAL = 41;

    //保存当前显示的坐标
    public float scrollOffset = 0;

    //文字的内容的宽度
    public int textWidth = 0;

    //记录文字内容或者控件的大小是否有改变
    public boolean measured = false;

    //记录滚动的速度
    public float scrollStep = 0;

    //记录字体的高度
    public int textHeight = 0;

    //记录中心位置
    public float baselineOffset = 0;

    /**
     * Created on first measurement and reused for every later measurement.
     */
    public Rect textBounds;

    //记录等于路径，用于绘制当前文字内容
    public Path marqueePath;

    //记录屏幕尺寸的倍数信息，用于计算最终的速度
    public static float screenScale = 0;

    /**
     * Only updated when a step was taken, so an early redraw neither moves the text nor restarts
     * the clock.
     */
    public long lastDrawTime = 0;

    /**
     * Refilled by updateFontMetrics whenever the typeface changes.
     */
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    //文字未超出控件宽度时是否也滚动
    public boolean notLineRoll = false;

    public EnhancedMarqueeTextView(Context context) {
        super(context);
        computeScale();
    }

    public void setNotLineRoll(boolean notLineRoll) {
        this.notLineRoll = notLineRoll;
    }

    public EnhancedMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeScale();
    }

    public EnhancedMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        computeScale();
    }

    /**
     * Width divided by 800, times 40/41. On a 1920 px wide screen this gives about 2.34 px per 41
     * ms step, roughly 57 px/s. The field is static, so the last constructed view sets it for all
     * of them, and it overwrites scrollStep, discarding any earlier setSpeed.
     */
    public final void computeScale() {
        screenScale = getContext().getResources().getDisplayMetrics().widthPixels * 1.0f /
                800 * 40 / 41;
        scrollStep = screenScale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Empty text measures as zero width and height, and the scroll restarts from the right
        // after any remeasure.
        if (!measured) {
            final TextPaint paint = getPaint();
            final String text = getText().toString();
            if (textBounds == null)
                textBounds = new Rect();
            if (TextUtils.isEmpty(text)) {
                textWidth = 0;
                textHeight = 0;
                baselineOffset = 0;
            } else {
                paint.getTextBounds(text, 0, text.length(), textBounds);
                textWidth = textBounds.width();
                textHeight = textBounds.height();
                updateBaseline();
            }
            resetScrollOffset();
            updatePath();
            measured = true;
        }
        if (getText().length() == 0)
            return;


        final long newTime = System.currentTimeMillis();
        final long intervalMilli = newTime - lastDrawTime;

        // With notLineRoll set, text scrolls even when it fits. The wrap check reads the offset
        // before this step, so the text is drawn once up to one step below zero before it jumps
        // back.
        if (getText().length() > 0 && notLineRoll) {
            float oldOffset = scrollOffset;
            if (intervalMilli >= INTERVAL)
                oldOffset -= scrollStep;
            if (!(scrollOffset <= 0)) {
                scrollOffset = oldOffset;
            } else {
                resetScrollOffset();
            }
        } else if (getText().length() > 0 && textWidth > getMeasuredWidth()) {
            float oldOffset = scrollOffset;
            if (intervalMilli >= INTERVAL)
                oldOffset -= scrollStep;
            if (!(scrollOffset <= 0)) {
                scrollOffset = oldOffset;
            } else {
                resetScrollOffset();
            }
        } else {
            // An offset equal to textWidth cancels the path's negative start, so fitting text sits
            // still at x = 0.
            scrollOffset = textWidth;
        }
        final TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // A negative vertical offset lifts the text above the path at the bottom edge. With height
        // 60, no padding and text 20 tall, baselineOffset is 20, so the baseline lands at y = 40.
        canvas.drawTextOnPath(getText().toString(), marqueePath, scrollOffset, -baselineOffset, paint);
        // Redraws continue even for static text, and stop only when the text is empty.
        postInvalidateDelayed(INTERVAL);

        if (intervalMilli >= INTERVAL)
            lastDrawTime = newTime;
    }

    public final void updatePath() {
        if (marqueePath == null) {
            marqueePath = new Path();
        } else {
            marqueePath.reset();
        }
        // The path runs textWidth beyond both edges, so text can start just off the right side and
        // leave fully past the left.
        marqueePath.moveTo(-textWidth, getMeasuredHeight());
        marqueePath.lineTo(getMeasuredWidth() + textWidth, getMeasuredHeight());
    }

    public final void updateFontMetrics() {
        if (getPaint() == null)
            return;
        if (fontMetrics == null)
            fontMetrics = new Paint.FontMetricsInt();
        getPaint().getFontMetricsInt(fontMetrics);

        final int bottom = fontMetrics.bottom;
        final int baseline = fontMetrics.descent;
    }

    public final void updateBaseline() {
        baselineOffset = 1.0F * (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() -
                textHeight) / 2 + getPaddingBottom();
    }

    public final void resetScrollOffset() {
        // With text 500 wide in a 300 wide view, the offset is 800, which places the text start at
        // x = 300, just past the right edge. An offset of 0 means it has fully left on the left
        // side.
        scrollOffset = textWidth + getMeasuredWidth();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
        // Shifting by the width change keeps the text at the same distance from the right edge as
        // the view resizes.
        scrollOffset += w - oldw;
        updateBaseline();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        measured = false;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view restarts the marquee from the right when it is shown again.
        if (View.INVISIBLE == visibility || View.GONE == visibility)
            resetScrollOffset();
    }

    public void setSpeed(float speed) {
        // speed multiplies the screen-scaled base step: 2 on a 1920 px screen gives about 4.68 px
        // per step.
        this.scrollStep = screenScale * speed;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Clearing measured makes the next draw measure the text at the new size.
        measured = false;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        updateFontMetrics();
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        super.setTypeface(tf, style);
        updateFontMetrics();
    }
}
