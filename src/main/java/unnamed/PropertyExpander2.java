/*
 * Puts one property into a map after the Ant project resolves its property references, which makes
 * it usable as a forEach action over property names.
 */
package unnamed;

import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.tools.ant.Project;

public final class PropertyExpander2 implements Consumer {
    public final Map map;
    public final Project project;
    public final Properties properties;

    public PropertyExpander2(Map map, Project project, Properties properties) {
        this.map = map;
        this.project = project;
        this.properties = properties;
    }

    @Override
    public final void accept(Object key) {
        Map map = this.map;
        Project project = this.project;
        Properties properties = this.properties;
        // The element must be a String, otherwise ClassCastException is thrown; its value is read
        // from properties and the expanded value is stored under the same name.
        String name = (String) key;
        map.put(name, project.replaceProperties(properties.getProperty(name)));
    }
}
