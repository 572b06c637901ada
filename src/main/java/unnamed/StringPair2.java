/*
 * Holds a mutable key string and value string, both non-null initially.
 */
package unnamed;

public final class StringPair2 {
    public String key = "";
    public String value = "";
}
