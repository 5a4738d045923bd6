package com.obdera.framework.crypto;

/**
 * Request signatures: the MD5 hex digest of a text (see {@link Md5Util#md5}).
 */
public class Encryptor {

    public static String digest(String text) {
        return Md5Util.md5(text);
    }

    public static String md5(String text) {
        return Md5Util.md5(text);
    }
}
