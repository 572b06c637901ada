package unnamed;

/**
 * A line of a reader page.
 */
public interface TextUnit {
    boolean isParagraphEnd();
}
