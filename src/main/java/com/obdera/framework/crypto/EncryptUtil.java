package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

import java.nio.charset.Charset;

/**
 * Digests for request keys (md5, hash) and the reversible DES encryption used for account fields
 * such as the password and the phone number.
 */
public class EncryptUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String md5(String text) {
        return Md5Util.md5Utf8(text);
    }

    public static String hash(String text) {
        return Md5Util.md5Utf8(text);
    }

    /** The text DES-encrypted with the default key, as hex; "" for null or on failure. */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            return AesCipher.toHex(new DesCipher().encrypt(text.getBytes(UTF_8)));
        } catch (Exception e) {
            Logger.error("EncryptUtil", "encrypt failed: " + e);
            return "";
        }
    }
}
