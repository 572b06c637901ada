/*
 * Consumer that appends each pattern set it receives onto one fixed target pattern set, passing
 * the held project to Ant's append.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.PatternSet;

public final class PatternSetMerger implements Consumer {
	public final PatternSet patternSet;
	public final Project project;

	@Override
	public final void accept(Object patternSetReferenceA) {
		this.patternSet.append((PatternSet) patternSetReferenceA, this.project);
	}

	public PatternSetMerger(final PatternSet patternSet, final Project project) {
		this.patternSet = patternSet;
		this.project = project;
	}
}
