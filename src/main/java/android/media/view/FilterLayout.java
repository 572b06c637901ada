package android.media.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of filter conditions of a category page: one row per condition bundle (area, type, year,
 * order...), each listing its conditions. One condition per row is selected, at first the one
 * that says it is the default, else the first; selectedConditions maps each row's parameter name
 * to it. Picking another condition tells the listener. Under the rows an optional line sums up
 * the selected conditions.
 */
public class FilterLayout extends LinearLayout {

    /**
     * Anything a row can list.
     */
    public interface FilterParam {
    }

    /**
     * A selected condition: its code is the value sent for the row's parameter.
     */
    public interface Condition {
        String getConditionCode();
    }

    public interface ConditionItem extends Condition, FilterParam {
        String getConditionTitle();
    }

    public interface SelectableItem {
        boolean isCurrentDefault();
    }

    public interface FilterLayoutListener {
        /**
         * The condition of the row of paramName changed.
         */
        void onConditionChanged(String paramName, Condition condition);

        /**
         * Puts the focus where the page starts; true when it was placed.
         */
        boolean requestInitialFocus();
    }

    /**
     * One row: the request parameter and its conditions.
     */
    public static class ConditionBundle {
        public String paramName;
        public List<FilterParam> params;
    }

    public final Map<String, Condition> selectedConditions = new HashMap<>();
    public List<ConditionBundle> conditionBundles = new ArrayList<>();
    public FilterLayoutListener listener;
    public final List<List<TextView>> rowViews = new ArrayList<>();
    public TextView selectLine;
    public boolean hideSelectLine = true;

    public FilterLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFilterLayoutListener(FilterLayoutListener listener) {
        this.listener = listener;
    }

    public void setConditionBundleList(List<ConditionBundle> bundles) {
        conditionBundles = bundles == null ? new ArrayList<ConditionBundle>() : bundles;
        removeAllViews();
        rowViews.clear();
        selectedConditions.clear();
        for (ConditionBundle bundle : conditionBundles) {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            scroll.addView(row);
            addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            List<TextView> views = new ArrayList<>();
            Condition selected = null;
            List<FilterParam> params = bundle.params == null ? new ArrayList<FilterParam>() : bundle.params;
            for (FilterParam param : params) {
                if (!(param instanceof ConditionItem)) {
                    continue;
                }
                ConditionItem item = (ConditionItem) param;
                TextView view = createItemView(bundle, item);
                row.addView(view);
                views.add(view);
                if (selected == null && item instanceof SelectableItem && ((SelectableItem) item).isCurrentDefault()) {
                    selected = item;
                }
            }
            if (selected == null && !views.isEmpty()) {
                selected = (Condition) views.get(0).getTag();
            }
            if (selected != null) {
                selectedConditions.put(bundle.paramName, selected);
            }
            rowViews.add(views);
        }
        selectLine = new TextView(getContext());
        selectLine.setTextColor(Color.LTGRAY);
        selectLine.setVisibility(hideSelectLine ? GONE : VISIBLE);
        addView(selectLine);
        updateViews();
    }

    public TextView createItemView(final ConditionBundle bundle, final ConditionItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.getConditionTitle());
        view.setTag(item);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(bundle.paramName, item);
            }
        });
        return view;
    }

    /**
     * Selects the condition of a row and tells the listener when it changed.
     */
    public void select(String paramName, Condition condition) {
        if (selectedConditions.get(paramName) == condition) {
            return;
        }
        selectedConditions.put(paramName, condition);
        updateViews();
        if (listener != null) {
            listener.onConditionChanged(paramName, condition);
        }
    }

    /**
     * Marks the selected condition of each row and writes the summary line.
     */
    public void updateViews() {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < rowViews.size(); i++) {
            Condition selected = selectedConditions.get(conditionBundles.get(i).paramName);
            for (TextView view : rowViews.get(i)) {
                boolean isSelected = view.getTag() == selected;
                view.setSelected(isSelected);
                view.setTextColor(isSelected ? Color.WHITE : Color.GRAY);
                if (isSelected) {
                    if (summary.length() > 0) {
                        summary.append(" · ");
                    }
                    summary.append(view.getText());
                }
            }
        }
        if (selectLine != null) {
            selectLine.setText(summary);
        }
    }

    public void setHideSelectLine(boolean hide) {
        hideSelectLine = hide;
        if (selectLine != null) {
            selectLine.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * Focuses the selected condition of the first row.
     */
    public boolean requestFirstFocus() {
        if (rowViews.isEmpty()) {
            return false;
        }
        Condition selected = selectedConditions.get(conditionBundles.get(0).paramName);
        for (TextView view : rowViews.get(0)) {
            if (view.getTag() == selected) {
                return view.requestFocus();
            }
        }
        return !rowViews.get(0).isEmpty() && rowViews.get(0).get(0).requestFocus();
    }
}
