/*
 * Consumer that adds each String it receives to the wrapped Ant Commandline as a new argument,
 * keeping the order received.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.types.Commandline;

public final class ArgumentAdder implements Consumer {
   public final Commandline commandline;

   @Override
   public final void accept(Object item) {
      Commandline commandline = this.commandline;
      String value = (String)item;
      commandline.createArgument().setValue(value);
   }

   public ArgumentAdder(Commandline commandline) {
      this.commandline = commandline;
   }
}
