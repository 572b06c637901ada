/*
 * Launches the app held in the inherited data field when routing the "launchApp" action; the url
 * argument is never read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.model.AppItemInfo;

public class AppLaunchAction extends UrlRouter {
    public AppLaunchAction(Context context) {
        super(context);
    }

    @Override
    public boolean matchesUrl(String url) {

        AppItemInfo appItem = null;
        if (data instanceof AppItemInfo) {
            appItem = (AppItemInfo) data;
        }

        // Any app item with a bean counts as handled and returns true, even when it has no
        // launcher intent or starting it throws.
        if (appItem != null && appItem.getAppBean() != null) {
            Intent intent = appItem.getAppBean().getLauncherIntent();
            if (intent != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String getRouteName() {
        return "launchApp";
    }
}
