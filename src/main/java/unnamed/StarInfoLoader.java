package unnamed;

import android.media.ViviTV.activity.StarDetailsActivity;
import android.media.ViviTV.model.StarInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;

public class StarInfoLoader extends AsyncTask {
    public final StarDetailsActivity activity;

    public StarInfoLoader(StarDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null on HTTP failure, an empty body or unparsable JSON. The request uses the id of
     * the StarInfo already held.
     */
    @Override
    public Object doInBackground(Object[] params) {
        ArrayList<Pair<String, String>> paramList = new ArrayList<>();
        paramList.add(new Pair("starId", this.activity.starInfo.getInfoId()));
        HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetStarInfo", paramList);
        StarInfo info = null;
        if(result.isSuccess()) {
            String data = result.getData();
            if(!TextUtils.isEmpty(data)) {
                try {
                    info = (new Gson()).fromJson(data, StarInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }

    @Override
    public void onPostExecute(Object result) {
        StarInfo starInfo = (StarInfo) result;
        this.activity.hideLoading();
        // A null result closes the activity instead of showing partial details.
        if(starInfo == null) {
            this.activity.finish();
        } else {
            // starInfo is replaced before binding and loading, so both use the fetched data.
            this.activity.starInfo = starInfo;
            this.activity.bindStarInfo();
            this.activity.loadStarContent();
        }

    }
}
