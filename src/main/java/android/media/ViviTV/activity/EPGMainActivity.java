package android.media.ViviTV.activity;

import android.graphics.Color;
import android.media.ViviTV.databinding.LayoutActivityEpgmainBinding;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveDataHelper;

/**
 * Entry of catch-up TV: a column per channel type, side by side in a horizontal scroll, listing
 * the channels that have recordings. Picking a channel opens its days in
 * EPGSingleChannelActivity. With no such channel at all, a notice shows instead.
 */
public class EPGMainActivity extends BaseActivity {
    public LayoutActivityEpgmainBinding binding;
    public LinearLayout columns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        TextView titleText = newText(26);
        titleText.setId(View.generateViewId());
        titleText.setText(getTitle());
        root.addView(titleText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, titleText.getId());
        scrollParams.topMargin = padding;
        root.addView(scrollView, scrollParams);
        columns = new LinearLayout(this);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView emptyText = addEmptyText(root, "-");

        binding = new LayoutActivityEpgmainBinding(root, scrollView, titleText, emptyText);
        setContentView(root);

        LiveDataHelper helper = LiveDataHelper.getInstance(this);
        int shown = 0;
        for (LiveTypeInfo type : helper.listTypes(this)) {
            // The favourites list repeats channels of the other types.
            if (type == null || "favorite_tid".equals(type.gettId())) {
                continue;
            }
            List<LiveChannelInfo> channels = new ArrayList<>();
            for (LiveChannelInfo channel : helper.listChannels(type.gettId())) {
                if (!TextUtils.isEmpty(channel.getPlaybackMetaUrl())) {
                    channels.add(channel);
                }
            }
            if (!channels.isEmpty()) {
                addColumn(type, channels);
                shown++;
            }
        }
        if (shown == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else if (columns.getChildCount() > 0) {
            columns.getChildAt(0).requestFocus();
        }
    }

    public final void addColumn(LiveTypeInfo type, final List<LiveChannelInfo> channels) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(0, 0, dp(24), 0);

        TextView typeName = newText(22);
        typeName.setText(type.getTname());
        column.addView(typeName);

        List<String> names = new ArrayList<>();
        for (LiveChannelInfo channel : channels) {
            names.add(channel.getNum() + "  " + channel.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.WHITE);
                }
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EPGSingleChannelActivity.launch(EPGMainActivity.this, channels.get(position).getvId());
            }
        });
        column.addView(listView, new LinearLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT));
        columns.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
