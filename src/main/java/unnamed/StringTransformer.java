/*
 * Converts one named field value of an object into a string for the caller.
 */
package unnamed;

public interface StringTransformer {

    String transform(Object object, String fieldName, Object fieldValue);

}
