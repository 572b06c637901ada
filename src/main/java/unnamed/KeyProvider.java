/*
 * Single-method contract for objects that supply a string key.
 */
package unnamed;

public interface KeyProvider {
  String key();
}
