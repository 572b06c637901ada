package android.media.view;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AppBean;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FocusKeyListener;
import unnamed.GridFocusScaleListener;
import unnamed.SelectionScaleListener;

/**
 * The installed apps as a grid of icons and names (the installed-app list screen). The selected
 * cell grows; right on the last cell of a row goes on to the next row, left on the first cell of
 * a row back to the previous one.
 */
public class ApplicationLayout extends FrameLayout {

    public final GridView gridView;
    public final AppAdapter adapter = new AppAdapter();

    public ApplicationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = Math.round(16 * getResources().getDisplayMetrics().density);
        gridView = new GridView(context);
        gridView.setNumColumns(6);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setAdapter(adapter);
        gridView.setOnKeyListener(new FocusKeyListener(this));
        gridView.setOnFocusChangeListener(new GridFocusScaleListener(this));
        gridView.setOnItemSelectedListener(new SelectionScaleListener(this));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setApps(List<AppBean> apps) {
        adapter.apps = apps;
        adapter.notifyDataSetChanged();
    }

    /**
     * One cell per app: its icon and name, in the home screen's installed-app cell.
     */
    public static class AppAdapter extends BaseAdapter {
        public List<AppBean> apps = new ArrayList<>();

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_app_installed, parent, false);
            }
            AppBean app = apps.get(position);
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(app.getIcon());
            ((TextView) view.findViewById(R.id.name)).setText(app.getName());
            return view;
        }
    }
}
