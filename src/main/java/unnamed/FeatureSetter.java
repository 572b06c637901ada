/*
 * Applies each XSLT factory feature it receives to one fixed TraX liaison, so it can be handed to
 * a forEach over features.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.XSLTProcess;
import org.apache.tools.ant.taskdefs.optional.TraXLiaison;

public final class FeatureSetter implements Consumer<XSLTProcess.Factory.Feature>{

    public final TraXLiaison liaison;
    @Override
    public final void accept(final XSLTProcess.Factory.Feature feature) {
        // Name and value are forwarded unchanged.
        this.liaison.setFeature(feature.getName(), feature.getValue());
    }

    /**
     * Constructor sets liaison.
     * @param tl the liaison.
     */
    public FeatureSetter(final TraXLiaison tl) {
        this.liaison = tl;
    }
}
