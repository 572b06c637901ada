/*
 * Holds a public string-to-string map that starts null; serializing succeeds only if the map
 * itself is serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class StringMapHolder implements Serializable {
    public Map<String, String> values;
}
