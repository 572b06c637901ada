package unnamed;

public class DataChunk extends BaseChunk {
    public byte[] bytes;
    public int length;
    public long timestamp;

    @Override
    public String toString() {
        // Returns only the inherited label, not the bytes, length or timestamp.
        return label;
    }
}
