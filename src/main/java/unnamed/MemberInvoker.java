/*
 * Declares one callback that takes an index object, a name and a value, and returns an object.
 */
package unnamed;

public interface MemberInvoker {
    Object invoke(Object idx, String name, Object value);
}
