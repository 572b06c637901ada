/*
 * Opens the SQLite database app.db at schema version 2, holding a single user_app table whose rows
 * carry a package name, an image blob, a data directory, a name, a pageIndex and an index_in_dex.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper {

	public AppDatabaseHelper(Context context) {
		super(context, "app.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		paramSQLiteDatabase.execSQL("create table if not exists user_app ( _id INTEGER primary key autoincrement,packageName text not null,app_image blob not null,data_dir text not null,name text not null,pageIndex INTEGER not null,index_in_dex INTEGER not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any install opened with an older version loses every row, because the table is dropped
		// before it is recreated with the same statement as onCreate.
		db.execSQL("drop table if exists user_app");
		db.execSQL("create table if not exists user_app ( _id INTEGER primary key autoincrement,packageName text not null,app_image blob not null,data_dir text not null,name text not null,pageIndex INTEGER not null,index_in_dex INTEGER not null)");
	}
}
