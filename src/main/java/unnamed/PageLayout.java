package unnamed;

/**
 * The reader page in pixels: its size, margins and gaps, and the line width, line pitch and
 * lines a page that TxtConfigInitTask works out from them and the text size. The margins and
 * gaps start at the values that TxtConfigInitTask sets.
 */
public class PageLayout {
    public int width;
    public int height;
    public int leftMargin = 20;
    public int topMargin = 20;
    public int rightMargin = 20;
    public int bottomMargin = 20;
    public int lineGap = 30;
    public int paragraphGap = 20;
    public float columnWidth;
    public float rowHeight;
    public int linesPerPage;
}
