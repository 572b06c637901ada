package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.ViviTV.MainApp;

/**
 * Process-wide holder of the record database that BaseConfig and LiveDataHelper share, opened
 * through SugarDbHelper. BaseConfig creates each record table the first time its class is used.
 */
public class DatabaseHolder {

    public static DatabaseHolder instance;

    public final SugarDbHelper helper;

    public DatabaseHolder(Context context) {
        DisplayUtil.context = context;
        this.helper = new SugarDbHelper();
    }

    /**
     * The first call opens the helper on the application context, so MainApp must have been
     * created by then.
     */
    public static synchronized DatabaseHolder getInstance() {
        if (instance == null) {
            instance = new DatabaseHolder(MainApp.appContext);
        }
        return instance;
    }

    public static class RecordDbHelper extends SQLiteOpenHelper {

        public RecordDbHelper(Context context) {
            // Same file name as the SugarDbHelper default.
            super(context, "Sugar.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
