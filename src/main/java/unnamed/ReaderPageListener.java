/*
 * Keeps only the ReaderPresenter it is given; the view argument is not stored.
 */
package unnamed;

import com.bifan.txtreaderlib.main.TxtReaderBaseView;

public class ReaderPageListener implements TaskExecutor.TaskCallback {
    public final ReaderPresenter delegate;

    public ReaderPageListener(TxtReaderBaseView view, ReaderPresenter delegate) {
        this.delegate=delegate;
    }

}
