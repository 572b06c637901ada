/*
 * Callback that receives an event's source, a type string and an untyped parameter.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(Object src, String type, Object param);
}
