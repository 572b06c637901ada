/*
 * Reads an entry's stored bytes from the entry stream and decrypts them in place with a decrypter
 * that each subclass builds from the local file header and password. Every read path ends in
 * read(byte[], int, int), which reads the raw bytes, copies them into buffer first when the entry
 * is deflate-compressed, and then decrypts the same range.
 */
package net.lingala.zip4j.io.inputstream;

import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.crypto.Decrypter;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.util.Zip4jUtil;

public abstract class EncryptedEntryStream<T extends Decrypter> extends InputStream {

    public byte[] singleByte = new byte[1];
    public ZipEntryInputStream zipFile;
    public LocalFileHeader header;
    public T decrypter;
    public byte[] buffer;

    public EncryptedEntryStream(ZipEntryInputStream zipFile, LocalFileHeader header, char[] password) throws IOException {
        this.zipFile = zipFile;
        // Called before header is assigned, so an override sees this.header as null and must use
        // its header parameter.
        decrypter = createDecrypter(header, password);
        this.header = header;

        if (Zip4jUtil.getCompressionMethod(header).equals(CompressionMethod.DEFLATE)) {
            buffer = new byte[4096];
        }
    }

    public void finishReading(InputStream inputStream) throws IOException {

    }

    public abstract T createDecrypter(LocalFileHeader fileHeader, char[] password) throws IOException;

    public int readFully(byte[] buff) throws IOException {
        return zipFile.readRawFully(buff);
    }

    @Override
    public int read() throws IOException {
        if (read(singleByte) == -1) {
            return -1;
        }

        // Masking turns the signed byte into 0 to 255, so a 0xFF byte returns 255 and -1 still
        // means end of stream.
        return singleByte[0] & 0xff;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int readLen = Zip4jUtil.readFully(this.zipFile, b, off, len);

        // A result of zero or -1 skips decryption and is returned unchanged.
        if (readLen > 0) {
            if (buffer != null) {
                // The copy is taken before decryptData rewrites b in place, so buffer holds the
                // bytes still encrypted.
                System.arraycopy(b, off, buffer, 0, readLen);
            }
            decrypter.decryptData(b, off, readLen);
        }
        return readLen;
    }

    @Override
    public void close() throws IOException {
        zipFile.close();
    }
}
