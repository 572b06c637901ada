/*
 * Index over strings joined end to end: it records each appended string with its starting offset
 * in the joined text and keeps the running total length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StringIndex {
    /**
     * length of total string.
     */
    public int length = 0;
    /**
     * index&string.
     */
    public HashMap<Integer, String> strings = new HashMap<Integer, String>();
    /**
     * start offset of each string.
     */
    public List<Integer> offsets = new ArrayList<Integer>();

    public void append(String string) {
        // Appending ab, null, then cde gives keys 0 and 1, offsets 0 and 2, and length 5.
        int index = strings.size();
        /**
         * null strings are skipped.
         */
        if (string != null) {
            strings.put(index, string);
            int offset = length;
            offsets.add(offset);
            length += string.length();
        }
    }

    /**
     * string size.
     */
    public int size() {
        return strings.size();
    }

    public String get(int i) {
        // Returns null for an index that was never stored.
        return strings.get(i);
    }

}
