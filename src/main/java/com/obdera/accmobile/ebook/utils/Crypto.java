package com.obdera.accmobile.ebook.utils;

import com.obdera.framework.crypto.AesCipher;

/**
 * Encryption of the stored book pages: AES under the given key, as hex text.
 */
public class Crypto {

    private Crypto() {
    }

    /**
     * The text encrypted with the key, as hex; throws when the key or the text is empty.
     */
    public static String encrypt(String text, String key) throws Exception {
        return AesCipher.encryptToHex(key, text);
    }

    /**
     * The hex text decrypted with the key; throws when it cannot be decrypted.
     */
    public static String decrypt(String encryptedHex, String key) throws Exception {
        return AesCipher.decrypt(key, encryptedHex);
    }
}
