/*
 * Identity function singleton: casts its argument to JarEntry and returns it unchanged, so any
 * non-JarEntry input throws ClassCastException rather than passing through.
 */
package unnamed;

import java.util.function.Function;
import java.util.jar.JarEntry;

import org.apache.tools.ant.taskdefs.optional.ejb.WeblogicDeploymentTool;

public final class JarEntryPassthrough implements Function {
    public static final JarEntryPassthrough INSTANCE = new JarEntryPassthrough();

    @Override
    public final Object apply(Object obj) {
        JarEntry jarEntry = (JarEntry) obj;
        String str = WeblogicDeploymentTool.PUBLICID_EJB11;
        return jarEntry;
    }
}
