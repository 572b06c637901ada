package unnamed;

import java.util.concurrent.ExecutorService;

import net.lingala.zip4j.exception.ZipException;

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

    public final void execute(T report, ProgressTracker request) throws ZipException {
        // Every exit, on success or failure, leaves the state READY. Only success sets percent
        // to 100.
        ProgressTracker.State terminalState = ProgressTracker.State.READY;
        try {
            // Writes go to the request argument, not to the request field.
            this.doExecute(report, request);
            request.percent = 100;
            request.state = terminalState;
        }
        catch(ZipException e) {
            request.state = terminalState;
            throw(e);
        }
        catch (Exception e) {
            request.state = terminalState;
            throw new ZipException(e);
        }
    }

    public abstract void doExecute(T report, ProgressTracker request) throws Exception;
}
