/*
 * Encrypts and decrypts byte arrays with RSA through the Bouncy Castle provider, using keys parsed
 * from Base64 strings (X.509 for the public key, PKCS#8 for the private key). encrypt cuts the
 * input into block-sized pieces and joins the fixed-size results. decrypt cuts the ciphertext at
 * the cipher's block size and joins the plaintext pieces. Both return null when the keys did not
 * load or an operation fails.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RsaCipher {

    public BouncyCastleProvider provider;
    public PublicKey publicKey;
    public boolean initialized = false;
    public PrivateKey privateKey;

    /**
     * Any key parse failure leaves initialized false, and encrypt and decrypt then return null.
     */
    public RsaCipher(String publicKeyBase64, String privateKeyBase64) {
        try {
            this.provider = new BouncyCastleProvider();
            KeyFactory instance = KeyFactory.getInstance("RSA", this.provider);
            // Flag 0 is Base64.DEFAULT; malformed Base64 or key bytes throw and end up in the
            // catch below.
            this.publicKey = instance.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, 0)));
            this.privateKey = instance.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, 0)));
            this.initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.initialized = false;
        }
    }

    public byte[] encrypt(byte[] cleartext) {
        if (!this.initialized) {
            return null;
        }
        try {
            Cipher instance = Cipher.getInstance("RSA", this.provider);
            // Mode 1 is Cipher.ENCRYPT_MODE, so the public key encrypts.
            instance.init(1, this.publicKey);
            int blockSize = instance.getBlockSize();
            int outputSize = instance.getOutputSize(cleartext.length);
            // Blocks are counted by rounding up; e.g. with blockSize 100 and outputSize 128, 250
            // bytes give 3 blocks and a 384-byte output. Empty input gives an empty array.
            byte[] output = new byte[(outputSize * (cleartext.length % blockSize == 0 ? cleartext.length / blockSize : (cleartext.length / blockSize) + 1))];
            int i = 0;
            while (true) {
                // Offsets for 250 bytes at block size 100 are 0, 100 and 200; at offset 300 the
                // remaining count is negative and the filled array is returned.
                int offset = blockSize * i;
                if (cleartext.length - offset <= 0) {
                    return output;
                }
                if (cleartext.length - offset > blockSize) {
                    // Each doFinal resets the cipher to its initialized state, so the same
                    // instance encrypts every block; block i is written at i * outputSize.
                    instance.doFinal(cleartext, offset, blockSize, output, i * outputSize);
                } else {
                    // The last, shorter block (50 bytes in the example) still produces a full
                    // outputSize block, written at 256.
                    instance.doFinal(cleartext, offset, cleartext.length - offset, output, i * outputSize);
                }
                i++;
            }
        } catch (Exception e) {
            // On any failure the caller gets null, never the unencrypted input.
            e.printStackTrace();
            return null;
        }
    }

    public byte[] decrypt(byte[] ciphertext) {
        if (!this.initialized) {
            return null;
        }
        try {
            Cipher instance = Cipher.getInstance("RSA", this.provider);
            // Mode 2 is Cipher.DECRYPT_MODE, so the private key decrypts.
            instance.init(2, this.privateKey);
            int blockSize = instance.getBlockSize();
            // 64 is only the starting capacity; the buffer grows as blocks are appended. Empty
            // ciphertext gives an empty array.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(64);
            int i = 0;
            while (true) {
                try {
                    int offset = blockSize * i;
                    if (ciphertext.length - offset <= 0) {
                        break;
                    }
                    // Ciphertext length must be a multiple of blockSize; a short tail makes
                    // doFinal throw, and null is returned.
                    byteArrayOutputStream.write(instance.doFinal(ciphertext, offset, blockSize));
                    i++;
                } finally {
                    byteArrayOutputStream.close();
                }
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
