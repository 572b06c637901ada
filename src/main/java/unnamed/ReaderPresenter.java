package unnamed;

/**
 * The state of a book load in the reader, with the token that stops it (TaskExecutor.shutdown).
 */
public class ReaderPresenter {
    public CancelToken token;
}
