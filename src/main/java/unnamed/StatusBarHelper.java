/*
 * Adjusts the status bar of an Activity's window: its color, whether content draws beneath it, and
 * dark icons. From API 21 the color goes straight to the window; older releases get a translucent
 * bar plus a tinted view from StatusBarTintHelper. Dark icons use vendor window flags found by
 * reflection on ROMs that isRom recognises, and otherwise the platform light-status-bar flag.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static void setStatusBarColor2(Activity activity, int statusColor) {
        // 5.0以上 直接设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusColor);
        } else {
            // 让activity layout content填充到状态栏
            setTranslucentStatusBar(activity);

            // The helper's translucent flag gates both steps, so when it is false no tint view is
            // shown or colored.
            StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
            //激活状态栏
            if (tintHelper.translucent) {
                tintHelper.statusBarView.setVisibility(View.VISIBLE);
            }
            if (tintHelper.translucent) {
                tintHelper.statusBarView.setBackgroundColor(statusColor);
            }
        }
    }

    @TargetApi(19)
    public static void setTranslucentStatusBar(Activity activity) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        if (currentapiVersion >= 21) {
            // The translucent flag is cleared and the window draws the bar itself; the layout
            // flags let content extend under it and the transparent color lets that content show
            // through.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //状态栏颜色
    public static void setDarkStatusBarIcons(Activity activity) {
        if (AppHelper.isRom("MIUI")) {
            Log.d("statusBar", "huawei");
            try {
                Window window = activity.getWindow();
                Class clazz = activity.getWindow().getClass();
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static field, so the object passed to getInt is ignored; passing
                // it as both value and mask below sets just that bit.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (AppHelper.isRom("FLYME")) {
            Log.d("statusBar", "xiaomi");
            try {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is static and is ORed into the per-window flags, leaving other
                // bits set; setAttributes applies the changed params. Any reflection failure is
                // printed and the icons stay as they were.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                value |= bit;
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else { //其他
            Log.d("statusBar", "qita");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces the whole visibility value with these two flags, clearing any set
                // before; below API 23 nothing changes.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
