/*
 * A shared IntFunction that allocates a String array of the requested length, which is the form
 * Stream.toArray needs to produce a String[]. A negative length throws NegativeArraySizeException.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction
{

    public static final StringArrayFactory instance = new StringArrayFactory();

    @Override
    public final Object apply(int value)
    {
        return new String[value];
    }
}
