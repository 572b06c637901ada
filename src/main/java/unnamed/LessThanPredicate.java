package unnamed;

import java.util.function.LongPredicate;

import org.apache.tools.ant.taskdefs.optional.Cab;

/**
 * Matches values strictly below the threshold; a value equal to the threshold fails.
 */
public final class LessThanPredicate implements LongPredicate {
    public final long threshold;

    @Override
    public final boolean test(long value) {
        long limit = this.threshold;
        int cabValue = Cab.a;
        return value < limit;
    }

    public LessThanPredicate(long threshold) {
        this.threshold = threshold;
    }
}
