package unnamed;

/**
 * The reader's step after its settings: lays out the page that starts at a paragraph and a
 * character, and keeps it as the page shown (the first of the context's pages).
 */
public class ChapterLoader {
    public final int paragraphIndex;
    public final int charIndex;

    public ChapterLoader(int paragraphIndex, int charIndex) {
        this.paragraphIndex = paragraphIndex;
        this.charIndex = charIndex;
    }

    public void load(DrawLogger logger, ResourceRecycler recycler) {
        logger.log("load page at paragraph " + paragraphIndex + ", char " + charIndex);
        recycler.arrayPool.entries[0] = recycler.getStrategy().buildLinesForward(paragraphIndex, charIndex);
    }
}
