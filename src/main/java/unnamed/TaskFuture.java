/*
 * Runs the given callable as a FutureTask whose done step first requires the owner's callback to
 * be non-null, throwing NullPointerException otherwise.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TaskFuture
extends FutureTask<RequestResult> { 
	public final RequestCallable owner; 

	@Override
	public final void done() {
		Objects.requireNonNull(owner.callback);
		super.done();
	} 

	public TaskFuture (HttpManager mgr, Callable callable, RequestCallable owner) { 
		super(callable);
		this.owner = owner;
	}
}
