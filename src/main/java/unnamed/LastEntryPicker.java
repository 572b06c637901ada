/*
 * Resolves a clash between two jar entries by keeping the second, so the later of two duplicates
 * wins.
 */
package unnamed;

import java.util.function.BinaryOperator;
import java.util.jar.JarEntry;

import org.apache.tools.ant.taskdefs.optional.ejb.WebsphereDeploymentTool;

/**
 * Selects the last of two entries.
 */
public final class LastEntryPicker
        implements BinaryOperator<JarEntry> {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final LastEntryPicker INSTANCE = new LastEntryPicker();

    @Override
    public final JarEntry apply(final JarEntry prev, final JarEntry entry) {
        final String name = WebsphereDeploymentTool.PUBLICID_EJB11;
        // The first argument is ignored.
        return entry;
    }
}
