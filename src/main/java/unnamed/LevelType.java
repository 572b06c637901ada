/*
 * Two levels, each carrying its integer value: ONE is 1 and TWO is 2.
 */
package unnamed;

public enum LevelType {
    ONE(1),
    TWO(2);

    public int value;

    LevelType(int value) {
        this.value = value;
    }
}
