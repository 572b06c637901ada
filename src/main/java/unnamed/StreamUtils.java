/*
 * Wraps one object, or the elements of an array, in a sequential Stream.
 */
package unnamed;

import java.util.stream.Stream;

public final class StreamUtils
{
    public static Stream streamOf(Object object)
    {

        return Stream.of(object);
    }

    public static Stream streamOfArray(Object[] aobj)
    {

        // An array passed here becomes a stream of its elements, not a one-element stream holding
        // the array.
        return Stream.of(aobj);
    }
}
