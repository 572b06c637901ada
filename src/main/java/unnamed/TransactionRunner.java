/*
 * Runs a schedule sync inside one transaction on the shared writable database. The work is
 * committed only if it finishes without throwing. The transaction is always ended, whatever
 * happens.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class TransactionRunner {

    public static final String TAG = "Qm";

    public static void runInTransaction(TransactionCallback callback) {
        SQLiteDatabase database = DatabaseHolder.getInstance().helper.getWritableDatabase();
        database.beginTransaction();
        try {
            try {
                if (DebugConfig.isEnabled()) {
                    Log.d(TAG, "Callback executing within transaction");
                }
                // The callback must be a ScheduleSyncTask; any other type throws
                // ClassCastException, which is caught below and leads to a rollback.
                ScheduleSyncTask task = (ScheduleSyncTask) callback;
                task.syncSchedules();
                database.setTransactionSuccessful();
                if (DebugConfig.isEnabled()) {
                    Log.d(TAG, "Callback successfully executed within transaction");
                }
            } catch (Throwable ex) {
                if (DebugConfig.isEnabled()) {
                    Log.d(TAG, "Could execute callback within transaction", ex);
                }
            }
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise all
            // changes are rolled back.
            database.endTransaction();
        }

    }

    public interface TransactionCallback {
        void syncSchedules();
    }

}
