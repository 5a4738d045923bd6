package com.obdera.accmobile.scan.util;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 计算MD5摘要，返回32位小写十六进制字符串
     */
    public static String md5(String s) {
        // getBytes uses the platform default charset, so non-ASCII input can hash differently from
        // a UTF-8 digest.
        byte[] btInput = s.getBytes();
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // An MD5 digest is always 16 bytes, giving 32 hex characters; for example, byte 0x3A
            // becomes "3a".
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // >>> binds before &, so the mask keeps only the high nibble even for negative
                // bytes.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The MD5 digest the older request signatures used; the same 32 lower-case hex characters
     * as md5.
     */
    public static String md5Legacy(String s) {
        return md5(s);
    }

    /**
     * MD5 as 32 hex characters, or with bits 16 the middle 16 of them (characters 8 to 23).
     */
    public static String Md5(String s, int bits) {
        String digest = md5(s);
        if (digest != null && bits == 16) {
            return digest.substring(8, 24);
        }
        return digest;
    }
}
