package android.media.ViviTV.adapters;

import android.content.Context;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One page per date of a channel's catch-up programmes: a list of the programmes of that day,
 * time and name. A day the server sent nothing for shows an empty list. Clicking a programme goes
 * to the listener.
 */
public class SingleChannelEpgListAdapter extends PagerAdapter {

    public interface OnEpgClickListener {
        void onEpgClick(EpgItemInfo item);
    }

    public final Context context;
    public final HashMap<String, List<EpgItemInfo>> epgMap;
    public final List<String> dates;
    public OnEpgClickListener listener;

    public SingleChannelEpgListAdapter(Context context, HashMap<String, List<EpgItemInfo>> epgMap, List<String> dates) {
        this.context = context;
        this.epgMap = epgMap;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    public final List<EpgItemInfo> itemsOf(int position) {
        List<EpgItemInfo> items = epgMap == null ? null : epgMap.get(dates.get(position));
        return items == null ? new ArrayList<EpgItemInfo>(0) : items;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final List<EpgItemInfo> items = itemsOf(position);
        ListView listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
                view.setPadding(padding * 2, padding, padding * 2, padding);
                view.setTextColor(Color.WHITE);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                EpgItemInfo item = items.get(i);
                view.setText(item.getPlayTime() + "  " + item.getProgramNameForLang(MainApp.currentLang));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (listener != null) {
                    listener.onEpgClick(items.get(i));
                }
            }
        });
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
