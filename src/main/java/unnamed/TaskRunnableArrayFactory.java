/*
 * Shared stateless IntFunction that creates an empty Parallel.TaskRunnable array of the given
 * length, returned as Object because the interface is raw.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.taskdefs.Parallel;

@SuppressWarnings("rawtypes")
public final class TaskRunnableArrayFactory implements IntFunction {

    public final static TaskRunnableArrayFactory INSTANCE = new TaskRunnableArrayFactory();

    @Override
    public final Object apply(int size) {
        return new Parallel.TaskRunnable[size];
    }
}
