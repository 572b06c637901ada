package unnamed;

import android.os.AsyncTask;

/**
 * Runs a load off the main thread and hands its result to a callback on the main thread.
 */
public class AsyncLoader<T> extends AsyncTask<Void, Void, T> {

    public interface Supplier2 {
        /**
         * Runs in the background; the result goes to the callback as it is, null included.
         */
        Object load();
    }

    public interface Callback {
        void onResult(Object result);
    }

    public final Supplier2 supplier;
    public final Callback callback;

    public AsyncLoader(Supplier2 supplier, Callback callback) {
        this.supplier = supplier;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T doInBackground(Void... voids) {
        return (T) supplier.load();
    }

    @Override
    public void onPostExecute(T result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
