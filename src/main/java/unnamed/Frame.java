package unnamed;

/**
 * A chapter in the reader's list (ResourceRecycler.frames); nothing in the tree fills or reads one.
 */
public class Frame {
}
