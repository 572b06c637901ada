package unnamed;

/**
 * Something that can be counted; CompositeCounter sums a group of them.
 */
public interface Counter {
    int count();
}
