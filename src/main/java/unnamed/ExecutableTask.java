package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Runs doExecute and records the outcome on a ProgressTracker. ready starts out false.
 */
public abstract class ExecutableTask<T> {
    public ExecutorService executor;
    public ProgressTracker request;
    public boolean ready;

    public static class Options {
        public ExecutorService executor;
        public ProgressTracker request;

        public Options(ExecutorService executor, boolean stayalive, ProgressTracker request) {
            this.executor = executor;
            this.request = request;
        }
    }

    public ExecutableTask(Options options) {
        this.request = options.request;
        this.ready = false;
        this.executor = options.executor;
    }

    /**
     * Calls #doExecute() and then stores the progress and the state
     * in the request object; the state is set on failure as well.
     */

    public final void execute(T report, ProgressTracker request) throws ShortReadException {
        // Every exit, on success or failure, leaves the state READY. Only success sets percentDone
        // to 100.
        ProgressTracker.State terminalState = ProgressTracker.State.READY;
        try {
            // Writes go to the request argument, not to the request field.
            this.doExecute(report, request);
            request.percentDone = 100;
            request.state = terminalState;
        }
        catch(ShortReadException e) {
            request.state = terminalState;
            throw(e);
        }
        catch (Exception e) {
            request.state = terminalState;
            throw new ShortReadException(e);
        }
    }

    public abstract void doExecute(T report, ProgressTracker request) throws Exception;
}
