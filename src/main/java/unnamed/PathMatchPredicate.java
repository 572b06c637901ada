/*
 * Predicate testing whether a given TokenizedPattern matches the fixed path, with case sensitivity
 * taken from the scanner each time test runs.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.types.selectors.TokenizedPath;
import org.apache.tools.ant.types.selectors.TokenizedPattern;

/** Function returning a boolean indicating whether the path can be matched by the tested pattern. */
public final class PathMatchPredicate implements Predicate {

    public final DirectoryScanner scanner;
    public final TokenizedPath path;

    public PathMatchPredicate(DirectoryScanner scanner, TokenizedPath path) {
        this.scanner = scanner;
        this.path = path;
    }

    @Override
    public final boolean test(Object pattern) {
        DirectoryScanner scanner = this.scanner;
        TokenizedPath path = this.path;
        // The input must be a TokenizedPattern; because the scanner's setting is read on each
        // call, changing it later affects the tests that follow.
        return ((TokenizedPattern) pattern).matchPath(path, scanner.isCaseSensitive());
    }
}
