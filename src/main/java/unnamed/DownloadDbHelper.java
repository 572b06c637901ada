/*
 * Defines the SQLite schema for a download manager at version 5. The tasks table holds one row per
 * download, and the chunks table holds rows with a task_id, a begin and end range and a completed
 * flag. An upgrade from any older version drops both tables and recreates them, so the stored
 * tasks and chunks are lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {


    /**
     * 数据库名称
     */
    public static final String dbName = "com.doitflash.air.extension.downloadManagerPro";

    public DownloadDbHelper(Context context) {
        super(context, dbName, null, 5);
    }

    /**
     * IF NOT EXISTS lets onUpgrade call this after its drops, and makes a repeated call harmless.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tasks (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR( 128 ) NOT NULL, size INTEGER, state INT( 3 ), url VARCHAR( 256 ), percent INT( 3 ), chunks INT( 2 ), notify BOOLEAN, resumable BOOLEAN, priority BOOLEAN, save_address VARCHAR( 256 ),extension VARCHAR( 32 ) ); ");
        db.execSQL("CREATE TABLE IF NOT EXISTS chunks (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, begin INTEGER, end INTEGER, completed BOOLEAN  ); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "tasks");
        db.execSQL("DROP TABLE IF EXISTS " + "chunks");
        onCreate(db);
    }
}
