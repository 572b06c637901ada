/*
 * Marker interface that only extends Cloneable and adds no methods.
 */
package unnamed;

public interface Duplicable extends Cloneable {
}
