/*
 * A java.util.Consumer that copies the name and value of each XSLTProcess.OutputProperty onto the
 * held TraX liaison as an output property.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.XSLTProcess;
import org.apache.tools.ant.taskdefs.optional.TraXLiaison;

public final class OutputPropertyConsumer implements Consumer
{
    public final TraXLiaison liaison;

    @Override
    public final void accept(Object t)
    {
        TraXLiaison liaison = this.liaison;
        XSLTProcess.OutputProperty property = (XSLTProcess.OutputProperty) t;
        // Fails with NullPointerException before the property is set if the consumer was built
        // without a liaison.
        Objects.requireNonNull(liaison);
        liaison.setOutputProperty(property.getName(), property.getValue());
    }

    public OutputPropertyConsumer(TraXLiaison liaison)
    {
        this.liaison = liaison;
    }
}
