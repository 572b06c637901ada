/*
 * Wraps one public byte array, which getData returns as the same reference.
 */
package unnamed;

public class ByteArrayHolder {
    /**
     * Returns the data.
     */
    public final byte[] getData() {
        return data;
    }

    public byte[] data;
}
