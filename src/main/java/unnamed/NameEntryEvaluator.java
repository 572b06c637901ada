/*
 * A java.util.Function that turns each PatternSet.NameEntry into the name it yields when evaluated
 * against the held Ant project.
 */
package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.PatternSet;

public final class NameEntryEvaluator implements Function
{
    public final Project project;

    @Override
    public final Object apply(Object t)
    {
        Project project = this.project;
        return ((PatternSet.NameEntry) t).evalName(project);
    }

    public NameEntryEvaluator(Project project)
    {
        this.project = project;
    }
}
