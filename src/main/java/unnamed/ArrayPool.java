package unnamed;

/**
 * The pages that the reader holds; ChapterLoader puts the page that it lays out in the first slot.
 */
public class ArrayPool {
    public final TextLines[] entries = new TextLines[3];
}
