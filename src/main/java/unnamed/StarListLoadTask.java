package unnamed;

import android.media.ViviTV.activity.InterviewListActivity;
import android.media.ViviTV.adapters.StarListAdapter;
import android.media.ViviTV.model.LabelInfo;
import android.media.ViviTV.model.StarInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the labels of the interview list's label array (GetLabeLlist.aspx) and shows each as a
 * star: its title as the name and its picture as the avatar.
 */
public class StarListLoadTask extends AsyncTask<Void, Void, List<StarInfo>> {
    public final InterviewListActivity activity;

    public StarListLoadTask(InterviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<StarInfo> doInBackground(Void... voids) {
        if (activity.labelInfo == null) {
            return null;
        }
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("labelarrid", activity.labelInfo.getLabelId()));
        String json = HttpHelper.getStringOrNull(InterviewListActivity.labelListUrl, null, params);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            LabelInfo.LabelResult result = gson.fromJson(json, LabelInfo.LabelResult.class);
            List<StarInfo> stars = new ArrayList<>();
            if (result != null && result.getLabelInfoList() != null) {
                for (LabelInfo label : result.getLabelInfoList()) {
                    JsonObject star = new JsonObject();
                    star.addProperty("infoId", label.getLabelId());
                    star.addProperty("name", label.getTitle());
                    star.addProperty("avatarUrl", label.getBgImageUrl());
                    stars.add(gson.fromJson(star, StarInfo.class));
                }
            }
            return stars;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(List<StarInfo> stars) {
        if (stars == null || activity.isFinishing()) {
            return;
        }
        activity.starAdapter = new StarListAdapter(activity, stars);
        activity.starAdapter.listener = activity.starItemListener;
        activity.starListView.setAdapter(activity.starAdapter);
    }
}
