/*
 * Consumes File objects and logs each path through the given Depend task, indented by four spaces.
 */
package unnamed;

import java.io.File;
import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.optional.depend.Depend;

/**
 * Logs the path of each file at debug level.
 */
public final class DependLogConsumer implements Consumer {
    public final Depend depend;

    public DependLogConsumer(Depend depend) {
        this.depend = depend;
    }

    @Override public void accept(Object t) {
        // A non-File value throws ClassCastException before anything is logged.
        File f = ((File) t);
        depend.log("    " + f.getPath(), Project.MSG_DEBUG);
    }
}
