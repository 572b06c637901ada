package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.util.Pair;

import cn.tordarel.updatelib.services.UpdateService;

import java.util.HashMap;
import java.util.Locale;

/**
 * 检查升级: the app's entry to the update library. It starts UpdateService with the update call
 * (get_app_update of the mobile web URL), its query (the common params, among them "ver", the
 * running version code the server compares with, and the app's language for the update dialog)
 * and whether the user asked for the check.
 */
public class UpdateChecker2 {

    /**
     * A manual check (the "check update" buttons) also reports "latest version" or a failed
     * check; an automatic one stays silent unless a newer version is found.
     */
    public static void checkForUpdate(Context context, boolean manual) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (Pair<String, String> pair : CommonParams.buildCommonParams()) {
            params.put(pair.first, pair.second == null ? "" : pair.second);
        }
        // The dialog is shown in the app's own language, not the system one.
        Locale locale = LanguageCode.languagesById.get(MainApp.currentLanguage, MainApp.defaultLanguage).locale;
        params.put("locale_language", locale.getLanguage());
        params.put("locale_country", locale.getCountry());

        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("url", ServerConfig.getMobileWebUrl() + "get_app_update");
        intent.putExtra("params", params);
        intent.putExtra("isManual", manual);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // From Android 8 a service cannot be started while the app is in the background
            // (LauncherExitTask checks right after the launcher finishes).
            e.printStackTrace();
        }
    }
}
