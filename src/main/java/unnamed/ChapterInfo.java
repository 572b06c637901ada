package unnamed;

/**
 * Where the reader opens a book: the paragraph and the character in it.
 */
public class ChapterInfo {
    public int startIndex;
    public int startOffset;
}
