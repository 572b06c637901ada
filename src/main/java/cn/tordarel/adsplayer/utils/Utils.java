package cn.tordarel.adsplayer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * The ad player module's hold on the application: its context and the list of live activities,
 * kept by lifecycle callbacks that init registers.
 */
public final class Utils {

    public static Application application;
    public static final ActivityLifecycle activityLifecycle = new ActivityLifecycle();

    /**
     * Called once by the application when it is created.
     */
    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(activityLifecycle);
    }

    /**
     * The application context; init must have run.
     */
    public static Context getContext() {
        return application.getApplicationContext();
    }

    /**
     * Keeps the created and not yet destroyed activities, oldest first.
     */
    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        public final LinkedList<Activity> activityList = new LinkedList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityList.remove(activity);
        }
    }
}
