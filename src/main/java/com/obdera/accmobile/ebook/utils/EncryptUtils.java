package com.obdera.accmobile.ebook.utils;

import com.obdera.framework.crypto.Md5Util;

/**
 * Request signatures: the MD5 (lower-case hex, UTF-8) of the joined request values and key.
 */
public class EncryptUtils {

    /** The signature of the text; null if it cannot be made. */
    public static String encrypt(String text) {
        return Md5Util.md5Utf8(text);
    }

    public static String md5(String text) {
        return Md5Util.md5Utf8(text);
    }
}
