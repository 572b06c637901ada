package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of a reader page: its characters, measured, and whether it ends its paragraph.
 */
public class TextSegment implements TextUnit {
    public final List<TextChar> chars = new ArrayList<>();
    public boolean endOfLine;

    public void add(TextChar textChar) {
        chars.add(textChar);
    }

    @Override
    public boolean isParagraphEnd() {
        return endOfLine;
    }
}
