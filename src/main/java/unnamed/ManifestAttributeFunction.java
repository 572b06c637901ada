/*
 * A java.util.Function that maps an attribute name to a new Manifest.Attribute holding the name
 * and value that the held section has for that name.
 */
package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.taskdefs.Manifest;

public final class ManifestAttributeFunction implements Function
{
    public final Manifest.Section section;

    @Override
    public final Object apply(Object t)
    {
        Manifest.Section section = this.section;
        String value = (String) t;
        return new Manifest.Attribute(section.getAttribute(value).getName(),
                section.getAttribute(value).getValue());
    }

    public ManifestAttributeFunction(Manifest.Section section)
    {
        this.section = section;
    }
}
