/*
 * Builds the ordered list of name-value pairs used as common request parameters. They cover app
 * version and type, language, user name, two digests derived from the user name, device build
 * fields, package name, identifiers, a screen-orientation code, the login session id, the device
 * id and the MAC. Every value is read from static state on MainApp and helper classes at call
 * time. colorPairs separately holds seven fixed pairs of opaque ARGB colours.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.AppBean;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class CommonParams {

    /**
     * Seven rows of two opaque ARGB colours each; this class does not read them.
     */
    public static final int colorPairs[][];

    static {
        colorPairs = new int[][]{
                {0xFFFFFFFF, 0xFF333333},
                {0xFFFFFF00, 0xFF330033},
                {0xFF0066FF, 0xFF333300},
                {0xFF009900, 0xFF003333},
                {0xFF000000, 0xFFFFFFFF},
                {0xFF999999, 0xFFCCFFFF},
                {0xFFFF00FF, 0xFF4F77A2}
        };
        new Properties();
    }


    public static List<Pair<String, String>> buildCommonParams() {


        ArrayList<Pair<String, String>> params = new ArrayList<>();

        // One try wraps every step, so an exception stops further additions and returns the pairs
        // added so far, in order.
        try {
            String ver = String.valueOf(MainApp.versionCode);
            params.add(new Pair<>("ver", ver));

            String appver = DeviceIdentity.getVersionName(MainApp.instance);
            params.add(new Pair<>("appver", appver));

            String apptype = String.valueOf(MainApp.appType);
            params.add(new Pair<>("apptype", apptype));

            String langId = String.valueOf(MainApp.languageId);
            params.add(new Pair<>("langID", langId));

            String username = MainApp.getUserName();
            // The user name is added as returned, while AgentName, htlId and di are defaulted to
            // "" when null.
            params.add(new Pair<>("username", username));

            // rand is the MD5 of the fixed prefix, the user name and the language id joined by
            // semicolons. For example, user "bob" with language 1 hashes the prefix followed by
            // ";bob;1".
            String rand = Md5Util.md5String(String.format(Locale.CHINA, "%s;%s;%d", "RAND_SALT_PLACEHOLDER",
                    MainApp.getUserName(), MainApp.languageId));

            params.add(new Pair<>("rand", rand));
            // code is built the same way but joined by hyphens, uses versionCode, and is passed
            // through MainApp.computeCode.
            String code = MainApp.computeCode(String.format(Locale.CHINA, "%s-%s-%d", "CODE_SALT_PLACEHOLDER", MainApp.getUserName(), MainApp.versionCode));
            params.add(new Pair<>("code", code));

            String devN = Build.PRODUCT;
            params.add(new Pair<>("DevN", devN));

            String devT = Build.MODEL;
            params.add(new Pair<>("DevT", devT));

            String devVer = Build.VERSION.RELEASE;
            params.add(new Pair<>("DevVer", devVer));

            String devFac = Build.MANUFACTURER;
            params.add(new Pair<>("DevFac", devFac));

            String agentName = MainApp.agentName;
            agentName = agentName == null ? "" : agentName;
            params.add(new Pair<>("AgentName", agentName));

            Context ctx = MainApp.instance;


            List<AppBean> appList = AppUtils.installedApps;
            String pn = "";

            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = null;
            // Looks up this app's own package; if the lookup fails, the exception is printed and
            // pn becomes "".
            try {
                packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            pn = packageInfo != null ? packageInfo.packageName : "";

            params.add(new Pair<>("pn", pn));

            String aid = MainApp.aid;
            params.add(new Pair<>("aid", aid));

            String htlId = MainApp.htlId;
            htlId = htlId == null ? "" : htlId;

            // htlId is added only when it is non-empty, so the parameter is absent rather than
            // blank.
            if (!TextUtils.isEmpty(htlId)) {
                htlId = MainApp.htlId;
                htlId = htlId == null ? "" : htlId;
                params.add(new Pair<>("htlId", htlId));
            }

            // screenStyle 4 maps to the PORTRAIT code; any other value maps to the LAND code.
            String appTypeScr = String.valueOf(MainApp.screenStyle == 4 ?
                    ScreenOrientation.PORTRAIT.code :
                    ScreenOrientation.LAND.code);
            params.add(new Pair<>("appTypeScr", appTypeScr));

            String loginSessionId = "";
            // The session id prefers MainApp.activeBean and falls back to
            // ActiveInfoStore.activeBean only when MainApp's bean is null. If MainApp's bean
            // exists but has a null id, "" is sent with no fallback.
            if (MainApp.activeBean == null) {
                if (ActiveInfoStore.activeBean != null) {
                    loginSessionId = ActiveInfoStore.activeBean.getLoginSessionId();
                }
            } else {

                if (MainApp.activeBean.getLoginSessionId() != null) {
                    loginSessionId = MainApp.activeBean.getLoginSessionId();
                }
            }

            params.add(new Pair<>("LoginSessionId", loginSessionId));
            String di = MainApp.instance.deviceId;
            di = di == null ? "" : di;
            params.add(new Pair<>("di", di));
            String macH = DeviceIdentity.getWlanMac();
            params.add(new Pair<>("macH", macH));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
