/*
 * Stand-in for com.sunfusheng.marqueeview.MarqueeView (MarqueeView 1.x, not served): a
 * ViewFlipper that shows the texts of a list one after another, each for a few seconds.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private final List<CharSequence> notices = new ArrayList<CharSequence>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /**
     * Shows the texts in turn, starting with the first; an empty list shows nothing.
     */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        notices.clear();
        if (list != null) {
            notices.addAll(list);
        }
        for (CharSequence notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * The index of the text shown, -1 when there is none.
     */
    public int getPosition() {
        return notices.isEmpty() ? -1 : getDisplayedChild();
    }
}
