package unnamed;

import java.util.function.Consumer;

import org.apache.tools.ant.types.PatternSet;

/** Function of adding a provided pattern to the excludeSet of the provided PatternSet. */
public final class ExcludePatternConsumer implements Consumer {

    public final PatternSet patternSet;

    public ExcludePatternConsumer(PatternSet patternSet) {
        this.patternSet = patternSet;
    }

    /**
     * Adds one exclude entry per accepted pattern. The argument must be a String naming the
     * pattern.
     */
    @Override
    public final void accept(Object pattern) {
        PatternSet patternSet = this.patternSet;
        String name = (String) pattern;
        patternSet.createExclude().setName(name);
    }
}
