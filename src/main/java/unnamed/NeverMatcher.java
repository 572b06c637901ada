package unnamed;

/**
 * A policy that never applies. One shared instance serves every type.
 */
public class NeverMatcher<R> implements RetryPolicy<R> {

    public static final NeverMatcher<?> NEVER = new NeverMatcher<>();

    public static final RetryPolicyFactory<?> FACTORY = new NeverMatcherFactory<>();

    @Override
    public boolean apply(Object unused, RetryPolicy.ItemHolder unusedHolder) {
        return false;
    }

    public static class NeverMatcherFactory<R> implements RetryPolicyFactory<R> {

        /**
         * Ignores both flags and always hands out the shared NEVER instance.
         */
        @Override
        public RetryPolicy<R> build(boolean successfully, boolean unused) {
            return (RetryPolicy<R>) NEVER;
        }

    }

}
