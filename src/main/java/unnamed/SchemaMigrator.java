package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.orm.SchemaGenerator;
import com.orm.util.MigrationFileParser;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * The schema steps of SugarDbHelper: a record class's table, made by the Sugar ORM's table
 * statement, and the SQL script of an asset.
 */
public class SchemaMigrator extends SchemaGenerator {

    public SchemaMigrator() {
        super(DisplayUtil.context);
    }

    public void createTable(Class<?> type, SQLiteDatabase db) {
        db.execSQL(createTableSQL(type));
    }

    /**
     * Runs each statement of the asset path + file; a script that is not there runs nothing.
     */
    public void executeScript(SQLiteDatabase db, String path, String file) {
        try (InputStream in = DisplayUtil.context.getAssets().open(path + file)) {
            for (String statement : new MigrationFileParser(Okio.buffer(Okio.source(in)).readUtf8()).getStatements()) {
                db.execSQL(statement);
            }
        } catch (IOException e) {
            if (DebugConfig.isDebugEnabled()) Log.i("Sugar", "no script " + path + file);
        }
    }
}
