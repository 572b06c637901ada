package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts entry bytes in place as they are read; subclasses supply the decrypter.
 */
public abstract class EncryptedEntryStream<T extends EncryptionHeader> extends InputStream {

    public byte[] singleByte = new byte[1];
    public ArchiveContext zipFile;
    public DecryptionParams header;
    public T decrypter;
    public byte[] buffer;

    public EncryptedEntryStream(ArchiveContext zipFile, DecryptionParams header, char[] password) throws IOException {
        this.zipFile = zipFile;
        // Runs before this.header is assigned, so createDecrypter must use its parameter, not the
        // field.
        decrypter = createDecrypter(header, password);
        this.header = header;

        // The 4096-byte buffer exists only for DEFLATE entries and stays null otherwise.
        if (DisplayUtil.getCompressionMethod(header).equals(CompressionType.DEFLATE)) {
            buffer = new byte[4096];
        }
    }

    public void finishReading(InputStream inputStream) throws IOException {

    }

    public abstract T createDecrypter(DecryptionParams fileHeader, char[] password) throws IOException;

    /**
     * Fills the whole array, allowing at most 15 further reads after the first. If it is still
     * short, an IOException is thrown.
     */
    public int readFully(byte[] buff) throws IOException {
        ArchiveContext zipFile1 = this.zipFile;
        int readLen = zipFile1.stream.read(buff), toRead =  buff.length - readLen;
        int totalReadLen = readLen;

        if (totalReadLen != buff.length) {
            int loopCount = 0;
            while (totalReadLen < buff.length && readLen != -1 && loopCount < 15) {
                readLen = zipFile1.stream.read(buff, totalReadLen, toRead);
                if (readLen > 0) {
                    totalReadLen += readLen;
                    toRead -= readLen;
                }
                loopCount++;
            }
            if (totalReadLen != buff.length) {
                throw new IOException("Cannot read fully into byte buffer");
            }
        }
        return totalReadLen;
    }

    @Override
    public int read() throws IOException {
        if (read(singleByte) == -1) {
            return -1;
        }

        // Masking gives 0 to 255, so a 0xFF byte is not mistaken for -1 at end of stream.
        return singleByte[0] & 0xff;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int readLen = DisplayUtil.readData(this.zipFile, b, off, len);

        if (readLen > 0) {
            if (buffer != null) {
                // The still-encrypted bytes are copied out before in-place decryption overwrites
                // them.
                System.arraycopy(b, 0, buffer, 0, readLen);
            }
            // Only the bytes actually read are decrypted.
            decrypter.decrypt(b, off, readLen);
        }
        return readLen;
    }

    @Override
    public void close() throws IOException {
        // Closes the underlying archive stream itself.
        zipFile.stream.close();
    }
}
