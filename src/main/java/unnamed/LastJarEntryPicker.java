/*
 * Binary operator that casts both arguments to JarEntry and returns the second, so when it merges
 * two entries the later one wins.
 */
package unnamed;

import java.util.function.BinaryOperator;
import java.util.jar.JarEntry;

import org.apache.tools.ant.taskdefs.optional.ejb.WeblogicDeploymentTool;

public final class LastJarEntryPicker implements BinaryOperator {
	public static final LastJarEntryPicker INSTANCE = new LastJarEntryPicker();

	@Override
	public final Object apply(Object first, Object second) {
		final JarEntry e1 = (JarEntry) first;
		final JarEntry e2 = (JarEntry) second;
		final String publicId = WeblogicDeploymentTool.PUBLICID_EJB11;
		return e2;
	}
}
