package unnamed;

/**
 * A source of input, such as InputStreamSource.
 */
public interface Source {
}
