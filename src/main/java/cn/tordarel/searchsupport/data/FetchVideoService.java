/*
 * Runs on the IntentService worker thread: reads a feed URL from the intent, parses it with
 * VideoFeedParser, replaces every row behind OttContract.VideoEntry.videoUri with the parsed rows
 * through the content resolver, and reports the outcome in a package-scoped broadcast. Parsing
 * happens before the delete, so a feed that fails to parse leaves the stored rows in place.
 */
package cn.tordarel.searchsupport.data;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import unnamed.OttContract;
import unnamed.VideoFeedParser;

/**
 * IntentService that downloads the desired feed and stores it in our data store.
 */
public class FetchVideoService extends IntentService {

    public FetchVideoService() {
        super("FetchVideoService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String feedUrl = intent.getStringExtra("url");

        // A missing or empty "url" extra ends the run at once with a failure broadcast and no
        // database access.
        if (TextUtils.isEmpty(feedUrl)) {
            Log.e("FetchVideoService", "ERR1002");
            sendCompletionBroadcast(false);
            return;
        }

        VideoFeedParser videoFeedParser = new VideoFeedParser(getApplicationContext());     //解析数据
        ContentValues[] videos = null;
        try {
            videos = videoFeedParser.parseFeed(feedUrl, getApplicationContext()).toArray(new ContentValues[0]);
            ContentResolver resolver = getApplicationContext().getContentResolver();
            // The selection "1=1" matches all rows and is non-null, which a provider that rejects
            // a null selection on delete, as VideoProvider does, requires.
            Uri videoUri = OttContract.VideoEntry.videoUri;
            //清空表内容
            resolver.delete(videoUri, "1=1", null);
            //插入数据
            getApplicationContext().getContentResolver().bulkInsert(videoUri, videos);
            sendCompletionBroadcast(true);
        } catch (Exception e) {
            sendCompletionBroadcast(false);
            Log.e("FetchVideoService", "Error occurred in downloading videos");
            e.printStackTrace();
            return;
        }

    }

    /**
     * Sends the action "<package>.FETCH_VIDEO_COMPLETED" with a boolean "succeed" extra; listeners
     * tell success from failure only by that extra.
     */
    public final void sendCompletionBroadcast(boolean isSuccess) {
        Intent completeIntent = new Intent();
        completeIntent.setAction(getPackageName() + ".FETCH_VIDEO_COMPLETED");
        completeIntent.putExtra("succeed", isSuccess);
        sendBroadcast(completeIntent);
    }
}
