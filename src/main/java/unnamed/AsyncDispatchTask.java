package unnamed;

import net.lingala.zip4j.exception.ZipException;

public final class AsyncDispatchTask implements Runnable {
	 public final ExecutableTask owner;
	 public final Object payload;
	public AsyncDispatchTask(ExecutableTask owner, Object payload) {
		this.owner = owner; this.payload = payload;
	}
	@Override
	public final void run() {
		ExecutableTask owner = this.owner;
		Object payload = this.payload;
		// ZipException is dropped. The executor is shut down after every run, whether
		// execute returns or throws.
		try {
			owner.execute(payload, owner.request);
		} catch (ZipException ignored) {} finally { 
			owner.executor.shutdown();
		}
	
	}

}
