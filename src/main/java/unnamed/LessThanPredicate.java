/*
 * A LongPredicate that accepts only values strictly below the threshold fixed at construction, so
 * threshold 5 rejects 5 but accepts 4.
 */
package unnamed;

import java.util.function.LongPredicate;

public final class LessThanPredicate implements LongPredicate {
    public final long threshold;

    @Override
    public final boolean test(long value) {
        long limit = this.threshold;
        return value < limit;
    }

    public LessThanPredicate(long threshold) {
        this.threshold = threshold;
    }
}
