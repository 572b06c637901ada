package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Gives the router of an action: app tiles ("ott://launchApp/<package>") start their app, every
 * other action goes to UrlRouteHandler. Each call gives a new router, so the item and parameters
 * of one click never reach the next.
 */
public class RouterHolder {
    public static RouterHolder instance;

    public final Context context;

    public RouterHolder(Context context) {
        this.context = context;
    }

    /**
     * Null when there is no action.
     */
    public ActionRouter routerFor(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AppLaunchAction appLaunchAction = new AppLaunchAction(context);
        if (appLaunchAction.extractPath(url).startsWith(appLaunchAction.getRouteName())) {
            return appLaunchAction;
        }
        return new UrlRouteHandler(context);
    }
}
