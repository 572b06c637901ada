/*
 * Builds the decrypter for one encrypted zip entry by reading a 12-byte header from the entry
 * stream and passing it to StandardDecrypter with the password and the entry header's CRC and
 * last-modified time.
 */
package net.lingala.zip4j.io.inputstream;

import java.io.IOException;

import net.lingala.zip4j.crypto.Decrypter;
import net.lingala.zip4j.crypto.StandardDecrypter;
import net.lingala.zip4j.model.LocalFileHeader;

public class EncryptedEntryDecrypter extends EncryptedEntryStream {
   public EncryptedEntryDecrypter(ZipEntryInputStream context, LocalFileHeader params, char[] password) throws IOException {
      super(context, params, password);
   }

   @Override
   public Decrypter createDecrypter(LocalFileHeader params, char[] password) throws IOException {
      byte[] nonce = new byte[12];
      // These bytes are consumed before any entry data, so the decrypter is created only after the
      // header has been read off the stream.
      this.readFully(nonce);
      return new StandardDecrypter(password, params.getCrc(), params.getLastModifiedTime(), nonce, true);
   }
}
