/*
 * Turns a constant-pool index into a line such as "[3] = <entry>" by formatting the index next to
 * the entry the held pool returns for it.
 */
package unnamed;

import java.util.Objects;
import java.util.function.IntFunction;

import org.apache.tools.ant.taskdefs.optional.depend.constantpool.ConstantPool;

public final class ConstantPoolFormatter implements IntFunction {
   public final ConstantPool pool;

   @Override
   public final Object apply(int index) {
      ConstantPool constantPool = this.pool;
      // A null pool fails here with NullPointerException before getEntry is reached.
      Objects.requireNonNull(constantPool);
      return String.format("[%d] = %s", index, constantPool.getEntry(index));
   }

   public ConstantPoolFormatter(ConstantPool pool) {
      this.pool = pool;
   }
}
