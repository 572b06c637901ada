/*
 * Each get builds a new FilteringIterator, an inner class of the wrapper, around a fresh iterator
 * of the wrapped resource collection, so each caller walks it from the start on its own.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.tools.ant.types.resources.LazyResourceCollectionWrapper;

/** Function supplying filtered iteration of the ResourceCollection. */
public final class FilteringIteratorSupplier implements Supplier {

    public final LazyResourceCollectionWrapper collectionWrapper;

    public FilteringIteratorSupplier(LazyResourceCollectionWrapper wrapper) {
        this.collectionWrapper = wrapper;
    }

    @Override
    public final Object get() {
        LazyResourceCollectionWrapper wrapper = this.collectionWrapper;
        return wrapper.new FilteringIterator(wrapper.getResourceCollection().iterator());
    }
}
