/*
 * Gson type token for a list of RecommendAppInfo. Its constructor ignores the activity it
 * receives.
 */
package unnamed;

import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.model.RecommendAppInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RecommendAppTypeToken extends TypeToken<List<RecommendAppInfo>>{

    public RecommendAppTypeToken(InstalledAppListActivity installedAppListActivity) {
    }
}
