package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners which app package was installed or removed. Registered in code (the apps
 * tab) for PACKAGE_ADDED and PACKAGE_REMOVED with the "package" data scheme; the listeners are
 * shared by all its instances.
 */
public class PackageReceiver extends BroadcastReceiver {

    public interface PackageListener {
        void onPackageAdded(String packageName);

        void onPackageRemoved(String packageName);
    }

    public static final List<PackageListener> listeners = new ArrayList<PackageListener>();

    public static void addListener(PackageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(PackageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        for (PackageListener listener : new ArrayList<PackageListener>(listeners)) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                listener.onPackageAdded(packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                listener.onPackageRemoved(packageName);
            }
        }
    }
}
