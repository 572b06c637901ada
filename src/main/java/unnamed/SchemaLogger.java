/*
 * Logs each schema name added to a SchemaValidate task, which makes it usable as a forEach action;
 * each element must be a String.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.optional.SchemaValidate;

public final class SchemaLogger implements Consumer {
    public final SchemaValidate task;

    public SchemaLogger(SchemaValidate task) {
        this.task = task;
    }

    @Override
    public final void accept(Object schema) {
        SchemaValidate task = this.task;
        String name = (String) schema;
        Objects.requireNonNull(task);
        task.log("Adding schema " + name, 3);
    }
}
