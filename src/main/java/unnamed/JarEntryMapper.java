/*
 * Function that casts its argument to JarEntry and returns it unchanged; the string read inside
 * has no effect on the result.
 */
package unnamed;

import java.util.function.Function;
import java.util.jar.JarEntry;

import org.apache.tools.ant.taskdefs.optional.ejb.WebsphereDeploymentTool;

public final class JarEntryMapper implements Function {
    public static final JarEntryMapper INSTANCE = new JarEntryMapper();

    @Override
    public final Object apply(Object obj) {
        // An argument that is not a JarEntry throws ClassCastException.
        JarEntry jarEntry = (JarEntry) obj;
        String str = WebsphereDeploymentTool.PUBLICID_EJB11;
        return jarEntry;
    }
}
