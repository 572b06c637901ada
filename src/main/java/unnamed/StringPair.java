/*
 * Holds two mutable strings; the getters return an empty string in place of null, while the fields
 * themselves may still hold null.
 */
package unnamed;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public String getFirst() {
        return this.first == null ? "" : this.first;
    }

    public String getSecond() {
        return this.second == null ? "" : this.second;
    }
}
