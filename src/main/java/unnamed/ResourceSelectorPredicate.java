/*
 * Adapts an Ant resource to a Predicate over selectors: test asks the given selector whether the
 * fixed resource is selected; a non-ResourceSelector argument throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.selectors.ResourceSelector;

public final class ResourceSelectorPredicate implements Predicate
  {
    public final Resource resource;

    public ResourceSelectorPredicate(final Resource resource)
    {
      this.resource = resource;
    }

    @Override
    public final boolean test(final Object selector)
    {
      return ((ResourceSelector)selector).isSelected(this.resource);
    }
  }
