/*
 * Lets each element of a stream or collection go through the circular-reference check. accept
 * casts the element to PatternSet and passes it, with the stack and project captured at
 * construction, to DataType.pushAndInvokeCircularReferenceCheck.
 */
package unnamed;

import java.util.Stack;
import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.DataType;
import org.apache.tools.ant.types.PatternSet;

public final class CircularReferenceConsumer implements Consumer {
    public final Stack stack;
    public final Project project;

    @Override
    public final void accept(Object element) {
        Stack stack = this.stack;
        Project project = this.project;
        // An element that is not a PatternSet fails here with ClassCastException.
        DataType.pushAndInvokeCircularReferenceCheck((PatternSet) element, stack, project);
    }

    public CircularReferenceConsumer(Stack stack, Project project) {
        this.stack = stack;
        this.project = project;
    }
}
