/*
 * Opens the app's SQLite database with a name and version read from manifest metadata. On first
 * creation it builds one table per domain class. On upgrade it creates missing tables, adds
 * missing columns and runs numbered SQL scripts from assets. Readers share a counter:
 * getReadableDatabase raises it, close lowers it, and the database is really closed only when it
 * reaches zero. getDatabase caches a writable handle apart from that counter. Domain classes,
 * table names, column names and column types all come from DisplayUtil.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.orm.dsl.Column;
import com.orm.dsl.NotNull;
import com.orm.util.NumberComparator;
import com.orm.util.SugarCursorFactory;

/**
 * SugarDbHelper is an implementation of {@link SQLiteOpenHelper}.
 * Its configuration is based on the values found in meta_data, inside AndroidManifest.xml
 */
public class SugarDbHelper extends SQLiteOpenHelper {

    /**
     * Counts getReadableDatabase calls not yet matched by close; it is read and written only
     * inside the synchronized methods.
     */
    public int openCounter = 0;
    public SQLiteDatabase sqLiteDatabase;
    public final SchemaMigrator migrator = new SchemaMigrator();

    /**
     * Creates a new SugarDbHelper.
     * The value of the meta data {@code DATABASE} is used as database's name.
     * {@code VERSION} is used to define database's version.
     */
    public SugarDbHelper() {
        // The name and version come from static helpers because they must be ready before the
        // super constructor call.
        super(DisplayUtil.context, databaseName(), new SugarCursorFactory(DebugConfig.isDebugEnabled()),
                databaseVersion());
    }

    private static String databaseName() {
        String databaseName = DebugConfig.getMetaDataString("DATABASE");
        if(databaseName == null) {
           // Fallback name used when no DATABASE metadata is set.
           databaseName = "Sugar.db";
        }

        return databaseName;
    }

    private static int databaseVersion() {
        PackageManager packageManager = DisplayUtil.getPackageManager();
        Integer version = null;

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(DisplayUtil.getPackageName(),
                    PackageManager.GET_META_DATA);

            Bundle bundle = applicationInfo.metaData;
            // Bundle.getInt returns 0 for a missing key. A null metaData bundle throws, and that
            // is caught below. In both cases the version ends up as 1.
            version = bundle.getInt("VERSION");

        } catch (Exception e) {
            if (DebugConfig.isDebugEnabled()) Log.d("Sugar", "Couldn't find config value: " +  "VERSION");
        }


        // SQLiteOpenHelper rejects versions below 1, so 0 becomes 1. For example, VERSION=3 gives
        // 3, and a missing VERSION gives 0 and then 1.
        if (version==null ||  version == 0) version = 1;

