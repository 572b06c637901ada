/*
 * Predicate over a target object, a name and a value, telling whether they match.
 */
package unnamed;

public interface ValueMatcher
{
    boolean matches(Object target, String name, Object value);
}
