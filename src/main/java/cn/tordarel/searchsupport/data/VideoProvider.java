/*
 * Serves a single "video" SQLite table through a ContentProvider: URI_MATCHER maps each incoming
 * URI to a code, and each public method switches on that code. Reads cover the whole table, one
 * row by _id, and search suggestions; suggestion queries go through QUERY_BUILDER, whose
 * projection map renames _id into the suggestion intent-data and shortcut columns. Writes are
 * accepted only on the plain video path and notify observers of the URI used. The static block
 * builds the matcher, converters and builder once per process, and onCreate sets dbHelper and
 * resolver before any other call.
 */
package cn.tordarel.searchsupport.data;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.spreada.utils.chinese.ZHConverter;

import java.util.HashMap;
import java.util.Locale;

import unnamed.OttContract;
import unnamed.StringUtils;
import unnamed.VideoDatabaseHelper;

/**
 * Provides access to a database of videos.
 * Regular video content provider implementation, with search suggestion support added.
 */
public class VideoProvider extends ContentProvider {
/**
     * A projection map used to select columns from the database
     */
    public static final HashMap<String, String> SUGGEST_PROJECTION_MAP;

    /**
     * UriMatcher used to obtain query requests
     */
    public static final UriMatcher URI_MATCHER;

    /**
     * The standard {@link SQLiteQueryBuilder}
     */
    public static final SQLiteQueryBuilder QUERY_BUILDER;

    /**
     * Column list for suggestion queries; every entry must be a key of SUGGEST_PROJECTION_MAP,
     * because SQLiteQueryBuilder rejects a projected column its map lacks with
     * IllegalArgumentException.
     */
    public static final String[] PROJECTION_COLUMNS;

    /**
     * Codes returned by URI_MATCHER and switched on by every method; their values only need to be
     * distinct from each other and from UriMatcher.NO_MATCH.
     */
    private static final
    int VIDEO_LIST_ALL_VIDEOS = 1;
    private static final int VIDEO_LIST_ALL_ISLIVES = 2;
    private static final int VIDEO_ITEM_VIDEO_ID = 5;

    // UriMatcher constants for search suggestions
    private static final int SEARCH_SUGGEST = 3;
    private static final int SEARCH_SHORTCUT = 4;

    /**
     * Both converters are shared by all instances; query passes each lowercased search term
     * through both so that either form of the text can match.
     */
    public static ZHConverter simplifiedConverter;    // 简体中文转换器
    public static ZHConverter traditionalConverter;   // 繁体中文转换器

    // Handle to a new DatabaseHelper.
    public VideoDatabaseHelper dbHelper;
    /**
     * Kept from onCreate and used both to register query cursors for change notification and to
     * notify observers after writes.
     */
    public ContentResolver resolver;

    static {

        /*
         * Creates and initializes the URI matcher
         */
        // Create a new instances of a URI matcher
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Add URIs for retrieving full videos
        URI_MATCHER.addURI("cn.tordarel.ottclient", "video", VIDEO_LIST_ALL_VIDEOS);

        // 添加URIs以按_id获取单个视频
        URI_MATCHER.addURI("cn.tordarel.ottclient", "video/#",
                VIDEO_ITEM_VIDEO_ID);

        // UriMatcher tries the children of a node in the order they were added and takes the first
        // that matches, so a numeric segment such as video/7 hits the # rule above and only
        // non-numeric text such as video/live reaches this one.
        URI_MATCHER.addURI(
                "cn.tordarel.ottclient",
                "video/*",
                VIDEO_LIST_ALL_ISLIVES);

        /*
         * 下面两个URI用于搜索建议.
         */
        URI_MATCHER.addURI( "cn.tordarel.ottclient",
                "search/" + SearchManager.SUGGEST_URI_PATH_QUERY,
                SEARCH_SUGGEST);
        // SearchManager生成SUGGEST_URI_PATH_QUERY+/<query> 来检查单个建议值
        URI_MATCHER.addURI( "cn.tordarel.ottclient",
                "search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
                SEARCH_SUGGEST);

        // Built here, once per process, so they exist before any query can run.
        simplifiedConverter = ZHConverter.getInstance(1);
        traditionalConverter = ZHConverter.getInstance(0);

        final HashMap<String, String> map = new HashMap<String, String>();

        // Most entries map a column to itself, so the builder passes it through unchanged; a
        // column missing from the map cannot be projected through QUERY_BUILDER.
        map.put(BaseColumns._ID, BaseColumns._ID);
        map.put("video_id", "video_id");

        map.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        map.put("category", "category");
        map.put("video_url", "video_url");
        map.put("bg_image_url", "bg_image_url");
        map.put(SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE);
        map.put("studio", "studio");
        map.put(SearchManager.SUGGEST_COLUMN_CONTENT_TYPE, SearchManager.SUGGEST_COLUMN_CONTENT_TYPE);

        map.put(SearchManager.SUGGEST_COLUMN_IS_LIVE, SearchManager.SUGGEST_COLUMN_IS_LIVE);
        map.put(SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH, SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH);
        map.put(SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT, SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT);
        map.put(SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG, SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG);
        map.put(SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE, SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE);
        map.put(SearchManager.SUGGEST_COLUMN_RENTAL_PRICE, SearchManager.SUGGEST_COLUMN_RENTAL_PRICE);
        map.put(SearchManager.SUGGEST_COLUMN_RATING_STYLE, SearchManager.SUGGEST_COLUMN_RATING_STYLE);
        map.put(SearchManager.SUGGEST_COLUMN_RATING_SCORE, SearchManager.SUGGEST_COLUMN_RATING_SCORE);
        map.put(SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR, SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR);
        map.put(SearchManager.SUGGEST_COLUMN_DURATION, SearchManager.SUGGEST_COLUMN_DURATION);

        map.put(SearchManager.SUGGEST_COLUMN_INTENT_ACTION, SearchManager.SUGGEST_COLUMN_INTENT_ACTION);

        // Suggestion rows expose the row _id under the intent-data and shortcut column names
        // through SQL aliases, so no separate column is stored for them.
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, BaseColumns._ID + " AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, BaseColumns._ID + " AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);

