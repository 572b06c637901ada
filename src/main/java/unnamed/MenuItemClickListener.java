package unnamed;

import android.content.Intent;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The menu of a custom app entry tile: the first item picks another app for the entry (the
 * installed-app list answers under request code 1934 with the entry's result action), the second
 * unbinds the entry (the same action with "is_delete"). The menu closes either way.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final PopupWindow popupWindow;
    public final ActivityViewArgs args;

    public MenuItemClickListener(PopupWindow popupWindow, ActivityViewArgs args) {
        this.popupWindow = popupWindow;
        this.args = args;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        String entryId = args.title;
        if (position == 0) {
            InstalledAppListActivity.launchForResult(args.activity, 1934, AppEntryHelper.buildResultAction(entryId));
        } else if (position == 1) {
            Intent intent = new Intent(AppEntryHelper.buildResultAction(entryId));
            intent.putExtra("is_delete", true);
            LocalBroadcastManager.getInstance(args.activity).sendBroadcast(intent);
        }
    }
}
