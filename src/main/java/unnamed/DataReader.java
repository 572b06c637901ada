/*
 * Reads little-endian shorts and ints from a stream and decodes little-endian values from byte
 * arrays. Stream reads fill per-instance scratch buffers, so each read overwrites the previous
 * value's bytes and one instance must not be used from several threads at once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.util.Zip4jUtil;

public class DataReader {
	public byte[] shortBuffer = new byte[2];
	public byte[] intBuffer = new byte[4];
	public byte[] longBuffer = new byte[8];

	public int readShort(InputStream in) throws IOException {
		readFully(in, shortBuffer, shortBuffer.length);
		// Both bytes are masked, so the result is unsigned, 0 to 65535; bytes 0x34 0x12 give
		// 0x1234.
		return bytesToShort(shortBuffer, 0);
	}

	public int readInt(InputStream inputStream) throws IOException {
		readFully(inputStream, intBuffer, 4);
		return bytesToInt(intBuffer, 0);
	}

	/**
	 * Throws ZipException when fewer than length bytes arrive, so callers never decode a
	 * partly filled buffer.
	 */
	public final void readFully(InputStream inputStream, byte[] buffer, int length) throws IOException {
		if (Zip4jUtil.readFully(inputStream, buffer, 0, length) != length) {
			throw new ZipException("Could not fill buffer");
		}
	}

	// Little-endian
	public int bytesToInt(byte[] b, int offset) {
		// Bytes 0x78 0x56 0x34 0x12 decode to 0x12345678; a last byte of 0x80 or more gives a
		// negative int.
		return (b[offset] & 0xff) | ((b[offset + 1] & 0xff) << 8) | ((b[offset + 2] & 0xff) << (8 * 2)) | ((b[offset + 3] & 0xff) << (8 * 3));
	}

	public int bytesToShort(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8);
	}

	public long bytesToLong(byte[] b, int offset) { 
		// With fewer than 8 bytes left, the scratch buffer is zeroed first so the missing high
		// bytes read as 0 rather than bytes left from an earlier call; three bytes 01 02 03 decode
		// to 0x030201.
		if (b.length - offset < 8) { 
			clearBytes(longBuffer); 
		} 

		System.arraycopy(b, offset, longBuffer, 0, b.length - offset < 8 ? b.length - offset : 8); 
		return ((long) (longBuffer[7] & 0xff)) << (8 * 7) | ((long) (longBuffer[6] & 0xff)) << (8 * 6) | ((long) (longBuffer[5] & 0xff)) << (8 * 5) | ((long) (longBuffer[4] & 0xff)) << (8 * 4) | ((long) (longBuffer[3] & 0xff)) << (8 * 3) | ((long) (longBuffer[2] & 0xff)) << (8 * 2) 
				| ((long) (longBuffer[1] & 0xff)) << 8 | (longBuffer[0] & 0xff); 
	} 

	public final void clearBytes(byte[] buf) { 
		for (int index = 0; index < buf.length; index++) { 
			buf[index] = 0; 
		} 
	} 

}
