package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a page, in reading order once built; truncated when text was left for the next page.
 */
public class TextLines {
    public List<TextUnit> units = new ArrayList<>();
    public boolean truncated;

    public int size() {
        return units.size();
    }

    public void add(TextUnit unit) {
        units.add(unit);
    }

    public TextUnit get(int index) {
        return units.get(index);
    }

    /**
     * TextLineBuilder collects a page backward from its end: a list that holds lines is turned
     * round into reading order.
     */
    public boolean isReversed() {
        return !units.isEmpty();
    }
}
