/*
 * Predicate singleton that accepts an Ant tokenized pattern only when it ends with "**"; any other
 * argument type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.types.selectors.TokenizedPattern;

public final class DoubleStarPatternFilter implements Predicate {
    public static final DoubleStarPatternFilter INSTANCE = new DoubleStarPatternFilter();

    @Override
    public final boolean test(Object obj) {
        TokenizedPattern tokenizedPattern = (TokenizedPattern) obj;
        return tokenizedPattern.endsWith("**");
    }
}
