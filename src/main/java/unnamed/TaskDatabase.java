package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks table of the download database.
 */
public class TaskDatabase {

    public final DownloadDbHelper dbHelper;

    public TaskDatabase(DownloadDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Stores a new task and returns its id (-1 when the insert failed). The task gets the id too.
     */
    public synchronized long insert(TaskRecord task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = db.insert("tasks", null, toValues(task));
        task.id = (int) id;
        return id;
    }

    public synchronized void update(TaskRecord task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("tasks", toValues(task), "id = ?", new String[]{String.valueOf(task.id)});
    }

    public synchronized void delete(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("tasks", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The task with this id, or null when there is none.
     */
    public synchronized TaskRecord findById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("tasks", null, "id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return fromCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The tasks in this state, oldest first.
     */
    public synchronized List<TaskRecord> findByState(int state) {
        List<TaskRecord> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("tasks", null, "state = ?", new String[]{String.valueOf(state)},
                null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ContentValues toValues(TaskRecord task) {
        ContentValues values = new ContentValues();
        values.put("name", task.fileName);
        values.put("size", task.contentLength);
        values.put("state", task.state);
        values.put("url", task.url);
        values.put("percent", task.percent);
        values.put("chunks", task.pieceCount);
        values.put("notify", task.notify);
        values.put("resumable", task.resumable);
        values.put("priority", task.priority);
        values.put("save_address", task.directory);
        values.put("extension", task.extension);
        return values;
    }

    public static TaskRecord fromCursor(Cursor cursor) {
        TaskRecord task = new TaskRecord();
        task.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        task.fileName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        task.contentLength = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
        task.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
        task.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        task.percent = cursor.getInt(cursor.getColumnIndexOrThrow("percent"));
        task.pieceCount = cursor.getInt(cursor.getColumnIndexOrThrow("chunks"));
        task.notify = cursor.getInt(cursor.getColumnIndexOrThrow("notify")) != 0;
        task.resumable = cursor.getInt(cursor.getColumnIndexOrThrow("resumable")) != 0;
        task.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority")) != 0;
        task.directory = cursor.getString(cursor.getColumnIndexOrThrow("save_address"));
        task.extension = cursor.getString(cursor.getColumnIndexOrThrow("extension"));
        return task;
    }
}
