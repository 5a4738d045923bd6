package app.support.crypto;

import com.obdera.framework.crypto.AesCipher;

/**
 * Encrypts and decrypts text stored on the device with AES under a text key; the cipher text is
 * kept as hex.
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    /**
     * The hex cipher text of plain under key. Throws when key or plain is empty.
     */
    public static String encrypt(String key, String plain) throws Exception {
        return AesCipher.encryptToHex(key, plain);
    }

    /**
     * The plain text of the hex cipher text under key. Throws when either is empty or the key is
     * wrong.
     */
    public static String decrypt(String key, String cipherHex) throws Exception {
        return AesCipher.decrypt(key, cipherHex);
    }
}
