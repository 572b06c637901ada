package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The chunks table of the download database: the parts of each task.
 */
public class TaskRepository {

    public final DownloadDbHelper dbHelper;

    public TaskRepository(DownloadDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Stores task.pieceCount parts that split task.contentLength into equal ranges (the last one
     * takes the rest) and returns the id of the first; the others follow it. A task that is not
     * resumable gets ranges of 0..0, since it is downloaded whole.
     */
    public synchronized int allocatePieces(TaskRecord task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = Math.max(task.pieceCount, 1);
        long pieceSize = task.resumable ? task.contentLength / count : 0;
        int firstId = -1;
        db.beginTransaction();
        try {
            for (int i = 0; i < count; i++) {
                ContentValues values = new ContentValues();
                values.put("task_id", task.id);
                if (task.resumable) {
                    values.put("begin", i * pieceSize);
                    values.put("end", i == count - 1 ? task.contentLength - 1 : (i + 1) * pieceSize - 1);
                } else {
                    values.put("begin", 0L);
                    values.put("end", 0L);
                }
                values.put("completed", false);
                int id = (int) db.insert("chunks", null, values);
                if (i == 0) {
                    firstId = id;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return firstId;
    }

    /**
     * The parts of the task, in id order.
     */
    public synchronized List<TaskRef> getPieces(int taskId) {
        ArrayList<TaskRef> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("chunks", null, "task_id = ?", new String[]{String.valueOf(taskId)},
                null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                TaskRef ref = new TaskRef();
                ref.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                ref.taskId = cursor.getInt(cursor.getColumnIndexOrThrow("task_id"));
                ref.start = cursor.getLong(cursor.getColumnIndexOrThrow("begin"));
                ref.end = cursor.getLong(cursor.getColumnIndexOrThrow("end"));
                list.add(ref);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void deletePiece(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("chunks", "id = ?", new String[]{String.valueOf(id)});
    }
}
