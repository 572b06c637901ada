package unnamed;

import com.bifan.txtreaderlib.main.TxtReaderBaseView;

/**
 * Starts loading the titled chapter on a new TaskExecutor and stores that executor in s.
 */
public class ChapterLoadTask implements Runnable
{
    public final TxtReaderBaseView view;
    public final TxtLoadListener listener;
    public final String title;
    
    public ChapterLoadTask(final TxtReaderBaseView view, final String title, final TxtLoadListener listener) {
        this.view = view;
        this.title = title;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        TxtReaderBaseView.b(this.view);
        final TxtReaderBaseView view = this.view;
        final String title = this.title;
        final TxtLoadListener listener = this.listener;
        // s is null before the first load. Otherwise its earlier value is shut down before being
        // overwritten.
        if (view.s != null) {
            view.s.shutdown();
        }
        // The result handler and the load job share one state object
        final LoadState state = new LoadState();
        final TaskExecutor taskExecutor = new TaskExecutor(new LoadResultHandler(view, state));
        taskExecutor.pool.submit(new LoadRunnable(view, state, title, listener));
        view.s = taskExecutor;
    }
}
