/*
 * A popup with five lists for subtitle settings: font name, size, color, location offset and time
 * offset. Before calling showAtLocation, callers must give fontNameList a StringListAdapter and
 * the other lists HtmlTextAdapter, as the casts require. showAtLocation marks each list's current
 * row from preferences, or from the subtitle bean's own config if it has one, resets the font to
 * the first entry and then shows the popup. onItemClick applies the chosen value to the fragment
 * reached through callback, marks the row and saves size, color and location. Every open and every
 * click restarts dismissRunnable, so the popup closes after dismissDelay ms with no input.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.ShooterSRTBean;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class SrtSettingsPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    public int dismissDelay = 20000; //等待20秒后关闭
    /**
     * The constructor overwrites these values with pixel sizes. Saved sizes are matched against
     * them as text, so a saved size that is not in the array leaves no size row selected.
     */
    public String[] fontSizes = {"24", "27", "30", "34", "38", "42", "46", "50"};
    /**
     * The constructor replaces the label text but keeps the colors. The order must match
     * CommonParams.colorPairs, because a click position is used directly as the index into
     * colorPairs.
     */
    public String[] fontColorLabels = {
            "<font color=\"#ffffff\">" + "White" + "</font>",
            "<font color=\"#ffff00\">" + "Yellow" + "</font>",
            "<font color=\"#0066ff\">" + "Blue" + "</font>",
            "<font color=\"#009900\">" + "Green" + "</font>",
            "<font color=\"#000000\">" + "Black" + "</font>",
            "<font color=\"#999999\">" + "Gray" + "</font>",
            "<font color=\"#ff00ff\">" + "Purple" + "</font>"
    };
    public String[] locationOffsets = {"-2", "-1", "0", "1", "2", "3", "4", "5"};
    /**
     * There is no 0 here, so a time of 0 (the default when the bean has no config) selects no row.
     */
    public String[] timeOffsets = {"1", "2", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "-1", "-2", "-5", "-10", "-15", "-20", "-25", "-30", "-35", "-40", "-45", "-50"};
    /**
     * Every use casts this to VodPlayFragment.SettingsHost to reach the fragment, so it must be
     * that type.
     */
    public SettingsCallback callback;
    public Context context;
    public Handler handler;
    public ListView fontNameList, sizeList, colorList, locationList, timeList;
    /**
     * The last chosen font name. It is sent again when a time offset is picked, so the handler
     * gets the current font together with the new time row.
     */
    public String selectedItem;
    public HtmlTextAdapter listAdapter;
    /**
     * Sent as arg2 of every message 233.
     */
    public int tag;
    public ArrayList<String> pendingItems;
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // An exception from dismiss is printed rather than passed out of the handler callback.
            try {
                dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public SrtSettingsPopup(Context context, Handler handler, SettingsCallback callback) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setFocusable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(2131493219, null);
        // Localized names replace the English placeholder text; the hex colors stay the same as in
        // the initializer.
        fontColorLabels[0] = "<font color=\"#ffffff\">" + context.getString(2131821530) + "</font>";
        fontColorLabels[1] = "<font color=\"#ffff00\">" + context.getString(2131821536) + "</font>";
        fontColorLabels[2] = "<font color=\"#0066ff\">" + context.getString(2131820685) + "</font>";
        fontColorLabels[3] = "<font color=\"#009900\">" + context.getString(2131820901) + "</font>";
        fontColorLabels[4] = "<font color=\"#000000\">" + context.getString(2131820684) + "</font>";
        fontColorLabels[5] = "<font color=\"#999999\">" + context.getString(2131820902) + "</font>";
        fontColorLabels[6] = "<font color=\"#ff00ff\">" + context.getString(2131821524) + "</font>";
        // Sizes come from dimension resources in pixels, which is why onItemClick applies them
        // with COMPLEX_UNIT_PX.
        fontSizes[0] = String.valueOf(context.getResources().getDimensionPixelSize(2131167209));
        fontSizes[1] = String.valueOf(context.getResources().getDimensionPixelSize(2131167210));
        fontSizes[2] = String.valueOf(context.getResources().getDimensionPixelSize(2131167211));
        fontSizes[3] = String.valueOf(context.getResources().getDimensionPixelSize(2131167212));
        fontSizes[4] = String.valueOf(context.getResources().getDimensionPixelSize(2131167213));
        fontSizes[5] = String.valueOf(context.getResources().getDimensionPixelSize(2131167214));
        fontSizes[6] = String.valueOf(context.getResources().getDimensionPixelSize(2131167215));
        fontSizes[7] = String.valueOf(context.getResources().getDimensionPixelSize(2131167216));

        fontNameList = (ListView) view.findViewById(R.id.subtitle_font_name);
        sizeList = (ListView) view.findViewById(R.id.subtitle_font_size);
        colorList = (ListView) view.findViewById(R.id.subtitle_font_color);
        locationList = (ListView) view.findViewById(R.id.subtitle_location);
        timeList = (ListView) view.findViewById(R.id.subtitle_time);
        setContentView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is found by comparing parent with each field. A parent that matches none still
        // restarts the dismiss timer below.
        if (parent.equals(fontNameList)) {
            // Font name: send message 233 with the row, tag and name, and remember the name for
            // later time changes.
            Message message = handler.obtainMessage(233);
            message.arg1 = position;
            message.arg2 = tag;
            message.obj = ((StringListAdapter) fontNameList.getAdapter()).items[position];
            selectedItem = ((StringListAdapter) fontNameList.getAdapter()).items[position];
            handler.sendMessage(message);
            StringListAdapter fontNameAdapter = (StringListAdapter) fontNameList.getAdapter();
            fontNameAdapter.selectedIndex = position;
            fontNameAdapter.notifyDataSetChanged();
        } else if (parent.equals(sizeList)) {
            int fontSize = Integer.valueOf(fontSizes[position]);
            TextView subtitleView = ((VodPlayFragment.SettingsHost) callback).fragment.subtitleText;
            // The size is saved even when there is no subtitle view to update.
            if (subtitleView != null) {
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
            HtmlTextAdapter adapter = (HtmlTextAdapter) sizeList.getAdapter();
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            MainApp.saveIntPreference("srt_text_size", Integer.valueOf(fontSizes[position]));
        } else if (parent.equals(colorList)) {
            // Color: pair[0] is saved as the text color and pair[1] as the shadow. commit writes
            // the file synchronously.
            int[][] colorPairs = CommonParams.colorPairs;
            ((VodPlayFragment.SettingsHost) callback).fragment.setSubtitleColor(colorPairs[position]);
            HtmlTextAdapter adapter = (HtmlTextAdapter) colorList.getAdapter();
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            int[] colorPair = colorPairs[position];
            SharedPreferences.Editor editor = MainApp.sharedPreferences.edit();
            editor.putInt("srt_text_color", colorPair[0]);
            editor.putInt("srt_text_shadow", colorPair[1]);
            editor.commit();
        } else if (parent.equals(locationList)) {
            int location = Integer.valueOf(locationOffsets[position]);
            ((VodPlayFragment.SettingsHost) callback).fragment.setSubtitleLocation(location);
            HtmlTextAdapter adapter = (HtmlTextAdapter) locationList.getAdapter();
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            MainApp.saveIntPreference("srt_text_location", Integer.valueOf(locationOffsets[position]));
        } else if (parent.equals(timeList)) {
            // The time offset is only stored on the fragment, not in preferences. Its message
            // carries the time row in arg1 and the remembered font name in obj.
            int timeOffset = Integer.valueOf(timeOffsets[position]);
            ((VodPlayFragment.SettingsHost) callback).fragment.srtOffset = timeOffset;
            Message message = handler.obtainMessage(233);
            message.arg1 = position;
            message.arg2 = tag;
            message.obj = selectedItem;
            handler.sendMessage(message);
            HtmlTextAdapter adapter = (HtmlTextAdapter) timeList.getAdapter();
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
        // Removing before posting keeps one pending dismiss, so each click gives another full
        // dismissDelay.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, dismissDelay);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ShooterSRTBean shooterSRTBean = ((VodPlayFragment.SettingsHost) callback).fragment.srtBean;
        int fontSize, fontColorIndex, location, time;
        int[] fontColor;
        // Defaults when no preference exists: size 38, location 0, time 0.
        fontSize = MainApp.sharedPreferences.getInt("srt_text_size", 38);
        fontColor = MainApp.getSrtTextColor();
        location = MainApp.sharedPreferences.getInt("srt_text_location", 0);
        time = 0;
        // 字幕自带配置时优先使用
        if (shooterSRTBean != null && shooterSRTBean.getHasConfig()) {
            fontSize = shooterSRTBean.getSrtFontSize();
            fontColorIndex = shooterSRTBean.getSrtFontColorIndex();
            // An index at or past the end of colorPairs keeps the color from preferences.
            if(fontColorIndex < CommonParams.colorPairs.length)
                fontColor = CommonParams.colorPairs[shooterSRTBean.getSrtFontColorIndex()];
            location = shooterSRTBean.getSrtLocation();
            time = shooterSRTBean.getSrtTimes();
        }
        // Each loop marks the first row that matches. If nothing matches, the adapter keeps
        // whatever row it already had marked.
        for (int i = 0; i < fontSizes.length; ++i) {
            if (fontSize == Integer.valueOf(fontSizes[i])) {
                HtmlTextAdapter adapter = (HtmlTextAdapter) sizeList.getAdapter();
                adapter.selectedIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < CommonParams.colorPairs.length; ++i) {
            // Colors are matched on the text color alone; the shadow is ignored.
            if (fontColor[0] == CommonParams.colorPairs[i][0]) {
                HtmlTextAdapter adapter = (HtmlTextAdapter) colorList.getAdapter();
                adapter.selectedIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < locationOffsets.length; ++i) {
            if (location == Integer.valueOf(locationOffsets[i])) {
                HtmlTextAdapter adapter = (HtmlTextAdapter) locationList.getAdapter();
                adapter.selectedIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < timeOffsets.length; ++i) {
            if (time == Integer.valueOf(timeOffsets[i])) {
                HtmlTextAdapter adapter = (HtmlTextAdapter) timeList.getAdapter();
                adapter.selectedIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // Each time the popup opens, the font resets to the first entry. The try means an empty
        // item array or a missing adapter does not stop the popup from showing.
        try {
            Message message = handler.obtainMessage(233);
            message.arg1 = 0;
            message.arg2 = tag;
            message.obj = ((StringListAdapter) fontNameList.getAdapter()).items[0];
            selectedItem = ((StringListAdapter) fontNameList.getAdapter()).items[0];
            handler.sendMessage(message);
            StringListAdapter fontNameAdapter = (StringListAdapter) fontNameList.getAdapter();
            fontNameAdapter.selectedIndex = 0;
            fontNameAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dismiss timer starts before the popup is shown.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, dismissDelay);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Declares no methods. The code reaches the fragment by casting instances to
     * VodPlayFragment.SettingsHost.
     */
    public interface SettingsCallback {
    }
}
