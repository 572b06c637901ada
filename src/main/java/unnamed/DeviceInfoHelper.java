package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;

/**
 * Device facts for the payment SDK's device fingerprint (AppHelper.collectDeviceInfo). Every
 * reading gives "" when the device refuses it.
 */
public class DeviceInfoHelper {

    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    /**
     * True when the app holds the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The Wi-Fi MAC address read from the network interface, for when WifiManager hides it.
     */
    public static String macThroughNetwork() {
        String mac = DeviceIdentity.getWlanMac();
        return mac == null ? "" : mac;
    }

    /**
     * Milliseconds since boot, without deep sleep.
     */
    public static String getUptimeInfo() {
        try {
            return String.valueOf(SystemClock.uptimeMillis());
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * "width*height*dpi" of the default display.
     */
    public static String getDisplayInfo(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels + "*" + dm.heightPixels + "*" + dm.densityDpi;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * The names of the input devices, comma separated.
     */
    public static String getInputInfo(Context context) {
        try {
            StringBuilder builder = new StringBuilder();
            for (int id : InputDevice.getDeviceIds()) {
                InputDevice device = InputDevice.getDevice(id);
                if (device == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(device.getName());
            }
            return builder.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Free bytes of the data partition.
     */
    public static String getStorageInfo(Context context) {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(statFs.getAvailableBytes());
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * The baseband (radio) version.
     */
    public static String getRadioInfo(Context context) {
        try {
            String radio = Build.getRadioVersion();
            return radio == null ? "" : radio;
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getBuildTags() {
        return Build.TAGS == null ? "" : Build.TAGS;
    }

    public static String getBuildType() {
        return Build.TYPE == null ? "" : Build.TYPE;
    }

    /**
     * "package:versionName" of this app.
     */
    public static String getPackageInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.packageName + ":" + info.versionName;
        } catch (Throwable th) {
            return "";
        }
    }
}
