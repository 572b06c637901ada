package unnamed;

/**
 * Declares a single method, getName2, which returns a String.
 */
public interface NameProvider {
    String getName2();
}
