/*
 * Fetches the play URLs for one file id from the get_play_urls endpoint and turns them into
 * VideoPlayUrl objects. The body is a JSON object whose PlayUrls field is read as text and parsed
 * again as a JSON array. Each element supplies the file type, URL, quality mapped through
 * SharpnessEnum, mirror URL and mirror task info.
 */
package unnamed;

import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.VideoPlayUrl;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayUrlFetcher {

    /**
     * Pairs the requested file id with its parsed URLs; playUrls stays null unless parsing
     * finishes.
     */
    public static class PlayUrlResult{
        public String fileId;
        public ArrayList<VideoPlayUrl> playUrls;
        public PlayUrlResult(String fileId){
            this.fileId = fileId;
        }
    }

    /**
     * Returns null when the request fails or the body is empty. A parse error instead returns a
     * result whose playUrls is null, so callers must check both.
     */
    public PlayUrlResult fetchPlayUrls(String fileId){
        PlayUrlResult r = new PlayUrlResult(fileId);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("fileid", fileId));
        HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "get_play_urls", params);
        if (!result.isSuccess()) {
            return null;
        }
        String data = result.getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject playInfov3 = new JSONObject(data);
            // getString yields the field's text, which JSONArray then parses as an array.
            String strPlayUrls = playInfov3.getString("PlayUrls");
            JSONArray array = new JSONArray(strPlayUrls);
            ArrayList<VideoPlayUrl> playUrls = new ArrayList<>();
            // A missing key or a wrong type in any one element drops the whole list, because the
            // catch sits outside the loop.
            for (int i = 0; i< array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                videoPlayUrl.setFileType(jsonObject.getInt("FileType"));
                videoPlayUrl.setPlayurl(jsonObject.getString("Url"));
                videoPlayUrl.setSharp(SharpnessEnum.getSharp(jsonObject.getInt("Quality")));
                videoPlayUrl.setMirrorUrl(jsonObject.getString("MirrorUrl"));
                videoPlayUrl.setMirrorTaskInfo(jsonObject.getString("MirrorTaskInfo"));
                playUrls.add(videoPlayUrl);
            }
            r.playUrls = playUrls;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }
}
