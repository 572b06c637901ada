/*
 * Static holder for one nullable Boolean flag, null until something assigns it.
 */
package unnamed;

public final class FlagHolder {
    public static Boolean enabled;
}
