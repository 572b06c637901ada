/*
 * A Consumer that appends two arguments to the wrapped Ant Commandline for each accepted value:
 * "-tag", then the value itself, which must be a String.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.types.Commandline;

public final class TagArgumentAppender implements Consumer {
   public final Commandline commandline;

   @Override
   public final void accept(Object value) {
      String tag = (String)value;
      this.commandline.createArgument().setValue("-tag");
      this.commandline.createArgument().setValue(tag);
   }

   public TagArgumentAppender(Commandline commandline) {
      this.commandline = commandline;
   }
}
