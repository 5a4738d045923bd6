package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

import java.nio.charset.Charset;

/**
 * MD5 digests for request keys, and the DES encryption of account fields both ways (hex text).
 */
public class CryptoUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String digest(String text) {
        return Md5Util.md5Utf8(text);
    }

    public static String hash(String text) {
        return Md5Util.md5Utf8(text);
    }

    public static String encrypt(String text) {
        return EncryptUtil.encrypt(text);
    }

    /** Hex text made by {@link #encrypt}, decrypted; "" for null or on failure. */
    public static String decrypt(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return "";
        }
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(new DesCipher().decrypt(data), UTF_8);
        } catch (Exception e) {
            Logger.error("CryptoUtil", "decrypt failed: " + e);
            return "";
        }
    }
}
