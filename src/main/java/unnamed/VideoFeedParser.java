/*
 * Downloads a zipped JSON video feed, unpacks it in the app cache, and turns each entry of its
 * "videos" array into ContentValues for search suggestions. parseFeed fetches the zip to the cache
 * directory as sessionId plus ".zip" and unpacks it into a sessionId subdirectory. It reads the
 * first extracted file as one JSON object and deletes both the zip and the directory before
 * mapping. Every early exit leaves feed null, which ends in an IOException, so callers get either
 * a list or an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import cn.tordarel.searchsupport.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedParser {

    public Context context;
    /**
     * Static, so every instance in the process builds the same zip and directory names and
     * repeated calls reuse those paths.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public VideoFeedParser(Context context) {
        this.context = context;
    }

    public List<ContentValues> parseFeed(String networkUrl, Context cacheContext)
        throws IOException, JSONException {
        JSONObject feed = null;
        // Without a cache context nothing is downloaded, feed stays null and the call fails with
        // the IOException below.
        if (cacheContext != null) {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(networkUrl).openConnection();
            BufferedReader bufferedReader = null;
            File zipFile = null;
            File cacheDir = null;
            try {
                // Asks the server to close the connection after the response.
                urlConnection.addRequestProperty("connection", "close");
                zipFile = new File(String.format(Locale.CHINA, "%s%s%s.zip",
                        cacheContext.getCacheDir().getAbsolutePath(), File.separator, sessionId));
                // A zip left by an earlier call is deleted first; if that delete fails, one more
                // attempt is made, the connection is dropped and nothing is downloaded.
                if (zipFile.exists() && !zipFile.delete()) {
                    try {
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cacheDir = new File(cacheContext.getCacheDir().getAbsolutePath() + File.separator + sessionId + File.separator);
                    if (cacheDir.isDirectory() && cacheDir.exists()) {
                        // Emptying a leftover extraction directory means the file list read after
                        // unzipping holds only this download's files.
                        FileUtils.cleanDirectory(cacheDir);
                    } else {
                        cacheDir.mkdirs();
                    }
                    FileUtils.copyInputStreamToFile(urlConnection.getInputStream(), zipFile);
                    // An unzip failure removes both the zip and the directory and leaves feed
                    // null.
                    if (!AppHelper.unzip(new FileInputStream(zipFile), cacheDir.getAbsolutePath())) {
                        try {
                            if (zipFile.exists()) {
                                zipFile.delete();
                            }
                            if (cacheDir.exists()) {
                                FileUtils.deleteDirectory(cacheDir);
                            }
                            urlConnection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String[] fileNames = cacheDir.list();
                        // An archive that extracted nothing is handled like a failed unzip.
                        if (fileNames == null || fileNames.length == 0) {
                            try {
                                if (zipFile.exists()) {
                                    zipFile.delete();
                                }
                                if (cacheDir.exists()) {
                                    FileUtils.deleteDirectory(cacheDir);
                                }
                                urlConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Only the first name returned by File.list is read; File.list gives
                            // no fixed order, so with several extracted files which one is read is
                            // not fixed.
                            bufferedReader = new BufferedReader(new FileReader(cacheDir + File.separator + fileNames[0]));
                            StringBuilder stringBuilder = new StringBuilder();
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // Lines are joined without separators, so line breaks in the file
                                // are dropped before JSON parsing.
                                stringBuilder.append(line);
                            }
                            feed = new JSONObject(stringBuilder.toString());
                            // Cleanup failures are printed and swallowed, so a parsed feed is
                            // still returned.
                            try {
                                if (zipFile.exists()) {
                                    zipFile.delete();
                                }
                                if (cacheDir.exists()) {
                                    FileUtils.deleteDirectory(cacheDir);
                                }
                                urlConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                Log.e("VideoDbBuilder", "JSON feed closed", e);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    if (zipFile != null && zipFile.exists()) {
                        zipFile.delete();
                    }
                    if (cacheDir != null && cacheDir.exists()) {
                        FileUtils.deleteDirectory(cacheDir);
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Log.e("VideoDbBuilder", "JSON feed closed", e);
                    }
                }
                throw th;
            }
        }
        List<ContentValues> arrayList = new ArrayList<>();
        if (feed == null) {
            // Reached when cacheContext is null or any of the cleanup-only branches above ran.
            throw new IOException("Video feed could not be loaded from " + networkUrl);
        }
        // A feed without a "videos" array makes getJSONArray throw JSONException.
        JSONArray videos = feed.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            JSONArray sources = video.optJSONArray("sources");
            // optString returns an empty string for a missing key, so absent fields become empty
            // rather than null.
            String title = video.optString("t");
            String description = video.optString("description");
            // Only the first source is used, and a missing or empty sources array gives an empty
            // video URL; a first source that is not a string makes the cast throw
            // ClassCastException.
            String videoUrl = (sources == null || sources.length() == 0) ? "" : (String) sources.get(0);
            String backgroundUrl = video.optString("background");
            String imageUrl = video.optString("img");
            String studio = video.optString("studio");
            String videoId = video.optString("id");
            String category = video.optString("category");
            // Any nonzero isLive counts as live; missing or non-numeric values default to 0.
            boolean isLive = video.optInt("isLive", 0) != 0;
            String labels = video.optString("labels");
            ContentValues contentValues = new ContentValues();
            // category and labels are joined with no separator, e.g. "Drama" and "HD" become
            // "DramaHD".
            contentValues.put("category", category + labels);
            contentValues.put("suggest_text_1", title);
            contentValues.put("suggest_text_2", description);
            contentValues.put("video_url", videoUrl);
            contentValues.put("suggest_result_card_image", imageUrl);
            contentValues.put("bg_image_url", backgroundUrl);
            contentValues.put("studio", studio);
            contentValues.put("video_id", videoId);
            // From here on, the columns hold constants that are the same for every video, apart
            // from three resource strings.
            contentValues.put("suggest_content_type", "video/mp4");
            contentValues.put("suggest_is_live", Boolean.valueOf(isLive));
            contentValues.put("suggest_audio_channel_config", "2.0");
            contentValues.put("suggest_production_year", Integer.valueOf(2014));
            contentValues.put("suggest_duration", Integer.valueOf(0));
            contentValues.put("suggest_rating_style", Integer.valueOf(5));
            contentValues.put("suggest_rating_score", Float.valueOf(3.5f));
            // The purchase, rental and intent-action strings come from resources and are left out
            // entirely when the parser has no context.
            if (this.context != null) {
                contentValues.put("suggest_purchase_price", this.context.getResources().getString(R.string.buy_2));
                contentValues.put("suggest_rental_price", this.context.getResources().getString(R.string.rent_2));
                contentValues.put("suggest_intent_action", this.context.getResources().getString(R.string.global_search));
            }
            contentValues.put("suggest_video_width", Integer.valueOf(1280));
            contentValues.put("suggest_video_height", Integer.valueOf(720));
            arrayList.add(contentValues);
        }

        return arrayList;
    }
}
