/*
 * Serializable string-to-string map; getValue returns null both for a missing key and for a key
 * mapped to null.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StringStore implements Serializable {
    public Map<String, String> values = new HashMap<>();

    public String getValue(String key) {
        return values.get(key);
    }
}
