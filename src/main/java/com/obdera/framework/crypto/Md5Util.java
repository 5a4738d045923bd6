/*
 * Computes MD5 digests of strings and returns them as 32 lowercase hex characters, each byte
 * zero-padded to two digits. md5Utf8 hashes the UTF-8 bytes, while md5 and md5Truncated hash the
 * platform default charset, so non-ASCII input can hash differently between them. md5Utf8 and md5
 * return null when hashing fails, including for null input. md5Truncated can also cut the result
 * to 16 characters.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 *
 */
public class Md5Util {

    /**
     * MD5加密
     *
     * @param text
     * @return
     */
    public static String md5Utf8(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(text.getBytes("UTF-8"));
            byte[] md5ByteArr = md5.digest();

            StringBuffer md5Sb = new StringBuffer();
            int md5ByteArrLen = md5ByteArr.length;
            for (int i = 0; i < md5ByteArrLen; i++) {
                // Pads single-digit bytes, so 0x05 gives "05" rather than "5", while 0xAB gives
                // "ab".
                if (Integer.toHexString(0xFF & md5ByteArr[i]).length() == 1) {
                    md5Sb.append("0").append(Integer.toHexString(0xFF & md5ByteArr[i]));
                } else {
                    md5Sb.append(Integer.toHexString(0xFF & md5ByteArr[i]));
                }
            }
            return md5Sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("MD5", e.toString());
        }
        return null;
    }

    public static String md5(String input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.getBytes());
            byte b[] = md5.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so -1 becomes 255 ("ff"), and any value below 16 gets a
                // leading zero.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("MD5", e.toString());
        }
        return null;
    }

    public static String md5Truncated(String input, int appId) {
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.getBytes());
            byte b[] = md5.digest();

            int i;


            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

        } catch (Exception e) {

            // On failure buf stays empty, so with appId 16 the substring call below throws
            // StringIndexOutOfBoundsException instead of returning.
            Logger.error("MD5", e.toString());
            e.printStackTrace();
        }
        // With 16, characters 8 to 23 are returned, a 16-character digest; any other value returns
        // all 32.
        if (appId == 16) {
            return buf.toString().substring(8, 24);
        } else {
            return buf.toString();
        }
    }
}
