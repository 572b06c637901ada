package unnamed;

import net.lingala.zip4j.model.AbstractFileHeader;

public class DataChunk extends AbstractFileHeader {
    public byte[] bytes;
    public int length;
    public long timestamp;

    @Override
    public String toString() {
        // Returns only the inherited file name, not the bytes, length or timestamp.
        return getFileName();
    }
}