        return version;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        for (Class domain : (List<Class>) (List) DisplayUtil.getDomainClasses()) {
            // Each domain gets its table first, then the optional script
            // sugar_after_create/<SimpleName>.sql.
            migrator.createTable(domain, sqLiteDatabase);
            migrator.executeScript(sqLiteDatabase, "sugar_after_create/", domain.getSimpleName() + ".sql");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        for (Class domain : (List<Class>) (List) DisplayUtil.getDomainClasses()) {
            String tableName = DisplayUtil.getTableName(domain);
            // Counts sqlite_master rows of type table with this name, which gives 0 when the table
            // does not exist.
            Cursor tableCursor = sqLiteDatabase.rawQuery(String.format("select count(*) from sqlite_master where type='table' and name='%s';",
                    tableName), null);
            // Missing only when the first row reads exactly 0. An empty cursor is treated as
            // meaning the table exists.
            boolean tableMissing = tableCursor.moveToFirst() && tableCursor.getInt(0) == 0;
            tableCursor.close();
            if (tableMissing) {
                migrator.createTable(domain, sqLiteDatabase);
                // A table just created already has every column, so the column comparison is
                // skipped.
                continue;
            }

            // add the columns that the existing table lacks
            List<Field> fields = DisplayUtil.getTableFields(domain);
            String table = DisplayUtil.getTableName(domain);
            // All rows are queried only so the cursor's metadata can supply the existing column
            // names.
            Cursor resultsQuery = sqLiteDatabase.query(table, null, null, null, null, null, null);
            List<String> columnNames = new ArrayList<>();
            for (int i = 0; i < resultsQuery.getColumnCount(); i++) {
                columnNames.add(resultsQuery.getColumnName(i));
            }
            resultsQuery.close();

            List<String> alterCommands = new ArrayList<>();
            for (Field column : fields) {
                String columnName = DisplayUtil.getColumnName(column);
                String columnType = DisplayUtil.getColumnType(column.getType());
                // An @Column name replaces the derived name, so the comparison uses the same name
                // the table was created with.
                if (column.isAnnotationPresent(Column.class)) {
                    columnName = column.getAnnotation(Column.class).name();
                }
                if (!columnNames.contains(columnName)) {
                    StringBuilder sb = new StringBuilder("ALTER TABLE ");
                    sb.append(table);
                    sb.append(" ADD COLUMN ");
                    sb.append(columnName);
                    sb.append(" ");
                    sb.append(columnType);
                    if (column.isAnnotationPresent(NotNull.class)) {
                        // For example, the type "INTEGER NULL" loses its last five characters, "
                        // NULL", and then gets " NOT NULL DEFAULT 0". A "TEXT" column instead gets
                        // DEFAULT ''.
                        if (columnType.endsWith(" NULL")) {
                            sb.delete(sb.length() - 5, sb.length());
                        }
                        // SQLite adds a NOT NULL column only with a default for the existing rows.
                        sb.append(" NOT NULL DEFAULT ");
                        sb.append("TEXT".equals(columnType) ? "''" : "0");
                    }
                    alterCommands.add(sb.toString());
                }
            }

            // Commands are collected first and run only after the cursor is closed.
            for (String command : alterCommands) {
                if (DebugConfig.isDebugEnabled()) Log.i("Sugar", command);
                sqLiteDatabase.execSQL(command);
            }
        }

        try {
            // Asset names such as "3.sql" are sorted by number. A script runs when its number is
            // above oldVersion and at most newVersion, so going from 2 to 4 runs 3.sql and 4.sql.
            // These scripts run after all table and column changes. An IOException while listing
            // is logged, and no scripts run.
            List<String> files = Arrays.asList(DisplayUtil.context.getAssets().list("sugar_upgrades"));
            Collections.sort(files, new NumberComparator());
            for (String file : files) {
                if (DebugConfig.isDebugEnabled()) Log.i("Sugar", "filename : " + file);
                try {
                    // "3.sql" becomes "3" and then 3. A name such as "notes.txt" throws
                    // NumberFormatException and is skipped.
                    int version = Integer.valueOf(file.replace(".sql", ""));
                    if (version > oldVersion && version <= newVersion) {
                        migrator.executeScript(sqLiteDatabase, "sugar_upgrades/", file);
                    }
                } catch (NumberFormatException e) {
                    if (DebugConfig.isDebugEnabled()) Log.i("Sugar", "not a sugar script. ignored." + file);
                }
            }
        } catch (IOException e) {
            if (DebugConfig.isDebugEnabled()) Log.e("Sugar", e.getMessage());
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        if(sqLiteDatabase == null) {
            // The writable handle is opened once and reused until close sets it back to null.
            sqLiteDatabase = getWritableDatabase();
        }
        return sqLiteDatabase;
    }

    @Override
    public synchronized void close() {
        if (DebugConfig.isDebugEnabled()) Log.d("Sugar", "getReadableDatabase");

        // Decrements before comparing, so the helper closes only when this call brings the count
        // to zero, and the cached writable handle is dropped so getDatabase reopens it.
        if(--openCounter == 0) {
            if(DebugConfig.isDebugEnabled()) Log.d("Sugar", "closing");

            super.close();
            sqLiteDatabase = null;
        }
    }

    @Override
    public synchronized  SQLiteDatabase getReadableDatabase() {
        if (DebugConfig.isDebugEnabled()) Log.d("Sugar", "getReadableDatabase");

        // Incremented on every call, and each increment needs a matching close.
        openCounter++;
        return super.getReadableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase db){
        super.onConfigure(db);
    }

}
