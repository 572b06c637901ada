package unnamed;

import okio.Buffer;
import okio.ByteString;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that reads its data through a {@link Buffer}.
 */
public interface BufferedSource extends Source2, ReadableByteChannel {
    /**
     * Returns this source's buffer.
     */
    Buffer buffer();

    InputStream inputStream();

    /**
     * Read and discard {@code byteCount} bytes from this source.
     */
    void skip(long byteCount);

    /**
     * Returns true if there are no more bytes in this source.
     */
    boolean exhausted();

    /**
     * Throws EOFException when the requested bytes cannot be supplied.
     */
    void require(long byteCount) throws EOFException;

    byte[] readAllBytes();

    /**
     * Like require, reports a short source through EOFException.
     */
    byte[] readBytes(long byteCount) throws EOFException;

    void readTo(Buffer sink, long byteCount) throws EOFException;

    /**
     * The whole array is filled or EOFException is thrown.
     */
    void readFully(byte[] sink) throws EOFException;

    String readUtf8Line();

    String readUtf8(long byteCount);

    String readString(Charset charset);

    ByteString readByteString(long byteCount);

    boolean rangeEquals(long offset, ByteString bytes);

    long indexOf(byte b);

    long readHexadecimalUnsignedLong();

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    short readShortLe();

    int readIntLe();
}
