package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.ViviTV.activity.BaseActivity;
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
     * Null when there is no action. When the screen that made this holder is gone (the home
     * rebuilt itself), the router works on the screen in front.
     */
    public ActionRouter routerFor(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Context context = this.context;
        if (context instanceof Activity && ((Activity) context).isDestroyed() && BaseActivity.currentActivity != null) {
            context = BaseActivity.currentActivity;
        }
        AppLaunchAction appLaunchAction = new AppLaunchAction(context);
        if (appLaunchAction.extractPath(url).startsWith(appLaunchAction.getRouteName())) {
            return appLaunchAction;
        }
        return new UrlRouteHandler(context);
    }
}
