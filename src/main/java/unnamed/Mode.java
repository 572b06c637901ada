/*
 * Two modes, each pairing a lowercase label with a weight.
 */
package unnamed;

public enum Mode {
    ALL("all", 2),
    LITE("lite", 1);
    public String label;
    public int weight;
    Mode(String label, int weight) {
        this.label = label;
        this.weight = weight;
    }
}
