package unnamed;

/**
 * Breaks the reader's paragraphs into the lines of a page, forward from a position or back
 * from it.
 */
public interface TextLineResolver {
    TextLines buildLinesBackward(int paraIndex, int charIndex);

    TextLines buildLinesForward(int paraIndex, int charIndex);
}
