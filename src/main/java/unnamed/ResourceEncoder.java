package unnamed;

/**
 * Encoder for Resource2 values; it declares no members of its own.
 */
public interface ResourceEncoder<T> extends Encoder<Resource2<T>> {
}
