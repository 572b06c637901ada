/*
 * Passes each name and value it receives to a Property, so it can serve as a map's forEach action.
 */
package org.apache.tools.ant.taskdefs;

import java.util.function.BiConsumer;

import unnamed.StringUtils;

public final class PropertyConsumer implements BiConsumer {
    public final Property property;

    @Override
    public final void accept(Object object, Object value) {
        Property property = this.property;
        String name = (String)object;
        // A null prefix passes the name through unchanged; otherwise the prefix and then the name
        // are appended into a new StringBuilder to form the stored name.
        property.addProperty(property.prefix != null ? StringUtils.appendAll(new StringBuilder(), property.prefix, name) : name, value);
    }

    public PropertyConsumer(Property property) {
        this.property = property;
    }
}
