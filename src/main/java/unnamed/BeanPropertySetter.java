/*
 * Adapts a ScriptRunnerBase to a BiConsumer, so that each (name, value) pair it receives is
 * registered with the runner as a bean under that name.
 */
package unnamed;

import java.util.Objects;
import java.util.function.BiConsumer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.util.ScriptRunnerBase;

public final class BeanPropertySetter implements BiConsumer<Object, Object> {
        public final ScriptRunnerBase runner;

        public BeanPropertySetter(ScriptRunnerBase scriptRunnerBase) {
            runner = scriptRunnerBase;
        }

        /**
         * The first argument must be a String or the cast throws; a BuildException from addBean is
         * swallowed, so that pair is silently skipped.
         */
        public final void accept(Object obj, Object obj2) {
            ScriptRunnerBase scriptRunnerBase = runner;
            String str = (String) obj;
            Objects.requireNonNull(scriptRunnerBase);
            try {
                scriptRunnerBase.addBean(str, obj2);
            } catch (BuildException e) {
            }
        }
    }
