package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.HotelConfigInfo;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The password dialog of a paid app tile: the app starts only when the typed password matches
 * the hotel's (or, without hotel config, the app-wide default); otherwise the wrong-password
 * message shows.
 */
public class InstallConfirmListener implements CustomDialog.OnButtonClickListener {
    public final UrlRouteHandler router;
    public final AppEntryInfo appEntry;

    public InstallConfirmListener(UrlRouteHandler router, AppEntryInfo appEntry) {
        this.router = router;
        this.appEntry = appEntry;
    }

    @Override
    public void onAction(CustomDialog dialog, View button) {
        dialog.cancel();
        EditText input = dialog.getInputView();
        String value = input != null ? input.getText().toString() : "";
        if (!TextUtils.isEmpty(value)) {
            HotelConfigInfo configInfo = MainApp.instance.hotelConfig;
            boolean match = configInfo == null ? value.equals(MainApp.defaultHotelPassword)
                    : value.equals(configInfo.getHotelConfigPwd());
            if (match) {
                AppUtils.launchApp(router.context, appEntry.getPackageName());
                return;
            }
        }
        Toast.makeText(router.context, router.context.getString(2131821020), Toast.LENGTH_SHORT).show();
    }
}
