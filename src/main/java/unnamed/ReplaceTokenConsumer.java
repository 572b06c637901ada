/*
 * For each token it receives, it adds a replace filter to the Ant Replace task. The filter maps
 * that token to its value in the given properties.
 */
package unnamed;

import java.util.Properties;
import java.util.function.Consumer;

import org.apache.tools.ant.taskdefs.Replace;

public final class ReplaceTokenConsumer implements Consumer {
    public final Properties properties;
    public final Replace replaceTask;

    @Override
    public final void accept(final Object t) {
        String token = (String) t;
        Replace.Replacefilter replacefilter = this.replaceTask.createReplacefilter();
        replacefilter.setToken(token);
        // Properties.getProperty gives null for a token that has no entry, so that filter gets a
        // null value.
        replacefilter.setValue(this.properties.getProperty(token));
    }

    public ReplaceTokenConsumer(final Replace replaceTask, final Properties properties) {
        super();
        this.replaceTask = replaceTask;
        this.properties = properties;
    }
}