        SUGGEST_PROJECTION_MAP = map;

        QUERY_BUILDER = new SQLiteQueryBuilder();
        // The builder always reads the "video" table and never receives a caller projection; query
        // hands it PROJECTION_COLUMNS instead.
        QUERY_BUILDER.setTables("video");
        QUERY_BUILDER.setProjectionMap(SUGGEST_PROJECTION_MAP);

        PROJECTION_COLUMNS = new String[] {
                BaseColumns._ID,
                "video_id",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                "category",
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                "video_url",
                "bg_image_url",
                "studio",
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,

                SearchManager.SUGGEST_COLUMN_IS_LIVE,
                SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH,
                SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT,
                SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG,
                SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
                SearchManager.SUGGEST_COLUMN_RENTAL_PRICE,
                SearchManager.SUGGEST_COLUMN_RATING_STYLE,
                SearchManager.SUGGEST_COLUMN_RATING_SCORE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
                SearchManager.SUGGEST_COLUMN_DURATION,

                SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
        };
    }

    /**
     * Initializes the content provider when it is created.
     */
    @Override
    public boolean onCreate() {
        // Stores the resolver and database helper that every other method relies on; the framework
        // calls onCreate before query, insert, update or delete.
        Context context = getContext();
        resolver = context.getContentResolver();
        // Creates a new helper object.
        dbHelper = new VideoDatabaseHelper(context);
        // URIs are matched under the fixed authority "cn.tordarel.ottclient". In any other package
        // the mismatch is only logged, and the provider still starts.
        if (!context.getPackageName().equals("cn.tordarel.ottclient"))
            Log.e("debug", "Provider authority configuration is wrong");
        return true;
    }

    /**
     * 根据Uri查询视频表或搜索建议。
     *
     * @param uri          用户查询的Uri。 此Uri用于确定要查询的内容。
     * @param projection   将返回的字段列表。
     * @param selection    后面查询where子句的字符串
     * @param selectionArgs 用于填写'?'的字符串列表；搜索建议时第一个元素为搜索词
     * @param sortOrder    查询字符串的排序子句
     * @return a Cursor containing the results of the query, or null if the search term is null.
     * @throws UnsupportedOperationException if the incoming URI is not supported.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final Cursor cursor;
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
                // The whole-table path passes projection, selection and sort straight to SQLite
                // with no projection map, so callers may name any table column here.
                final SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case VIDEO_ITEM_VIDEO_ID:
                // The # rule matches only a numeric segment, and that segment becomes the _id
                // value bound as the last selection argument.
                String vid = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(vid)) {
                    // The id condition is ANDed onto any caller selection, and its value goes last
                    // so caller placeholders keep their positions. Example: "category=?" with
                    // {"news"} on video/7 becomes "(category=?) and  _id=? " with {"news","7"}.
                    selection = selection == null ? String.format(Locale.CHINA, " %s=? ", BaseColumns._ID) :
                            StringUtils.concat("(" + selection + ")", " and ", String.format(Locale.CHINA,
                                    " %s=? ", BaseColumns._ID));
                    selectionArgs = appendSelectionArg(selectionArgs, vid);
                }
                cursor = dbHelper.getReadableDatabase().query("video", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case SEARCH_SUGGEST:
                // The search term is read from selectionArgs[0], not from the URI path; with no
                // arguments it stays "" and every pattern below becomes "%%", which matches each
                // row whose title or category is non-null.
                String query = "";
                if (selectionArgs != null && selectionArgs.length > 0) {
                    query = selectionArgs[0];
                }

                // Only an explicit null first argument gives a null cursor, which is returned to
                // the caller without a notification URI.
                if (query == null) {
                    cursor = null;
                } else {
                    // The lowercased term, lowered with the default locale, is converted by both
                    // converters, and each converted form is tried against both the title column
                    // and category, giving four LIKE patterns joined by or.
                    String lowerQuery = query.toLowerCase();
                    query = simplifiedConverter.convert(lowerQuery);
                    String query2 = traditionalConverter.convert(lowerQuery);
                    selection = String.format(Locale.CHINA, "%s LIKE ? or %s LIKE ? or %s LIKE ? or %s LIKE ?", SearchManager.SUGGEST_COLUMN_TEXT_1,
                            SearchManager.SUGGEST_COLUMN_TEXT_1, "category", "category");
                    selectionArgs  = new String[4];
                    selectionArgs[0] = StringUtils.concat("%", query, "%");
                    selectionArgs[1] = StringUtils.concat("%", query2, "%");
                    selectionArgs[2] = StringUtils.concat("%", query, "%");
                    selectionArgs[3] = StringUtils.concat("%", query2, "%");

                    // No sort order or grouping is applied, so suggestions come back in whatever
                    // order SQLite returns them.
                    cursor = QUERY_BUILDER.query(dbHelper.getReadableDatabase(), PROJECTION_COLUMNS,
                            selection, selectionArgs, null, null, null);
                }
                break;
            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Tells the cursor what uri to watch, so it knows when its source data changes
        if (cursor != null)
            cursor.setNotificationUri(resolver, uri);
        return cursor;
    }

    /**
     * Returns a new array with arg after the existing entries; a null args gives a one-element
     * array, and the input array is left unchanged.
     */
    private static String[] appendSelectionArg(String[] args, String arg) {
        if (args == null)
            return new String[] { arg };
        String[] result = new String[args.length + 1];
        System.arraycopy(args, 0, result, 0, args.length);
        result[args.length] = arg;
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri insertUri;
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // SQLiteDatabase.insert returns -1 on failure; any value that is not positive is
                // treated as failure and thrown.
                long rowId = db.insert("video", null, values);
                if (rowId <= 0) throw new SQLException("Failed to insert row into " + uri);
                // The returned URI is built from OttContract.VideoEntry.videoUri plus the new row
                // id, while the change notification goes to the URI the caller passed in.
                insertUri = ContentUris.withAppendedId(OttContract.VideoEntry.videoUri, rowId);
                resolver.notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return insertUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                // All rows go into one transaction: an exception skips setTransactionSuccessful,
                // so endTransaction rolls back every row of the batch and no notification is sent.
                db.beginTransaction();
                int rowInserted = 0;
                try {
                    for (ContentValues value : values) {
                        // CONFLICT_REPLACE removes any existing row that clashes on a unique or
                        // primary key and inserts the new one; only a -1 result is left out of the
                        // count, so replaced rows are counted too.
                        long _id = db.insertWithOnConflict("video", null, value, SQLiteDatabase.CONFLICT_REPLACE);
                        if (_id != -1) {
                            rowInserted++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // One notification covers the whole batch and is sent only after the transaction
                // has ended.
                resolver.notifyChange(uri, null);
                return rowInserted;

            // ContentProvider's default bulkInsert calls insert once per value, and insert throws
            // for every code except the video path.
            default:
                // Let the parent class handle multiple inserts
                return super.bulkInsert(uri, values);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateCount;
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                updateCount = db.update("video", values, selection, selectionArgs);
                // Observers are told only when at least one row actually changed.
                if (updateCount != 0) resolver.notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return updateCount;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount;
        // The null check runs before URI matching, so any URI with a null selection fails with
        // this message; a caller wanting every row removed must pass a selection such as "1=1".
        if (selection == null)
            throw new UnsupportedOperationException("Cannot delete without selection specified.");
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                deleteCount = db.delete("video", selection, selectionArgs);
                if (deleteCount != 0) resolver.notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return deleteCount;
    }

    @Override
    public String getType(Uri uri) {
        // Reports a MIME type per match code and throws for unmatched URIs, the same rule the
        // other methods follow.
        switch (URI_MATCHER.match(uri)) {
            case VIDEO_LIST_ALL_VIDEOS:
            case VIDEO_LIST_ALL_ISLIVES:
                return "vnd.android.cursor.dir/cn.tordarel.ottclient.video";
            case VIDEO_ITEM_VIDEO_ID:
                return "vnd.android.cursor.dir/cn.tordarel.ottclient.video";
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case SEARCH_SHORTCUT:
                return SearchManager.SHORTCUT_MIME_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
