package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.TrialInfoObtained;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's activation record (ActiveBean) and trial accounts from the server. The last
 * record the server gave is kept in ActiveInfoStore.
 */
public class ActiveInfoLoader {

    /**
     * 0 after a load the server answered; otherwise the code of the failed load (HttpResult code,
     * or -1002 for an answer that doesn't parse).
     */
    public static int errorCode = 0;

    /**
     * The record of the stored account. With useCache, a failed load gives the last record the
     * server gave instead of null.
     */
    public static ActiveBean loadActiveInfoDefault(Context context, String webUrl, boolean useCache) {
        ActiveBean bean = loadActiveInfo(context, webUrl, MainApp.getUserName(), MainApp.getPassword());
        if (bean == null && useCache) {
            return ActiveInfoStore.activeBean;
        }
        return bean;
    }

    public static ActiveBean loadActiveInfo(Context context, String webUrl, String userName, String password) {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair<String, String>("username", userName == null ? "" : userName));
        params.add(new Pair<String, String>("userpwd", password == null ? "" : password));
        HttpResult result = HttpHelper.postForm(webUrl + "get_active_info", params);
        if (!result.isSuccess()) {
            errorCode = result.code;
            return null;
        }
        try {
            ActiveBean bean = JsonUtils.parseAs(result.getData(), ActiveBean.class);
            errorCode = 0;
            ActiveInfoStore.activeBean = bean;
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = -1002;
            return null;
        }
    }

    /**
     * A trial account; its error code is the server's code, so succeed() holds only for an
     * account the server handed out.
     */
    public static TrialInfoObtained fetchTrialInfo(Context context) {
        HttpResult result = HttpHelper.postForm(ServerConfig.getMobileWebUrl() + "get_trial_info",
                new ArrayList<Pair<String, String>>());
        TrialInfoObtained info = null;
        int code = result.code;
        if (result.isSuccess()) {
            try {
                info = JsonUtils.parseAs(result.getData(), TrialInfoObtained.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (info == null) {
            info = new TrialInfoObtained();
            code = result.isSuccess() ? -1002 : code;
        }
        info.setErrorCode(code);
        info.setMsg(result.getMessage());
        return info;
    }
}
