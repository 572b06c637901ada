package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.XSLTProcess;
import org.apache.tools.ant.taskdefs.optional.TraXLiaison;

/**
 * Sets each XSLT factory attribute on the liaison by its name and value.
 */
public final class AttributeSetter implements Consumer {
    public final TraXLiaison liaison;

    public AttributeSetter(TraXLiaison liaison) {
        this.liaison = liaison;
    }
    
    @Override
    public final void accept(Object value) {
        TraXLiaison liaison = this.liaison;
        XSLTProcess.Factory.Attribute attribute = (XSLTProcess.Factory.Attribute)value;
        // A null liaison fails here, before the attribute's name or value is read.
        Objects.requireNonNull(liaison);
        liaison.setAttribute(attribute.getName(), attribute.getValue());
    }
}
