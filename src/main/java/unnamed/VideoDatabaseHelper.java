package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the system search provider (VideoProvider): one "video" table holding the
 * rows of the search feed in the search-suggestion columns. A video and a live channel may share
 * an id, so a row is one id of one kind; a row of the same id and kind replaces the older one.
 */
public class VideoDatabaseHelper extends SQLiteOpenHelper {

    public VideoDatabaseHelper(Context context) {
        super(context, "search_video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT NOT NULL,"
                + " suggest_text_1 TEXT NOT NULL, suggest_text_2 TEXT, category TEXT, video_url TEXT,"
                + " bg_image_url TEXT, studio TEXT, suggest_result_card_image TEXT, suggest_content_type TEXT,"
                + " suggest_is_live INTEGER, suggest_video_width INTEGER, suggest_video_height INTEGER,"
                + " suggest_audio_channel_config TEXT, suggest_purchase_price TEXT, suggest_rental_price TEXT,"
                + " suggest_rating_style INTEGER, suggest_rating_score REAL, suggest_production_year INTEGER,"
                + " suggest_duration INTEGER, suggest_intent_action TEXT, UNIQUE (video_id, suggest_is_live))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table only mirrors the feed, which is fetched again.
        db.execSQL("DROP TABLE IF EXISTS video");
        onCreate(db);
    }
}
