package unnamed;

import java.io.IOException;

public class EncryptedEntryDecrypter extends EncryptedEntryStream {
   public EncryptedEntryDecrypter(ArchiveContext context, DecryptionParams params, char[] password) throws IOException {
      super(context, params, password);
   }

   @Override
   public EncryptionHeader createDecrypter(DecryptionParams params, char[] password) throws IOException {
      byte[] salt = params.salt;
      // The nonce is the next 12 bytes of this stream, so reading it consumes them before any
      // payload.
      byte[] nonce = new byte[12];
      this.readFully(nonce);
      return new CipherStream(password, salt, nonce);
   }
}
