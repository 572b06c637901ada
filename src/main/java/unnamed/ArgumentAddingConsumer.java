/*
 * Appends each consumed value to the wrapped Ant command line as a new argument, after casting it
 * to String.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.types.CommandlineJava;

public final class ArgumentAddingConsumer implements Consumer {
    public final CommandlineJava commandline;

    public ArgumentAddingConsumer(CommandlineJava commandline) {
        this.commandline = commandline;
    }

    @Override public void accept(Object t) {
        // A non-String value throws ClassCastException.
        commandline.createArgument().setValue(((String) t));
    }
}
