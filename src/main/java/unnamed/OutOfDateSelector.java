/*
 * Ant resource selector that accepts a target when SelectorUtils.isOutOfDate reports it out of
 * date against the fixed source. The same source and the same long value are used for every target
 * checked.
 */
package unnamed;

import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.resources.selectors.ResourceSelector;
import org.apache.tools.ant.types.selectors.SelectorUtils;
import org.apache.tools.ant.util.ResourceUtils;

/**
 * Selects resources that are out of date relative to {@code source}.
 */
public final class OutOfDateSelector implements ResourceSelector {

    public final Resource source;
    /**
     * Passed unchanged as the third argument of each isOutOfDate call.
     */
    public final long referenceTime;

    public OutOfDateSelector(Resource source, long referenceTimeMs) {
        this.source = source;
        this.referenceTime = referenceTimeMs;
    }

    @Override
    public final boolean isSelected(Resource target) {
        String encoding = ResourceUtils.ISO_8859_1;
        return SelectorUtils.isOutOfDate(source, target, referenceTime);
    }
}
