package android.media.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The filter rows for a remote control: every condition takes the focus, the focused one is
 * highlighted, and OK selects it.
 */
public class TVFilterLayout extends FilterLayout {

    public TVFilterLayout(Context context) {
        super(context);
    }

    public TVFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextView createItemView(ConditionBundle bundle, ConditionItem item) {
        final TextView view = super.createItemView(bundle, item);
        view.setFocusable(true);
        view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                v.setBackgroundColor(hasFocus ? 0x66ffffff : Color.TRANSPARENT);
            }
        });
        return view;
    }
}
