package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base of the records kept in SQLite. Each subclass is one table named after the class in upper
 * snake case (LiveChannelInfo -> LIVE_CHANNEL_INFO), with an "ID" key and one column per field,
 * also in upper snake case (vId -> V_ID). Only fields of primitive, boxed or String type are
 * stored; static and transient fields, lists, maps, arrays and other objects are left out. A
 * table is created (SugarDbHelper's SchemaMigrator) the first time its class is used, and rows
 * are read back through EntityLoader. Values are always bound as parameters.
 */
public class BaseConfig {

    static final Set<Class<?>> createdTables = new HashSet<>();

    /**
     * Row id, null until the record is saved or loaded.
     */
    private Long id = null;

    public BaseConfig() {
    }

    public Long getId() {
        return id;
    }

    /**
     * A record with an id replaces the row of that id when it is saved.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Inserts the record, or replaces its row when it already has an id.
     *
     * @return the row id, -1 on failure
     */
    public long save() {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, getClass());
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put("ID", id);
        }
        for (Field field : getColumnFields(getClass())) {
            putValue(values, field, this);
        }
        long rowId = db.insertWithOnConflict(getTableName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            id = rowId;
        }
        return rowId;
    }

    /**
     * Deletes the row of this record; false when it was never saved or no row went.
     */
    public boolean delete() {
        if (id == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        ensureTable(db, getClass());
        int count = db.delete(getTableName(getClass()), "ID = ?", new String[]{String.valueOf(id)});
        if (count > 0) {
            id = null;
        }
        return count > 0;
    }

    public static <T> List<T> find(Class<T> type, String whereClause, String... whereArgs) {
        return find(type, whereClause, whereArgs, null, null, null);
    }

    public static <T> List<T> find(Class<T> type, String whereClause, String[] whereArgs,
                                   String groupBy, String orderBy, String limit) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, type);
        Cursor cursor = db.query(getTableName(type), null, whereClause, whereArgs, groupBy, null,
                orderBy, limit);
        return readAll(type, cursor);
    }

    /**
     * Runs a whole select statement; its rows must carry the columns of the type.
     */
    public static <T> List<T> findWithQuery(Class<T> type, String query, String... arguments) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, type);
        Cursor cursor = db.rawQuery(query, arguments);
        return readAll(type, cursor);
    }

    public static <T> Iterator<T> findAll(Class<T> type) {
        return find(type, null).iterator();
    }

    public static long count(Class<?> type) {
        return count(type, null);
    }

    public static long count(Class<?> type, String whereClause, String... whereArgs) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, type);
        return DatabaseUtils.queryNumEntries(db, getTableName(type), whereClause, whereArgs);
    }

    /**
     * @return the number of rows deleted
     */
    public static int deleteAll(Class<?> type) {
        // "1" as the condition makes SQLite report how many rows went.
        return deleteAll(type, "1");
    }

    public static int deleteAll(Class<?> type, String whereClause, String... whereArgs) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, type);
        return db.delete(getTableName(type), whereClause, whereArgs);
    }

    /**
     * Saves every record in one transaction; nothing is kept when one of them throws.
     */
    public static <T extends BaseConfig> void saveInTx(Collection<T> objects) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T object : objects) {
                object.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static <T extends BaseConfig> void deleteInTx(Collection<T> objects) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T object : objects) {
                object.delete();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static SQLiteDatabase getDatabase() {
        return DatabaseHolder.getInstance().helper.getWritableDatabase();
    }

    /**
     * True for the record classes (EntityLoader loads a field of such a type as a record).
     */
    public static boolean isSugarEntity(Class<?> type) {
        return BaseConfig.class.isAssignableFrom(type);
    }

    private static String getTableName(Class<?> type) {
        return toSqlName(type.getSimpleName());
    }

    /**
     * camelCase to upper snake case: "sortNum" -> "SORT_NUM", "vId" -> "V_ID",
     * "LiveTypeInfo" -> "LIVE_TYPE_INFO".
     */
    private static String toSqlName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (i > 0 && Character.isUpperCase(c)) {
                char prev = name.charAt(i - 1);
                boolean nextLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
                if (Character.isLowerCase(prev) || Character.isDigit(prev)
                        || (Character.isUpperCase(prev) && nextLower)) {
                    sb.append('_');
                }
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    /**
     * The stored fields of the type and of its superclasses below BaseConfig.
     */
    private static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != BaseConfig.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                if (getColumnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * SQLite type of a field type, or null when the type is not stored.
     */
    private static String getColumnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static synchronized void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (createdTables.contains(type)) {
            return;
        }
        DatabaseHolder.getInstance().helper.migrator.createTable(type, db);
        createdTables.add(type);
    }

    private static <T> List<T> readAll(Class<T> type, Cursor cursor) {
        List<T> result = new ArrayList<>();
        if (cursor == null) {
            return result;
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            EntityLoader loader = new EntityLoader();
            loader.cursor = cursor;
            loader.entitiesMap = new IdentityHashMap<>();
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                loader.entity = entity;
                loader.loadFields();
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void putValue(ContentValues values, Field field, Object entity) {
        String column = toSqlName(field.getName());
        Object value;
        try {
            value = field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }
}
