/*
 * Predicate that accepts constructors taking exactly one parameter whose type can hold a Reader,
 * e.g. (Reader) or (Object), but not (StringReader).
 */
package unnamed;

import java.io.Reader;
import java.lang.reflect.Constructor;
import java.util.function.Predicate;

public final class ReaderConstructorFilter implements Predicate {


    public static final ReaderConstructorFilter INSTANCE = new ReaderConstructorFilter();


    @Override
    public final boolean test(Object obj) {
        Constructor constructor = (Constructor) obj;
        return constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isAssignableFrom(Reader.class);
    }
}
