/*
 * Consumer that appends each string it receives to the held Ant Commandline as a new argument.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.rmic.DefaultRmicAdapter;
import org.apache.tools.ant.types.Commandline;

public final class CommandlineArgAdder implements Consumer {
	public final Commandline commandline;

	public CommandlineArgAdder(Commandline commandline) {
		this.commandline = commandline;
	}

	@Override
	public final void accept(Object obj) {
		Commandline commandline = this.commandline;
		// A non-String element throws ClassCastException here, before any argument is added.
		String str = (String) obj;
		String str2 = DefaultRmicAdapter.RMI_STUB_SUFFIX;
		// Each call adds one argument at the end, so arguments keep the order in which strings are
		// accepted.
		Commandline.Argument createArgument = commandline.createArgument();
		createArgument.setValue(str);
	}
}
