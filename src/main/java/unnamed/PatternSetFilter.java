/*
 * A Predicate that is true for a PatternSet that has patterns in the project of the wrapped file
 * set; any other value type fails the cast.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.types.AbstractFileSet;
import org.apache.tools.ant.types.PatternSet;

public final class PatternSetFilter implements Predicate {
   public final AbstractFileSet fileSet;

   @Override
   public final boolean test(Object value) {
      return ((PatternSet)value).hasPatterns(this.fileSet.getProject());
   }

   public PatternSetFilter(AbstractFileSet fileSet) {
      this.fileSet = fileSet;
   }
}
