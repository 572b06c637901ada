/*
 * Tests whether an Ant tokenized pattern matches one fixed path with the scanner's case
 * sensitivity, so a stream of patterns can be filtered down to those that match.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.types.selectors.TokenizedPath;
import org.apache.tools.ant.types.selectors.TokenizedPattern;

public final class TokenizedPatternPredicate implements Predicate {
    public final DirectoryScanner scanner;
    public final TokenizedPath path;

    public TokenizedPatternPredicate(DirectoryScanner scanner, TokenizedPath path) {
        this.scanner = scanner;
        this.path = path;
    }

    @Override
    public final boolean test(Object pattern) {
        DirectoryScanner scanner = this.scanner;
        TokenizedPath path = this.path;
        // Each element must be a TokenizedPattern. Case sensitivity is read on every test, so a
        // later change on the scanner takes effect.
        return ((TokenizedPattern) pattern).matchPath(path, scanner.isCaseSensitive());
    }
}
