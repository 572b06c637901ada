/*
 * Empty class marked deprecated; it has no fields or methods.
 */
package unnamed;

@Deprecated
public class LegacyMarker {
}
