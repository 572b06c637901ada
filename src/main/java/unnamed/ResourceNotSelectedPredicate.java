/*
 * Tests a ResourceSelector against one fixed Resource, true when the selector does not select it;
 * other inputs throw ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.selectors.ResourceSelector;

public final class ResourceNotSelectedPredicate implements Predicate {
   public final Resource resource;

   public ResourceNotSelectedPredicate(Resource resource) {
      this.resource = resource;
   }

   @Override
   public final boolean test(Object obj) {
      return !((ResourceSelector)obj).isSelected(this.resource);
   }
}
