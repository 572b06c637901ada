/*
 * Consumer that logs each warning string it receives through the given ManifestTask at Ant's
 * warning level, prefixed with "Manifest warning: ".
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.ManifestTask;

public final class ManifestWarningLogger implements Consumer {
  public final ManifestTask task;

  @Override
  public final void accept(Object t) {
    String warning = (String) t;
    task.log("Manifest warning: " + warning, Project.MSG_WARN);
  }

  public ManifestWarningLogger(ManifestTask task) {
    this.task = task;
  }
}
