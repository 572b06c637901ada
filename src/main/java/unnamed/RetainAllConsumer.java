/*
 * Narrows a shared set in place: each accepted resource collection is mapped to a collection, and
 * the set keeps only the elements also found there, so repeated calls leave the intersection.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.tools.ant.types.ResourceCollection;

public final class RetainAllConsumer implements Consumer {
    public final Function mapper;
    public final Set target;

    @Override
    public final void accept(Object obj) {
        this.target.retainAll((Collection) this.mapper.apply((ResourceCollection) obj));
    }

    public RetainAllConsumer(Set set, Function function) {
        this.target = set;
        this.mapper = function;
    }
}
