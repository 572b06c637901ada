package unnamed;

/**
 * A step of opening a book in the reader.
 */
public interface DrawStep {
    void init(DrawLogger logger, ResourceRecycler recycler);
}
