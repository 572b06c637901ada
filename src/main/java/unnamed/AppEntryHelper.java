/*
 * Decides whether a home item's operation is a custom app-entry URI and, if so, shows a two-row
 * popup menu beside the anchor view. The operation's entryId query parameter is parsed through a
 * shared cache of parsed URIs. It is then looked up in the static appEntries map, so an id counts
 * as an app entry only once something has put it there. buildResultAction derives a per-entry
 * action string from the same id. Both maps are plain static HashMaps shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.videolan.R;

public class AppEntryHelper {
    /**
     * Keyed by the raw operation string, so each distinct operation is parsed once and then reused
     * by parseEntryId.
     */
    public static final HashMap<String, Uri> uriCache = new HashMap<>();
    /**
     * Registered entries keyed by entryId; getAppEntry and isAppEntry read it, and nothing in this
     * class writes to it.
     */
    public static final HashMap<String, AppEntryInfo> appEntries = new HashMap<>();

    /**
     * 显示选择菜单
     *
     * @param activity
     * @param anchor
     * @return true 已处理  false 未处理
     */
    public static boolean showAppEntryMenu(Activity activity, final View anchor, HomeItemInfo homeItem) {
        String operation = homeItem.getOperation();
        // Only operations with this prefix are handled; anything else returns false so the caller
        // can process the item itself.
        boolean customEntryOp = operation != null && operation.startsWith("ott://customAppEntry");
        if (!customEntryOp) return false;
        final String entryId = parseEntryId(operation);
        // A well-formed operation whose entryId is not registered is also left unhandled.
        if (!isAppEntry(entryId)) return false;
        final List<String> actionLabels = new ArrayList<>();
        actionLabels.add(activity.getString(2131821257));
        actionLabels.add(activity.getString(2131820764));

        final Context context = anchor.getContext();
        // Bundles activity, id and anchor for MenuItemClickListener, which also receives the popup
        // it belongs to.
        final ActivityViewArgs args = new ActivityViewArgs(activity, entryId, anchor);

        // With no context the menu is skipped, but true is still returned, so the item still
        // counts as handled.
        if (context != null) {
            final PopupWindow popupWindow = new PopupWindow(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, 2131492927, R.id.title, actionLabels);
            final ListView menuList = new ListView(context);
            menuList.setAdapter(adapter);
            menuList.setSelector(2131231494);
            // An empty BitmapDrawable stands in for the list divider, so rows show no divider.
            menuList.setDivider(new BitmapDrawable());
            menuList.setOnItemClickListener(new MenuItemClickListener(popupWindow, args));

            Resources resources = context.getResources();

            popupWindow.setContentView(menuList);
            int popupWidth = resources.getDimensionPixelOffset(2131165976);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(resources.getDrawable(2131230896));
            int anchorWidth = anchor.getMeasuredWidth();
            // The horizontal offset is the anchor's full measured width plus a gap, which places
            // the popup to the right of the anchor. The negative vertical offset lifts it from
            // below the anchor to level with the anchor's top. For example, a 200x100 anchor with
            // a 10px gap gives offsets (210, -100).
            int offsetH = anchorWidth + resources.getDimensionPixelOffset(2131165384);
            int offsetV = -anchor.getMeasuredHeight();
            // If showAsDropDown throws, the exception is printed and the method still returns
            // true.
            try {
                popupWindow.showAsDropDown(anchor, offsetH, offsetV);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    public static String buildResultAction(String entryId) {
        // For example, entryId "5" yields the fixed base action followed by ".5"; Locale.CHINA
        // only fixes the formatting locale.
        return String.format(Locale.CHINA, "%s.%s", "cn.tordarel.ACTION_SELECT_APP_RESULT", entryId);
    }

    public static AppEntryInfo getAppEntry(String entryId) {
        // A null or empty id returns null without touching the map.
        if (TextUtils.isEmpty(entryId)) return null;
        return appEntries.get(entryId);
    }

    public static String parseEntryId(String operation) {
        if (TextUtils.isEmpty(operation)) return "";
        String entryId = "";
        try {
            // On a cache hit the stored Uri is reused, and the put below writes it back unchanged.
            Uri uri = uriCache.containsKey(operation) ? uriCache.get(operation) : Uri.parse(operation);
            if (uri == null) return "";
            uriCache.put(operation, uri);
            // A missing parameter becomes "". For an opaque URI, getQueryParameter throws, and the
            // catch leaves entryId as "".
            entryId = uri.getQueryParameter("entryId");
            entryId = entryId == null ? "" : entryId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entryId;
    }

    public static boolean isAppEntry(String entryId) {
        return getAppEntry(entryId) != null;
    }

}
