/*
 * Wraps a byte array together with the StringStore it belongs to, which getParent returns.
 */
package unnamed;

public final class ChildBytes extends ByteArrayHolder
{
    public StringStore parent;

    public ChildBytes(StringStore parent, int id, final String textValue, byte[] data)
    {
        this.parent = parent;
        this.data = data;
    }

    public final StringStore getParent()
    {
        return parent;
    }
}
