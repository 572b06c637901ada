/*
 * Consumer that merges every given pattern set into the held target set through PatternSet.append
 * with the held project; a non-PatternSet argument fails the cast.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.PatternSet;

public final class PatternSetMergerAlt implements Consumer {
	public final PatternSet patternSet;
	public final Project project;

	@Override
	public final void accept(Object patternSetReferenceA) {
		this.patternSet.append((PatternSet) patternSetReferenceA, this.project);
	}

	public PatternSetMergerAlt(final PatternSet patternSet, final Project project) {
		this.patternSet = patternSet;
		this.project = project;
	}
}
