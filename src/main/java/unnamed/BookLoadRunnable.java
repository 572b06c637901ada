/*
 * Starts a fresh book load for a reader view. It first cancels any executor left on the view by an
 * earlier load, then submits a BookLoadTask with a new LoadState to a new LoadExecutor and stores
 * that executor on the view, so the next run can cancel it.
 */
package unnamed;

import com.bifan.txtreaderlib.main.TxtReaderBaseView;

public class BookLoadRunnable implements Runnable {
    public final TxtReaderBaseView view;
    public final String bookPath;
    public final DrawLogger loadCallback;

    public BookLoadRunnable(TxtReaderBaseView view, String bookPath, DrawLogger loadCallback) {
        this.view = view;
        this.bookPath = bookPath;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        TxtReaderBaseView.b(view);
        // Cancel a load that is still running before starting the new one.
        LoadExecutor previous = view.t;
        if (previous != null) {
            previous.cancel();
        }
        LoadState state = new LoadState();
        LoadExecutor executor = new LoadExecutor(null);
        executor.service.submit(new BookLoadTask(view, state, this.bookPath, this.loadCallback));
        // The executor is recorded only after the task is submitted, and it replaces the one
        // cancelled above.
        view.t = executor;
    }
}
