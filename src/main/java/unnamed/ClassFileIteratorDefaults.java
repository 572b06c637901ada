/*
 * Supplies the default Iterator for a ClassFileIterator by constructing the nested
 * ClassFileIterator$1 class around the given owner; each call returns a new iterator.
 */
package unnamed;

import java.util.Iterator;

import org.apache.tools.ant.taskdefs.optional.depend.ClassFileIterator;
import org.apache.tools.ant.taskdefs.optional.depend.ClassFileIterator$1;

/**
 * Default iterator for ClassFileIterator.
 */
@SuppressWarnings("rawtypes")
public final class ClassFileIteratorDefaults {

    public static Iterator defaultIterator(ClassFileIterator owner) {
        return new ClassFileIterator$1(owner);
    }
}
